/*
 * Tracks a night's sleep in a foreground service. onStartCommand posts the notification, takes a
 * 14-hour partial wake lock, listens to the accelerometer, starts a SnoreLoop thread when the
 * microphone is allowed and posts a MinuteTicker. onSensorChanged counts large jumps in
 * acceleration magnitude, and recordMinute closes that count into one movementLevels entry.
 * countSnore and saveClip add per-minute snore counts and WAV clip records. saveSession writes
 * start, end, movement, snore and clip data as JSON to a file named after the start time, both at
 * start and on destroy. countSnore, recordMinute, saveSession and the clip append all lock the
 * service itself.
 */
package ng.com.lionedge.olowo_walk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CommonUtils;
import unnamed.Encodings;
import unnamed.FileUtil;
import unnamed.Lists;
import unnamed.MinuteTicker;
import unnamed.Prefs;
import unnamed.ServiceCompat;
import unnamed.SleepUtil;
import unnamed.SnoreLoop;
import unnamed.SnoreOnsetHistory;

/**
 * The sleep tracker: accelerometer motion plus an optional microphone snore detector.
 *
 * Motion arrives in {@link #onSensorChanged} and is tallied per minute; snore clips are
 * saved as WAV files and the whole session is written to disk as JSON.
 */
public final class SleepService extends Service implements SensorEventListener {
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    public final Notification buildNotification() {
        // Tapping the notification opens MainActivity with "open" set to "sleep". Request code
        // 4103 equals the notification ID used for startForeground.
        Intent intent = new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("open", "sleep");
        PendingIntent contentIntent = PendingIntent.getActivity(this, 4103, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String text;
        if (this.micEnabled) {
            text = Prefs.localize(this, "Tracking sleep and snoring \u00b7 tap to stop in the morning", "E dey track your sleep and snoring \u00b7 tap stop am for morning");
        } else {
            text = Prefs.localize(this, "Tracking sleep \u00b7 tap to stop in the morning", "E dey track your sleep \u00b7 tap stop am for morning");
        }

        // The chronometer counts up from the moment the notification is built, showing how long
        // tracking has run.
        return new Notification.Builder(this, "sleep").setSmallIcon(2131165306)
                .setContentTitle(Prefs.localize(this, "Good night \ud83c\udf19", "Good night \ud83c\udf19")).setContentText(text)
                .setOngoing(true).setUsesChronometer(true).setWhen(System.currentTimeMillis())
                .setContentIntent(contentIntent).build();
    }

    public final void countSnore() {
        synchronized (this) {
            // The minute index comes from the static startTime. For example, 125,000 ms after
            // start gives minute 2, and the list is padded with zeros to size 3 before that slot
            // is incremented.
            int minute = (int) ((System.currentTimeMillis() - startTime) / 60000L);

            while (this.snoreCounts.size() <= minute) {
                this.snoreCounts.add(0);
            }

            this.snoreCounts.set(minute, this.snoreCounts.get(minute) + 1);
        }
    }

    public final synchronized void recordMinute() {
        int count = this.movementCount;
        // Each minute's count is capped at 999.
        this.movementLevels.add(count > 999 ? 999 : count);
        this.movementCount = 0;

        // Padding keeps snoreCounts at least as long as movementLevels, so minute indexes line up
        // in the saved session.
        while (this.snoreCounts.size() < this.movementLevels.size()) {
            this.snoreCounts.add(0);
        }

        this.recordedMinutes++;
    }

    public final void saveClip(short[] samples, int offset, long at) {
        File file = new File(SleepUtil.getSleepDirectory(this), "clip_" + startTime + "_" + at + ".wav");
        try {
            // Unroll the ring buffer starting at offset
            ByteBuffer buffer = ByteBuffer.allocate(samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
            int length = samples.length;
            for (int i = 0; i < length; i++) {
                // The modulo walks the buffer circularly from offset. With length 4 and offset 3
                // the write order is 3, 0, 1, 2.
                buffer.putShort(samples[(offset + i) % samples.length]);
            }
            FileOutputStream stream = new FileOutputStream(file);
            try {
                // The header's data length is the byte count, twice the sample count.
                stream.write(wavHeader(samples.length * 2));
                stream.write(buffer.array());
            } catch (Throwable e) {
                // On a write failure the stream is closed and the error rethrown to the outer
                // catch, so no clip entry is recorded.
                CommonUtils.closeFinally(stream, e);
                throw e;
            }
            stream.close();
            synchronized (this) {
                // The clip is listed only after the file has been fully written and closed.
                this.clips.put(new JSONObject().put("path", file.getAbsolutePath()).put("at", at));
            }
        } catch (Throwable ignored) {
            // Clip saving is best effort
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onDestroy() {
        // The ticker is removed first so it cannot close a minute after the final recordMinute
        // below.
        this.handler.removeCallbacks(this.minuteTicker);
        SensorManager manager = this.sensorManager;
        if (manager != null) {
            manager.unregisterListener(this);
        }

        if (tracking) {
            // The partial last minute is recorded before the final save.
            this.recordMinute();
            tracking = false;
            // Interrupting only signals the snore thread. This method does not wait for it.
            Thread thread = this.snoreThread;
            if (thread != null) {
                thread.interrupt();
            }

            // The final save carries the current end time and overwrites the file written at
            // start.
            saveSession(this);
            SleepUtil.pruneSessions(this);
        }

        try {
            PowerManager.WakeLock lock = this.wakeLock;
            // The lock may already have lapsed after its 14-hour timeout. The isHeld check avoids
            // releasing a lock that is no longer held.
            if (lock != null && lock.isHeld()) {
                lock = this.wakeLock;
                if (lock != null) {
                    lock.release();
                }
            }
        } catch (Throwable ignored) {
            // Best effort
        }

        super.onDestroy();
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        double x = values[0];
        double y = values[1];
        double z = values[2];
        // The length of the acceleration vector. At rest it stays near gravity, about 9.81, so a
        // reading of 10.0 after 9.81 is a change of 0.19 and counts as movement.
        double magnitude = Math.sqrt(z * z + (y * y + x * x));
        double last = this.lastMagnitude;
        // A negative lastMagnitude means no reading yet, so the first event only sets the
        // baseline.
        if (last >= 0.0 && Math.abs(magnitude - last) > 0.15) {
            ++this.movementCount;
        }

        this.lastMagnitude = magnitude;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A start while already tracking is ignored. Every path returns START_NOT_STICKY.
        if (tracking) {
            return START_NOT_STICKY;
        } else {
            boolean snoreRequested;
            if (intent != null) {
                snoreRequested = intent.getBooleanExtra("snore", false);
            } else {
                snoreRequested = false;
            }

            // The microphone is used only when snore tracking was asked for and RECORD_AUDIO is
            // granted.
            this.micEnabled = snoreRequested && this.checkSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;

            // The channel must exist before going foreground.
            NotificationChannel channel = new NotificationChannel("sleep", "Sleep tracking", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("Shown while Olowo Moves tracks your sleep");
            channel.setShowBadge(false);
            ((NotificationManager) this.getSystemService("notification")).createNotificationChannel(channel);

            try {
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // Health type, plus microphone when recording snores
                    int types = this.micEnabled ? ServiceInfo.FOREGROUND_SERVICE_TYPE_HEALTH | ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE : ServiceInfo.FOREGROUND_SERVICE_TYPE_HEALTH;
                    ServiceCompat.startForegroundWithTypes(this, this.buildNotification(), types);
                } else if (sdk >= Build.VERSION_CODES.R && this.micEnabled) {
                    ServiceCompat.startForegroundMicrophone(this, this.buildNotification());
                } else {
                    this.startForeground(4103, this.buildNotification());
                }
            } catch (Exception e) {
                this.stopSelf();
                return START_NOT_STICKY;
            }

            // The state is set only after going foreground succeeds. Otherwise the service has
            // already stopped.
            tracking = true;
            // The static startTime names the session file and clip files and anchors the snore
            // minute index.
            startTime = System.currentTimeMillis();
            snoreTracking = this.micEnabled;
            PowerManager.WakeLock lock = ((PowerManager) this.getSystemService("power")).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "olowomoves:sleep");
            // 50,400,000 ms is 14 hours. The timeout frees the CPU lock even if onDestroy never
            // runs.
            lock.acquire(50400000L);
            this.wakeLock = lock;
            SensorManager manager = (SensorManager) this.getSystemService("sensor");
            this.sensorManager = manager;
            // Without an accelerometer, movement stays zero but the session and snore tracking
            // still run.
            Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometer != null) {
                manager = this.sensorManager;
                if (manager != null) {
                    manager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
                }
            }

            if (this.micEnabled) {
                Thread thread = new Thread(new SnoreLoop(8, this));
                thread.start();
                this.snoreThread = thread;
            }

            // The first tick fires one minute after start.
            this.handler.postDelayed(this.minuteTicker, 60000L);
            // Saving right away puts a session file on disk from the start.
            saveSession(this);
            return START_NOT_STICKY;
        }
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<Integer> movementLevels = new ArrayList<>();
    /**
     * -1 marks that no reading has arrived yet.
     */
    public double lastMagnitude = -1.0;
    public int movementCount;
    public final ArrayList<Integer> snoreCounts = new ArrayList<>();
    public final JSONArray clips = new JSONArray();
    public boolean micEnabled;
    public SensorManager sensorManager;
    public PowerManager.WakeLock wakeLock;
    public volatile Thread snoreThread;
    public int recordedMinutes;
    public final MinuteTicker minuteTicker = new MinuteTicker(13, this);
    public static volatile boolean tracking;
    public static volatile long startTime;
    public static volatile boolean snoreTracking;

    public static void saveSession(SleepService service) {
        try {
            long now = System.currentTimeMillis();
            synchronized (service) {
                // The end is always now, so each save rewrites the whole session with the latest
                // lists under the service lock.
                JSONObject session = new JSONObject().put("start", startTime).put("end", now).put("mic", service.micEnabled)
                        .put("move", new JSONArray(service.movementLevels)).put("snore", new JSONArray(service.snoreCounts))
                        .put("clips", service.clips);
                try {
                    File file = new File(SleepUtil.getSleepDirectory(service), startTime + ".json");
                    FileUtil.writeText(file, session.toString());
                } catch (Throwable ignored) {
                    // Saving is best effort
                }
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public static boolean isSteadyIntervals(SnoreOnsetHistory history) {
        // Fewer than three entries always give false.
        if (history.count >= 3) {
            List list = Lists.toList(history);
            int size = list.size();
            List lastFour;
            // Only the last four values, or all of them when there are four or fewer, are checked.
            if (4 >= size) {
                lastFour = Lists.toList(list);
            } else {
                ArrayList tail = new ArrayList<>(4);
                if (list instanceof RandomAccess) {
                    for (int i = size - 4; i < size; i++) {
                        tail.add(list.get(i));
                    }
                } else {
                    Iterator iterator = list.listIterator(size - 4);

                    while (iterator.hasNext()) {
                        tail.add(iterator.next());
                    }
                }
                lastFour = tail;
            }

            int count = lastFour.size();
            for (int i = 1; i < count; i++) {
                long gap = ((Number) lastFour.get(i)).longValue() - ((Number) lastFour.get(i - 1)).longValue();
                // Every gap between neighbouring values must lie in 1,500 to 10,000 inclusive. For
                // example, 0, 3,000, 6,000, 9,000 pass, but a gap of 12,000 fails.
                if (gap < 1500L || gap > 10000L) {
                    return false;
                }
            }

            return true;
        }
        return false;
    }

    /** Builds a 44-byte PCM WAV header: mono, 16 kHz, 16-bit. */
    public static byte[] wavHeader(int dataLength) {
        ByteBuffer buffer = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        Charset charset = Encodings.header;
        byte[] bytes = "RIFF".getBytes(charset);
        // The RIFF size is the file length minus 8, that is the data plus the remaining 36 header
        // bytes. One second of audio, 32,000 bytes, gives 32,036.
        buffer.put(bytes).putInt(dataLength + 36);
        bytes = "WAVE".getBytes(charset);
        buffer.put(bytes);
        bytes = "fmt ".getBytes(charset);
        // 16 is the fmt chunk size, followed by format 1 (PCM) and 1 channel.
        buffer.put(bytes).putInt(16).putShort((short) 1).putShort((short) 1);
        // The byte rate is 16,000 samples times 2 bytes. The block align is 2 bytes per frame.
        buffer.putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16);
        bytes = "data".getBytes(charset);
        buffer.put(bytes).putInt(dataLength);
        return buffer.array();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
