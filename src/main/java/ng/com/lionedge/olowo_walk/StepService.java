/*
 * Runs a foreground service that listens to the hardware step counter and turns its running totals
 * into per-day step counts kept in shared preferences. onCreate sets up the channel and the
 * foreground notification, registers the listener, prunes old per-day keys and posts two delayed
 * tasks. onSensorChanged then does the rest for each reading. It feeds the two-minute cadence
 * window in StepCadence, adds the change since the stored last_total to today's d_ key and tracks
 * per-minute counts for a_ keys. It also refreshes the ongoing notification and widgets, and may
 * post once-per-day goal and personal-best notifications. onDestroy unregisters the listener and
 * cancels both tasks.
 */
package ng.com.lionedge.olowo_walk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import unnamed.AppHelpers;
import unnamed.ServiceCompat;
import unnamed.StepCadence;
import unnamed.StepTask;
import unnamed.WalkPrefs;
import unnamed.WalkSessionUtils;
import unnamed.WorkScheduler;

public final class StepService extends Service implements SensorEventListener {
    /**
     * Set true only after the foreground start succeeds and reset in onDestroy; volatile so other
     * threads see the latest value.
     */
    public static volatile boolean isRunning = false;

    public SensorManager sensorManager;
    /**
     * -1 means this instance has not refreshed the notification yet, so the first reading always
     * triggers a refresh; the value is not persisted across service restarts.
     */
    public int lastNotifiedSteps = -1;

    /** Main-thread handler for the two delayed tasks below. */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Posted 30 seconds after onCreate on the main looper and removed in onDestroy.
     */
    public final StepTask warmupTask = new StepTask(this, 0);

    /**
     * Posted 45 seconds after onCreate and removed in onDestroy, like warmupTask.
     */
    public final StepTask refreshTask = new StepTask(this, 1);

