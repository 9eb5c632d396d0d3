/*
 * Turns each reminder alarm broadcast into at most one notification, choosing by action string
 * between a smart step nudge, a weekly step summary, a water prompt and a planned-walk prompt.
 * Each branch reads toggles, step counts, goals or water totals from Prefs and stops early when
 * its toggle is off or its goal is already met. It builds two wordings of each message through
 * Localizer or Prefs.localize and posts through AppHelpers. Whichever branch runs, and even when
 * nothing is posted, the receiver ends by calling Reminders.scheduleAll.
 */
package ng.com.lionedge.olowo_walk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.AppHelpers;
import unnamed.CommonUtils;
import unnamed.Localizer;
import unnamed.Prefs;
import unnamed.Reminders;
import unnamed.SleepUtil;
import unnamed.Text;
import unnamed.TextPair;
import unnamed.Tier;

/**
 * Handles scheduled reminder broadcasts: smart step nudges, planned walks, water and the
 * weekly summary. Reminders are rescheduled after every broadcast.
 */
public final class ReminderReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null action skips the switch entirely but still reaches the rescheduling call at the
        // end of the method.
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case "ng.com.lionedge.olowo_walk.SMART": {
                    // The slot picks the message: 0 is the midday check, 1 the evening check, and
                    // any other value the last check of the day. A missing extra reads as 0.
                    int slot = intent.getIntExtra("slot", 0);
                    List tiers = Reminders.tiers;
                    // The toggle defaults to true, so a user who never changed the setting still
                    // gets nudges. Every break in this branch still reaches the rescheduling
                    // below.
                    if (!Prefs.prefs(context).getBoolean("smart_reminders", true)) {
                        break;
                    }
                    int steps = Prefs.todaySteps(context);
                    int goal = Prefs.dailyGoal(context);
                    // No nudge once the goal is met or passed, which also keeps remaining above
                    // zero for the messages below.
                    if (steps >= goal) {
                        break;
                    }
                    int remaining = goal - steps;
                    int streak = Prefs.prefs(context).getInt("streak", 0);
                    // Each pick call takes the two wordings of one message, standard first and the
                    // alternative second, as in every branch below.
                    Localizer localizer = new Localizer(0, context);
                    TextPair text;
                    if (slot != 0) {
                        if (slot != 1) {
                            // Last slot of the day: always nudges while the goal is open
                            if (streak > 0) {
                                // A missing streak reads as 0 and falls to the plain wording in
                                // the else branch.
                                Object title = localizer.pick(Text.withNumber(streak, "Keep your ", "-day streak \ud83d\udd25"),
                                        "No break your " + streak + "-day streak \ud83d\udd25");
                                Object body = localizer.pick(CommonUtils.concat("Only ", Reminders.formatCount(remaining), " steps left to close today's ring."),
                                        "Na only " + Reminders.formatCount(remaining) + " steps remain to close today ring.");
                                text = new TextPair(title, body);
                            } else {
                                Object title = localizer.pick("Close your ring today", "Close your ring today");
                                Object body = localizer.pick(CommonUtils.concat("Only ", Reminders.formatCount(remaining), " steps to go before midnight."),
                                        "Na only " + Reminders.formatCount(remaining) + " steps remain before midnight.");
                                text = new TextPair(title, body);
                            }
                        } else {
                            // The evening nudge posts only while steps stay below the second
                            // tier's fraction of the goal. For example, a fraction of 0.6 with a
                            // goal of 10,000 posts only under 6,000 steps.
                            if (!(steps < ((Number) ((Tier) tiers.get(1)).fraction).doubleValue() * goal)) {
                                break;
                            }
                            Object title = localizer.pick("You've got this \ud83d\udcaa", "You fit do am \ud83d\udcaa");
                            Object body = localizer.pick(Reminders.formatCount(remaining) + " steps to your goal. An evening walk will get you there.",
                                    Reminders.formatCount(remaining) + " steps remain to your target. Evening waka go carry you reach.");
                            text = new TextPair(title, body);
                        }
                    } else {
                        // Same rule as the evening slot but against the first tier, so midday and
                        // evening can use different thresholds.
                        if (!(steps < ((Number) ((Tier) tiers.get(0)).fraction).doubleValue() * goal)) {
                            break;
                        }
                        Object title = localizer.pick("Midday check-in", "Afternoon check");
                        // Unlike the other slots, this body reports steps taken so far rather than
                        // steps remaining.
                        Object body = localizer.pick(Reminders.formatCount(steps) + " steps so far. A 15-minute walk adds about 1,500 more.",
                                Reminders.formatCount(steps) + " steps so far. Waka 15 minutes, e go add like 1,500.");
                        text = new TextPair(title, body);
                    }

                    String title = (String) text.first;
                    String body = (String) text.second;
                    // The ID depends on the slot, so each slot replaces only its own earlier
                    // notification. Slot 2, for example, uses 4402.
                    AppHelpers.showReminderNotification(context, slot + 4400, title, body);
                    break;
                }
                case "ng.com.lionedge.olowo_walk.WEEKLY": {
                    // The weekly summary also defaults to on.
                    if (!Prefs.prefs(context).getBoolean("weekly_on", true)) {
                        break;
                    }
                    // Locale.US keeps the yyyy-MM-dd keys in the same digits whatever the device
                    // language, so lookups don't change with locale.
                    HashMap<String, Integer> history = Prefs.stepHistory(context);
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    // Move back to the Monday of the current week
                    Calendar weekStart = Calendar.getInstance();
                    // DAY_OF_WEEK counts Sunday as 1. The expression gives 0 on Monday, 2 on
                    // Wednesday and 6 on Sunday. Adding to DAY_OF_YEAR rolls across year
                    // boundaries.
                    weekStart.add(Calendar.DAY_OF_YEAR, -((weekStart.get(Calendar.DAY_OF_WEEK) + 5) % 7));

                    // A clone is used so weekStart stays on Monday for the previous-week loop
                    // below.
                    Calendar day = (Calendar) weekStart.clone();
                    int thisWeek = 0;
                    for (int i = 0; i < 7; i++) {
                        // Days absent from history, including the days of this week still to come,
                        // add zero.
                        Integer daySteps = history.get(format.format(day.getTime()));
                        thisWeek += daySteps != null ? daySteps.intValue() : 0;
                        day.add(Calendar.DAY_OF_YEAR, 1);
                    }

                    Calendar previousDay = (Calendar) weekStart.clone();
                    // Seven days before this Monday is the previous week's Monday.
                    previousDay.add(Calendar.DAY_OF_YEAR, -7);
                    int lastWeek = 0;
                    for (int i = 0; i < 7; i++) {
                        Integer daySteps = history.get(format.format(previousDay.getTime()));
                        lastWeek += daySteps != null ? daySteps.intValue() : 0;
                        previousDay.add(Calendar.DAY_OF_YEAR, 1);
                    }

                    // When both weeks are empty there is nothing to compare, so no summary is
                    // posted.
                    if (thisWeek == 0 && lastWeek == 0) {
                        break;
                    }

                    String comparison;
                    if (lastWeek > 0) {
                        // The division is done in double, so multiplying by 100 cannot overflow an
                        // int. For example, 12,000 against 10,000 gives 20, and 9,500 gives -5.
                        // The cast truncates toward zero, so -7.9 becomes -7.
                        int percent = (int) ((thisWeek - lastWeek) * 100.0 / lastWeek);
                        if (percent >= 0) {
                            comparison = Prefs.localize(context, percent + "% more than last week \ud83d\udcc8",
                                    percent + "% pass last week \ud83d\udcc8");
                        } else {
                            // The sign is flipped so the text reads as a positive amount less.
                            int less = -percent;
                            comparison = Prefs.localize(context, less + "% less than last week", less + "% less than last week");
                        }
                    } else {
                        // Reached only when last week is empty but this week is not.
                        comparison = Prefs.localize(context, "your first full week \u2014 nice start",
                                "your first full week \u2014 better start");
                    }

                    // The fixed ID 4800 makes a new summary replace the previous week's.
                    AppHelpers.showNotification(context, 4800, "reminders",
                            Prefs.localize(context, CommonUtils.concat("Your week: ", Reminders.formatCount(thisWeek), " steps"),
                                    "Your week: " + Reminders.formatCount(thisWeek) + " steps"),
                            Prefs.localize(context, CommonUtils.concat("That's ", comparison, ". Tap to see your weekly report."),
                                    "Na " + comparison + ". Tap see your weekly report."), "weekly");
                    break;
                }
                case "ng.com.lionedge.olowo_walk.WATER": {
                    // Unlike the other reminders, water defaults to off.
                    if (!Prefs.prefs(context).getBoolean("water_on", false)) {
                        break;
                    }
                    // Field 11 is HOUR_OF_DAY, from 0 to 23. Both ends of the window are
                    // inclusive, so with the defaults 9 and 21 a broadcast at 21:45 still prompts
                    // and one at 22:00 does not.
                    int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                    if (hour >= Prefs.prefs(context).getInt("water_from", 9)
                            && hour <= Prefs.prefs(context).getInt("water_until", 21)) {
                        int waterGoal = Prefs.prefs(context).getInt("water_goal", 2500);
                        int drunk = 0;
                        // The stored millilitres count only when water_day matches today's key.
                        // Otherwise the total is treated as 0, so a previous day's intake doesn't
                        // silence today's prompt.
                        if (SleepUtil.equalsNullable(Prefs.stringPref(context, "water_day"), Prefs.todayKey())) {
                            drunk = Prefs.prefs(context).getInt("water_ml", 0);
                        }
                        // No prompt once intake reaches the goal.
                        if (drunk >= waterGoal) {
                            break;
                        }
                        AppHelpers.showNotification(context, 4700, "reminders",
                                Prefs.localize(context, "Time for some water \ud83d\udca7", "Time to drink water \ud83d\udca7"),
                                Prefs.localize(context,
                                        Reminders.formatCount(drunk) + " of " + Reminders.formatCount(waterGoal) + " ml so far today. A glass now keeps you going.",
                                        "You don drink " + Reminders.formatCount(drunk) + " out of " + Reminders.formatCount(waterGoal)
                                                + " ml today. Drink one cup now."), "water");
                    }
                    break;
                }
                case "ng.com.lionedge.olowo_walk.WALK": {
                    // A missing label falls back to "Walk".
                    String label = intent.getStringExtra("label");
                    if (label == null) {
                        label = "Walk";
                    }

                    int steps = Prefs.todaySteps(context);
                    int goal = Prefs.dailyGoal(context);
                    String message;
                    // This branch checks no toggle and posts whether or not the goal is met. Only
                    // the message changes.
                    if (steps >= goal) {
                        message = Prefs.localize(context, "Goal already reached today \u2014 a bonus walk keeps you strong.",
                                "You don hit target today \u2014 extra waka go make you strong pass.");
                    } else {
                        int remaining = goal - steps;
                        message = Prefs.localize(context, "You're at " + Reminders.formatCount(steps) + " steps. " + Reminders.formatCount(remaining) + " to go.",
                                "You dey " + Reminders.formatCount(steps) + " steps. " + Reminders.formatCount(remaining) + " remain.");
                    }

                    // The fixed ID 4500 means a later walk reminder replaces an earlier one that
                    // is still showing.
                    AppHelpers.showNotification(context, 4500, "reminders",
                            Prefs.localize(context, CommonUtils.concat("Time for your walk: ", label, " \ud83d\udeb6"),
                                    "Time don reach for your waka: " + label + " \ud83d\udeb6"), message, null);
                    break;
                }
                default:
                    break;
            }
        }

        // This runs after every case, including early breaks, unknown actions and a null action.
        Reminders.scheduleAll(context);
    }
}
