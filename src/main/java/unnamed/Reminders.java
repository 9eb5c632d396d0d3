/*
 * Schedules the reminder alarms that ReminderReceiver handles, and formats its numbers.
 * scheduleAll sets (or cancels, when switched off) one alarm for each kind: SMART at the next of the
 * three daily tiers (extra "slot"), WEEKLY on Sunday 19:00 ("weekly_on"), WATER at the next
 * "water_every" minutes step from "water_from" o'clock up to "water_until" ("water_on"), and one
 * WALK alarm per planned walk in "schedules", a JSON array of {label, hour, minute, days (1 Monday
 * to 7 Sunday, none for every day), enabled}. ReminderReceiver calls it again after each alarm.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ng.com.lionedge.olowo_walk.ReminderReceiver;

public final class Reminders {
    private Reminders() {
    }

    public static final List<Tier> tiers = List.of(new Tier(12, 30, 0.4), new Tier(18, 0, 0.6), new Tier(20, 30, 1.0));

    public static String formatCount(int count) {
        return String.format(Locale.US, "%,d", count);
    }

    public static void scheduleAll(Context context) {
        SharedPreferences prefs = Prefs.prefs(context);
        long now = System.currentTimeMillis();
        int slot = 0;
        long smartAt = Long.MAX_VALUE;
        for (int i = 0; i < tiers.size(); i++) {
            long at = nextAt(now, tiers.get(i).hour, tiers.get(i).minute, null);
            if (at < smartAt) {
                smartAt = at;
                slot = i;
            }
        }
        place(context, prefs.getBoolean("smart_reminders", true), 4400, new Intent("ng.com.lionedge.olowo_walk.SMART").putExtra("slot", slot), smartAt);
        place(context, prefs.getBoolean("weekly_on", true), 4800, new Intent("ng.com.lionedge.olowo_walk.WEEKLY"),
                nextAt(now, 19, 0, new JSONArray().put(7)));

        int every = Math.max(1, prefs.getInt("water_every", 120));
        int until = prefs.getInt("water_until", 21);
        Calendar water = dayAt(now, 0, prefs.getInt("water_from", 9), 0);
        int today = water.get(Calendar.DAY_OF_YEAR);
        while (water.getTimeInMillis() <= now) {
            water.add(Calendar.MINUTE, every);
        }
        if (water.get(Calendar.HOUR_OF_DAY) > until || water.get(Calendar.DAY_OF_YEAR) != today) {
            water = dayAt(now, 1, prefs.getInt("water_from", 9), 0);
        }
        place(context, prefs.getBoolean("water_on", false), 4700, new Intent("ng.com.lionedge.olowo_walk.WATER"), water.getTimeInMillis());

        JSONArray walks;
        try {
            walks = new JSONArray(prefs.getString("schedules", "[]"));
        } catch (JSONException e) {
            walks = new JSONArray();
        }
        for (int i = 0; i < walks.length(); i++) {
            JSONObject walk = walks.optJSONObject(i);
            boolean on = walk != null && walk.optBoolean("enabled", true);
            long at = on ? nextAt(now, walk.optInt("hour"), walk.optInt("minute"), walk.optJSONArray("days")) : 0L;
            Intent intent = new Intent("ng.com.lionedge.olowo_walk.WALK");
            if (on) {
                intent.putExtra("label", walk.optString("label", "Walk"));
            }
            place(context, on, 4500 + i, intent, at);
        }
        // Alarms of walks that were removed from the list are cancelled. 603979776 is NO_CREATE and
        // IMMUTABLE, which only finds an existing PendingIntent.
        AlarmManager alarms = context.getSystemService(AlarmManager.class);
        for (int i = walks.length(); ; i++) {
            PendingIntent stale = PendingIntent.getBroadcast(context, 4500 + i,
                    new Intent("ng.com.lionedge.olowo_walk.WALK").setClass(context, ReminderReceiver.class), 603979776);
            if (stale == null) {
                break;
            }
            alarms.cancel(stale);
            stale.cancel();
        }
    }

    private static void place(Context context, boolean on, int code, Intent intent, long at) {
        AlarmManager alarms = context.getSystemService(AlarmManager.class);
        // FLAG_UPDATE_CURRENT lets the newest extras replace the old ones.
        PendingIntent pending = PendingIntent.getBroadcast(context, code, intent.setClass(context, ReminderReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (!on) {
            alarms.cancel(pending);
        } else if (Build.VERSION.SDK_INT < 31 || alarms.canScheduleExactAlarms()) {
            alarms.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, pending);
        } else {
            alarms.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, pending);
        }
    }

    private static Calendar dayAt(long now, int days, int hour, int minute) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(now);
        day.add(Calendar.DAY_OF_YEAR, days);
        day.set(Calendar.HOUR_OF_DAY, hour);
        day.set(Calendar.MINUTE, minute);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /** The first hour:minute after now on one of the weekdays (1 Monday to 7 Sunday; null or empty for any); never if none. */
    private static long nextAt(long now, int hour, int minute, JSONArray days) {
        for (int d = 0; d < 8; d++) {
            Calendar at = dayAt(now, d, hour, minute);
            int weekday = (at.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
            boolean allowed = days == null || days.length() == 0;
            for (int i = 0; !allowed && i < days.length(); i++) {
                allowed = days.optInt(i) == weekday;
            }
            if (allowed && at.getTimeInMillis() > now) {
                return at.getTimeInMillis();
            }
        }
        return Long.MAX_VALUE;
    }
}