    @Override
    public void onCreate() {
        super.onCreate();

        NotificationChannel channel = new NotificationChannel(
                "step_counter",
                "Step counter",
                NotificationManager.IMPORTANCE_LOW
        );
        channel.setDescription("Shows today's steps while Olowo Moves counts in the background");
        channel.setShowBadge(false);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
                .createNotificationChannel(channel);

        // Enter the foreground right away; the step count is refreshed on
        // sensor readings below.
        Notification placeholder = WalkSessionUtils.buildStepNotification(
                this, WalkPrefs.getSavedSteps(this));
        // Both branches use id 4100, the same id onSensorChanged later passes to notify, so step
        // updates replace this foreground notification rather than adding a second one.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ServiceCompat.startForegroundCompat(this, placeholder);
            } else {
                startForeground(4100, placeholder);
            }
        } catch (Exception e) {
            // Foreground start refused: stop the service.
            stopSelf();
            // Returning here skips setting isRunning, registering the sensor and scheduling the
            // tasks.
            return;
        }
        isRunning = true;

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);

        // Without a step-counter sensor there is nothing to count, so the service stops; isRunning
        // is already true here and onDestroy resets it.
        if (sensor == null) {
            stopSelf();
            return;
        }

        // Let the sensor batch events for up to 10 seconds.
        if (sensorManager != null) {
            sensorManager.registerListener(
                    this,
                    sensor,
                    SensorManager.SENSOR_DELAY_NORMAL,
                    10_000_000
            );
        }

        // Drop per-day keys older than 400 days.
        Calendar cal = Calendar.getInstance();
        // Keys are d_ or a_ plus a zero-padded yyyy-MM-dd date, so plain string comparison with
        // the cutoff matches date order; keys equal to the cutoff are kept.
        cal.add(Calendar.DAY_OF_YEAR, -400);
        String cutoff = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.getTime());
        SharedPreferences sp = WalkPrefs.getPrefs(this);
        SharedPreferences.Editor ed = sp.edit();
        // Removals go through the editor, so the getAll snapshot being iterated is not changed
        // during the loop.
        for (String k : sp.getAll().keySet()) {
            if (k.startsWith("d_") && k.substring(2).compareTo(cutoff) < 0) ed.remove(k);
            if (k.startsWith("a_") && k.substring(2).compareTo(cutoff) < 0) ed.remove(k);
        }
        ed.apply();

        AppHelpers.createNotificationChannels(this);
        WorkScheduler.scheduleWarmup(this);
        handler.postDelayed(warmupTask, 30_000L);
        handler.postDelayed(refreshTask, 45_000L);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (sensorManager != null) sensorManager.unregisterListener(this);
        handler.removeCallbacks(warmupTask);
        handler.removeCallbacks(refreshTask);
        isRunning = false;
        super.onDestroy();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // no-op
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // TYPE_STEP_COUNTER reports the running total as a float in values[0]. Batched events can
        // arrive late, so stepTs subtracts the event's age: event.timestamp uses the
        // elapsedRealtime base in nanoseconds. For example, an event 3,000,000,000 ns old becomes
        // now minus 3,000 ms.
        long hwTotal = (long) event.values[0];
        // Convert the event's elapsed-realtime timestamp to wall-clock time.
        long stepTs = System.currentTimeMillis()
                - (SystemClock.elapsedRealtimeNanos() - event.timestamp) / 1_000_000L;

        // Rolling two-minute window of (time, counter total) samples.
        synchronized (StepCadence.LOCK) {
            // tail is the newest sample, stored as {wall-clock ms, counter total}.
            long[] tail = StepCadence.WINDOW.isEmpty() ? null
                    : (long[]) StepCadence.WINDOW.get(StepCadence.WINDOW.size() - 1);
            // A total lower than the newest sample means the counter restarted, so older samples
            // are dropped to keep differences in the window non-negative.
            if (tail != null && hwTotal < tail[1]) StepCadence.WINDOW.clear(); // counter reset
            StepCadence.WINDOW.addLast(new long[]{stepTs, hwTotal});
            // Trims samples more than 120,000 ms older than the newest but always keeps one; with
            // samples at 0, 60,000 and 130,000, only the first is removed.
            while (StepCadence.WINDOW.size() > 1
                    && stepTs - ((long[]) StepCadence.WINDOW.first())[0] > 120_000L) {
                StepCadence.WINDOW.removeFirst();
            }
        }

        int total;
        // WalkPrefs.LOCK makes the read-modify-write of last_total, the day count and the minute
        // counters atomic with respect to other holders of the lock.
        synchronized (WalkPrefs.LOCK) {
            SharedPreferences sp = WalkPrefs.getPrefs(this);
            // -1 means no earlier reading is stored; the first reading then only records
            // last_total and adds no steps.
            long last = sp.getLong("last_total", -1);
            String key = "d_" + WalkPrefs.todayKey();
            int day = sp.getInt(key, 0);
            SharedPreferences.Editor ed = sp.edit();
            if (last >= 0) {
                long delta = hwTotal - last;
                // Example: last_total 12,000 and a reading of 150 give delta -11,850, so the 150
                // steps since the restart are counted instead.
                if (delta < 0) delta = hwTotal; // counter reset, sensor starts from 0
                // Ignore jumps of more than 50,000 steps in one sensor event.
                if (delta >= 1 && delta < 50_001) {
                    // Only deltas from 1 to 50,000 are added; a zero or too-large delta changes
                    // nothing here, but last_total is still moved to hwTotal below, so a rejected
                    // jump is never counted later.
                    day += delta;
                    long now = System.currentTimeMillis();
                    ed.putLong("last_step_at", now);
                    // Count a walking-achievement minute when the current
                    // wall-clock minute first reaches 60 steps and this event
                    // added fewer than 1,000 steps.
                    long minIdx = now / 60_000L;
                    // The per-minute count carries over only while min_idx equals the current
                    // epoch minute. Example: inMin 40 plus delta 25 gives 65 and crosses 60, so a_
                    // is incremented once. A later event in the same minute starts from 65 and
                    // does not count again.
                    int inMin = sp.getLong("min_idx", -1) == minIdx
                            ? sp.getInt("min_steps", 0) : 0;
                    int newInMin = inMin + (int) delta;
                    ed.putLong("min_idx", minIdx).putInt("min_steps", newInMin);
                    if (inMin < 60 && newInMin >= 60 && delta < 1_000) {
                        String ak = "a_" + WalkPrefs.todayKey();
                        ed.putInt(ak, sp.getInt(ak, 0) + 1); // walking-achievement minute
                    }
                }
            }
            // Always written, even for rejected deltas, so the next reading is measured from this
            // total.
            ed.putLong("last_total", hwTotal);
            ed.putInt(key, day);
            ed.apply();
            total = day;
        }
        // The shown total never drops below WalkPrefs.getBaseline, even if the stored day count is
        // lower.
        total = Math.max(total, WalkPrefs.getBaseline(this));
        if (WalkSessionUtils.isSessionActive(this)) WalkSessionUtils.showWalkNotification(this);

        // Update notification + widget every 25 steps
        if (lastNotifiedSteps < 0
                || total - lastNotifiedSteps >= 25
                || total < lastNotifiedSteps) { // backward jump = day rollover
            // Example: after a refresh at 1,000, a total of 1,020 changes nothing and 1,025
            // refreshes; a drop to 300 also refreshes.
            lastNotifiedSteps = total;
            NotificationManager nm =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification =
                    WalkSessionUtils.buildStepNotification(this, total);
            // Id 4100 replaces the foreground notification posted in onCreate.
            nm.notify(4100, notification);
            AppHelpers.updateStepsWidgets(this);
        }

        // Steps-goal notification: once per day, the moment the day's total
        // first reaches the goal.
        if (total >= WalkPrefs.goalSteps(this)) {
            WalkPrefs goalLock = WalkPrefs.LOCK;
            // Holding the lock makes the check and the write of goal_notified_day one step, so two
            // readings cannot both post the goal notification.
            synchronized (goalLock) {
                SharedPreferences sp = WalkPrefs.getPrefs(this);
                String todayKey = WalkPrefs.todayKey();
                if (!Objects.equals(
                        sp.getString("goal_notified_day", null), todayKey)) {
                    // The day is marked before the notification is shown, so later readings above
                    // the goal skip this block; pick chooses one of the two strings.
                    sp.edit().putString("goal_notified_day", todayKey).apply();
                    NumberFormat nf = NumberFormat.getIntegerInstance();
                    AppHelpers.showNotification(this, 4200, "goals",
                            WalkPrefs.pick(this, "Goal smashed! \uD83C\uDF89", "You don hit target! \uD83C\uDF89"),
                            WalkPrefs.pick(this, "You've walked " + nf.format(total) + " steps today. Keep your streak going!",
                                    "You don waka " + nf.format(total) + " steps today. No break your streak!"), null);
                }
            }
        }

        // Personal-best notification: once per day, when today's total beats
        // a previous best day of at least 1,000 steps.
        SharedPreferences bpSp = WalkPrefs.getPrefs(this);
        String bpDay = WalkPrefs.todayKey();
        // -1 means the cached best is missing or belongs to another day, which forces a rescan of
        // the d_ keys.
        int cachedPrev = Objects.equals(bpSp.getString("best_prev_day", null), bpDay)
                ? bpSp.getInt("best_prev", 0) : -1;
        if (cachedPrev < 0) {
            // Recompute the best day other than today once per day and cache it.
            int bestSteps = 0;
            // Only Integer values under d_ keys count, and today's key is skipped; because the
            // result is cached for the whole day, today's growing count never raises prevBest.
            for (Map.Entry<String, ?> e : bpSp.getAll().entrySet()) {
                String k = e.getKey();
                if (!k.startsWith("d_")) continue;
                if (!(e.getValue() instanceof Integer)) continue;
                String keyDay = k.substring(2);
                if (keyDay.equals(bpDay)) continue;
                int daySteps = (Integer) e.getValue();
                if (daySteps > bestSteps) bestSteps = daySteps;
            }
            bpSp.edit().putString("best_prev_day", bpDay).putInt("best_prev", bestSteps).apply();
            cachedPrev = bestSteps;
        }
        int prevBest = cachedPrev;
        // Requires a previous best of at least 1,000; with prevBest 8,000, a total of 8,001 posts
        // the notification once, and pb_notified_day blocks repeats that day.
        if (prevBest >= 1000 && total > prevBest) {
            WalkPrefs pbLock = WalkPrefs.LOCK;
            synchronized (pbLock) {
                SharedPreferences sp = WalkPrefs.getPrefs(this);
                String todayKey = WalkPrefs.todayKey();
                if (!Objects.equals(
                        sp.getString("pb_notified_day", null), todayKey)) {
                    sp.edit().putString("pb_notified_day", todayKey).apply();
                    NumberFormat nf = NumberFormat.getIntegerInstance();
                    AppHelpers.showNotification(this, 4210, "goals",
                            WalkPrefs.pick(this, "New personal best! \uD83C\uDFC6", "New personal best! \uD83C\uDFC6"),
                            WalkPrefs.pick(this, nf.format(total) + " steps today beats your old record of "
                                            + nf.format(prevBest) + ".",
                                    nf.format(total) + " steps today don pass your old record of "
                                            + nf.format(prevBest) + "."), null);
                }
            }
            return;
        }
    }
}
