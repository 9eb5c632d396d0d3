/*
 * Step counting on and off (StepService), the ongoing step notification 4100, and the walk
 * session: startWalkSession remembers the start time, today's count and the stride, and the
 * session's steps, distance (steps x stride, metres) and duration are read from the step store
 * until endWalkSession clears it.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.text.NumberFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import ng.com.lionedge.olowo_walk.MainActivity;
import ng.com.lionedge.olowo_walk.StepService;

public final class WalkSessionUtils {
    private WalkSessionUtils() {
    }

    public static void enableStepCounting(Context context) {
        context.startForegroundService(new Intent(context, StepService.class));
    }

    /**
     * The 15-minute restart alarm is cancelled before the service is stopped, so the alarm cannot
     * start the service again afterwards.
     */
    public static void disableStepCounting(Context context) {
        WorkScheduler.cancel(context);
        context.stopService(new Intent(context, StepService.class));
    }

    public static void startWalkSession(Context context, double stride) {
        // The session's base is today's count at this moment, and its day key is kept so a session
        // that runs past midnight can still be totalled. SharedPreferences has no double type, so
        // the stride is stored as its raw long bits and read back with longBitsToDouble.
        StepStore.prefs(context).edit().putLong("session_start", System.currentTimeMillis())
                .putInt("session_base", StepStore.todaySteps(context))
                .putString("session_day", StepStore.todayKey())
                .putLong("session_stride", Double.doubleToLongBits(stride)).apply();
        // Refreshing here adds the session line to the ongoing notification straight away rather
        // than at the next step update.
        updateStepNotification(context);
    }

    public static boolean isSessionActive(Context context) {
        // endWalkSession removes session_start, so the default of 0 means no session is running.
        return StepStore.prefs(context).getLong("session_start", 0L) > 0;
    }

    public static Map<String, Object> getSessionStatus(Context context) {
        SharedPreferences sp = StepStore.prefs(context);
        long start = sp.getLong("session_start", 0L);
        int steps = 0;
        if (start > 0) {
            // A session that crossed midnight adds the rest of its first day.
            String day = sp.getString("session_day", StepStore.todayKey());
            // Example: base 1000 on day A, 1800 stored under d_A, and 300 counted so far today
            // gives 300 - 1000 + 1800 = 1100 steps.
            steps = StepStore.todaySteps(context) - sp.getInt("session_base", 0);
            if (!day.equals(StepStore.todayKey())) steps += sp.getInt("d_" + day, 0);
        }
        // The clamp keeps the count at 0 or above, for example when today's count falls below the
        // stored base.
        steps = Math.max(steps, 0);
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("running", start > 0);
        status.put("start", start);
        status.put("steps", steps);
        // Steps times the stride, in the stride's unit: 400 steps at 0.75 gives 300. With no
        // session the stride key is absent, its bits default to 0L, which reads as 0.0, so
        // distance is 0.
        status.put("distance", steps * Double.longBitsToDouble(sp.getLong("session_stride", 0L)));
        // Duration is wall-clock milliseconds since the start, and 0 when no session is running.
        status.put("duration", start > 0 ? System.currentTimeMillis() - start : 0L);
        return status;
    }

    /** Ends the session and answers its final figures. */
    public static Map<String, Object> endWalkSession(Context context) {
        // The figures are read before the keys are removed, and running is forced to false. With
        // no session this answers start 0, steps 0 and distance 0.
        Map<String, Object> status = getSessionStatus(context);
        status.put("running", false);
        StepStore.prefs(context).edit().remove("session_start").remove("session_base")
                .remove("session_day").remove("session_stride").apply();
        // Rebuilding the notification after the keys are gone drops the Walk line.
        updateStepNotification(context);
        return status;
    }

    public static void showWalkNotification(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(4100, buildStepNotification(context, StepStore.todaySteps(context)));
    }

    /** Rebuilds notification 4100 while StepService runs (it owns the channel). */
    public static void updateStepNotification(Context context) {
        if (StepService.isRunning) showWalkNotification(context);
    }

    public static Notification buildStepNotification(Context context, int steps) {
        NumberFormat nf = NumberFormat.getIntegerInstance();
        int goal = StepStore.dailyGoal(context);
        // At or past the goal it shows the goal text; otherwise it shows what remains in the
        // default locale's grouping, e.g. goal 10000 with 6500 steps gives "3,500 to go". localize
        // picks the English or Pidgin form.
        String text = steps >= goal
                ? StepStore.localize(context, "Goal reached \uD83C\uDF89", "You don hit target \uD83C\uDF89")
                : StepStore.localize(context, nf.format(goal - steps) + " to go", nf.format(goal - steps) + " remain");
        if (StepStore.isWatchLive(context)) text += " \u00b7 \u231A " + StepStore.localize(context, "watch live", "watch dey live");
        // The session line goes first, with distance in kilometres to two places in Locale.US so
        // the separator is always a point: 300 m shows as "0.30 km".
        if (isSessionActive(context)) {
            Map<String, Object> s = getSessionStatus(context);
            text = StepStore.localize(context, "Walk: ", "Waka: ") + nf.format(s.get("steps")) + " steps \u00b7 "
                    + String.format(Locale.US, "%.2f km", (Double) s.get("distance") / 1000) + "\n" + text;
        }
        // SINGLE_TOP reuses the activity if it is already on top instead of stacking another copy.
        Intent open = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Posting is ongoing and alerts only once, so the frequent step updates replace the
        // notification silently. The PendingIntent reuses 4100 as its request code, and
        // FLAG_UPDATE_CURRENT keeps one intent that is refreshed on each rebuild.
        return new Notification.Builder(context, "step_counter").setSmallIcon(2131165306)
                .setContentTitle(StepStore.localize(context, nf.format(steps) + " steps today", nf.format(steps) + " steps today"))
                .setContentText(text).setStyle(new Notification.BigTextStyle().bigText(text))
                .setOngoing(true).setOnlyAlertOnce(true).setShowWhen(false)
                .setContentIntent(PendingIntent.getActivity(context, 4100, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).build();
    }
}
