/*
 * Keeps step counting alive: an inexact alarm every 15 minutes starts StepService again if the
 * system has stopped it. Stopping the counting cancels it.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import ng.com.lionedge.olowo_walk.StepService;

public final class WorkScheduler {
    private WorkScheduler() {
    }

    public static void scheduleWarmup(Context context) {
        long every = AlarmManager.INTERVAL_FIFTEEN_MINUTES;
        alarms(context).setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + every, every, intent(context));
    }

    public static void cancel(Context context) {
        alarms(context).cancel(intent(context));
    }

    private static AlarmManager alarms(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private static PendingIntent intent(Context context) {
        return PendingIntent.getForegroundService(context, 4101, new Intent(context, StepService.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
