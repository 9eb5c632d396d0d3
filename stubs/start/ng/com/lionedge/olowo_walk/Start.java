/*
 * The start: launches MainActivity under Robolectric as Android launches it, then plays the script
 * named by the "script" system property, one command a line, playing the Dart side (call) and the
 * device (sensors, location, alarms, widgets, clock, permission answer, new intents, telephony,
 * geocoder, microphone, sounds, music, installs), and prints what happens. Services the app starts
 * are created and started, those it stops destroyed. MediaPlayer opens a file that exists and plays
 * it for the length its WAV header gives; a missing file fails as on a device.
 * The device clock starts at the real time; the app's packages are instrumented so that their
 * System.currentTimeMillis follows it.
 */
package ng.com.lionedge.olowo_walk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.os.StrictMode;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Beyond the app's own package, the unnamed package and io.flutter are instrumented too, so the
 * Flutter classes and the library run under the same shadow clock; GeocoderShadow takes over
 * android.location.Geocoder for the whole run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"ng.com.lionedge.olowo_walk", "unnamed", "io.flutter"}, shadows = GeocoderShadow.class)
public final class Start {
    private Application app;
    private ShadowApplication shadowApp;
    // Null until the first script line that is not an intent command; every other command assumes
    // a launched activity.
    private ActivityController<MainActivity> activity;
    // play adds MainActivity's class and FLAG_ACTIVITY_NEW_TASK before the script starts; intent
    // lines that come before the launch put their extras on this same intent.
    private final Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    // Running services keyed by class name, in the order first started; settle adds to it and
    // destroy removes from it.
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    // Ids of the two placed widgets; empty until the first widgets command.
    private final List<Integer> widgets = new ArrayList<>();
    // Threads already seen; settle joins a thread only when adding it here succeeds, so each is
    // waited on at most once, and threads alive at launch are never waited on.
    private Set<Thread> known = new HashSet<>();
    private Sensor stepCounter, accelerometer;
    // startId numbers every startCommand from 1 across all services; spoken and tones count the
    // spoken texts and tones already printed, so each listing shows only new ones.
    private int startId, spoken, tones;
    /** The last "path" that an answer gave, for ${path} in a line. */
    private static final Pattern PATH = Pattern.compile("\"path\":\"([^\"]*)\"");
    private String lastPath = "";
    /** The microphone: the tone that `sound` queued (loudness, ms left) and the ms heard but not yet on the clock. */
    private final Object mic = new Object();
    // All three fields are read and written only inside synchronized (mic); sound clamps micRms to
    // Short.MAX_VALUE so each sample fits a short.
    private int micRms;
    // micLeft is the tone's ms that hear has not read yet; micHeard is the ms hear has read and is
    // waiting for sound to put on the clock, 0 once it has.
    private long micLeft, micHeard;

    @Test
    public void play() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // Grants every permission the manifest requests up front; requestedPermissions is null for
        // an app that requests none.
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (asked != null) shadowApp.grantPermissions(asked);
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // Registers a step counter and an accelerometer so the app finds them; the steps and accel
        // commands send their events.
        sensors.addSensor(stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        sensors.addSensor(accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ShadowLocationManager places = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        places.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        places.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // country is static and would outlive a run, so it starts cleared: no address until a
        // geocoder line.
        GeocoderShadow.country = null;
        // Every AudioRecord the app opens reads its samples from hear, at that record's own sample
        // rate.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buf, int offset, int size, boolean blocking) {
                return hear(buf, offset, size, record.getSampleRate());
            }
        });
        // MediaPlayer takes a clip's length from openClip, so a missing or headerless file fails
        // when it is set up.
        ShadowMediaPlayer.setMediaInfoProvider(Start::openClip);
        // The played-tone list is static, so its size now is the baseline that sounds counts from.
        tones = ShadowToneGenerator.getPlayedTones().size();
        // Android turns this on for every app that targets SDK 24 or higher.
        ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure");
        launch.setClassName(app, MainActivity.class.getName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Both paths are relative to the working directory, so the run must start from the
        // directory that holds stubs.
        ApiServer server = new ApiServer(new File("stubs/examples/notifications.json"), new File("stubs/examples/files"));
        // An uncaught exception on any thread is printed in the transcript instead of ending the
        // run.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> System.out.println("! thread " + t.getName() + ": " + e));
        String script = System.getProperty("script", "stubs/examples/start.txt");
        System.out.println("# script " + script + ", server " + server.url() + ", clock " + now());
        try {
            for (String line : Files.readAllLines(new File(script).toPath())) {
                // Substitution comes before parsing, so ${path} takes the path from the latest
                // answer printed before this line.
                line = line.trim().replace("${server}", server.url()).replace("${path}", lastPath);
                if (line.isEmpty() || line.startsWith("#")) continue;
                // The launch happens lazily before the first line that is not an intent command,
                // so leading intent lines only add extras to the launch intent; known is taken
                // just before setup so settle waits only on threads the launch starts.
                if (activity == null && !line.startsWith("intent ")) {
                    System.out.println("> launch " + describe(launch));
                    known = new HashSet<>(Thread.getAllStackTraces().keySet());
                    activity = Robolectric.buildActivity(MainActivity.class, launch).setup();
                    settle();
                }
                System.out.println("> " + line);
                // A failing command prints its throwable and the script goes on with the next
                // line; settle still runs after it.
                try {
                    run(line);
                } catch (Throwable t) {
                    System.out.println("! " + t);
                }
                settle();
            }
        } finally {
            server.stop();
        }
    }

    private void run(String line) throws Exception {
        // w holds the command and the rest of the line; a holds the rest split on whitespace,
        // empty for a bare command. Example: location 6.5 3.3 gives w[0] location and a [6.5,
        // 3.3]; a missing argument throws, which play prints.
        String[] w = line.split("\\s+", 2), a = w.length > 1 ? w[1].split("\\s+") : new String[0];
        switch (w[0]) {
            case "call": {
                // call keeps its argument text whole because JSON may contain spaces: call start
                // {"goal": 5000} gives method start and a map goal -> 5000; with no JSON the
                // arguments are null.
                String[] c = w[1].split("\\s+", 2);
                call(c[0], c.length > 1 ? plain(new JSONTokener(c[1]).nextValue()) : null);
                break;
            }
            case "steps":
                sense(stepCounter, Float.parseFloat(a[0]));
                break;
            case "accel":
                sense(accelerometer, Float.parseFloat(a[0]), Float.parseFloat(a[1]), Float.parseFloat(a[2]));
                break;
            case "location":
                // Accuracy defaults to 5 m when the line gives only latitude and longitude.
                locate(Double.parseDouble(a[0]), Double.parseDouble(a[1]), a.length > 2 ? Float.parseFloat(a[2]) : 5f);
                break;
            case "alarms":
                for (ShadowAlarmManager.ScheduledAlarm al : alarms().getScheduledAlarms()) System.out.println("  alarm " + describe(al));
                break;
            case "fire":
                fire();
                break;
            case "widgets":
                widgets();
                break;
            case "clock":
                // Advances the main looper's clock by the given ms, running every task that falls
                // due on the way.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(a[0])));
                System.out.println("  clock " + now());
                break;
            case "notifications":
                for (StatusBarNotification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications()) {
                    Bundle x = n.getNotification().extras;
                    System.out.println("  notification " + n.getId() + " [" + n.getNotification().getChannelId() + "] "
                            + x.getCharSequence(Notification.EXTRA_TITLE) + " | " + x.getCharSequence(Notification.EXTRA_TEXT));
                }
                break;
            case "activities":
                // Drains the started-activity queue, so each start prints once only.
                for (Intent i; (i = shadowApp.getNextStartedActivity()) != null; ) System.out.println("  activity " + describe(i));
                break;
            case "speech":
                TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
                // With no TextToSpeech instance yet nothing prints; otherwise spoken carries over
                // between speech lines.
                List<String> said = tts == null ? List.of() : shadowOf(tts).getSpokenTextList();
                for (; spoken < said.size(); spoken++) System.out.println("  spoken " + JSONObject.quote(said.get(spoken)) + " (" + shadowOf(tts).getCurrentLanguage() + ")");
                break;
            case "permission":
                permission(a[0].equals("yes"));
                break;
            case "intent": {
                // Before launch the extras go onto the launch intent; afterwards a fresh intent to
                // MainActivity goes through newIntent. Each argument splits at its first '=', so
                // a=b=c gives key a and value b=c; a pair with no '=' throws.
                Intent i = activity == null ? launch : new Intent(app, MainActivity.class);
                for (String kv : a) i.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
                if (activity != null) activity.newIntent(i);
                break;
            }
            case "telephony": {
                TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
                // A '-' stands for an empty country code.
                shadowOf(tm).setNetworkCountryIso(a[0].equals("-") ? "" : a[0]);
                shadowOf(tm).setSimCountryIso(a[1].equals("-") ? "" : a[1]);
                break;
            }
            case "geocoder":
                // '-' clears the country, so the geocoder answers no address.
                GeocoderShadow.country = a[0].equals("-") ? null : a[0];
                break;
            case "sound":
                sound(Integer.parseInt(a[0]), Long.parseLong(a[1]));
                break;
            case "sounds":
                sounds();
                break;
            case "music":
                // on makes AudioManager report music playing; any other word turns it off.
                shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(a[0].equals("on"));
                break;
            case "allow":
                // Lets the app request package installs; no command turns it back off.
                shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
                break;
            case "services":
                // Prints the simple class name of each service still in the map.
                for (String s : services.keySet()) System.out.println("  service " + s.substring(s.lastIndexOf('.') + 1) + " running");
                break;
            default:
                System.out.println("! unknown command " + w[0]);
        }
    }

    /** Delivers one method call over the channel; the reply prints when the app answers. */
    private void call(String method, Object args) {
        MethodChannel.Result result = new MethodChannel.Result() {
            @Override
            public void success(Object value) {
                String shown = show(value);
                // Each path match overwrites lastPath, so the last one in the answer wins; an
                // escaped \/ in the printed JSON turns back into /.
                for (Matcher m = PATH.matcher(shown); m.find(); ) lastPath = m.group(1).replace("\\/", "/");
                System.out.println("-> " + method + " " + shown);
            }

            @Override
            public void error(String code, String message, Object details) {
                System.out.println("-> " + method + " error " + code + " " + message);
            }

            @Override
            public void notImplemented() {
                System.out.println("-> " + method + " not implemented");
            }
        };
        // The message goes straight to the messenger of the engine the Flutter fragment made, on
        // channel olowo_walk/steps, so it reaches whatever handler the app set there. The reply is
        // the MethodChannel envelope: null means not implemented (also when no handler is set),
        // one element is success, otherwise code, message and details.
        activity.get().flutterFragment.delegate.flutterEngine.dartExecutor.binaryMessenger.send("olowo_walk/steps", new MethodCall(method, args), r -> {
            List<?> l = (List<?>) r;
            if (l == null) result.notImplemented();
            else if (l.size() == 1) result.success(l.get(0));
            else result.error((String) l.get(0), (String) l.get(1), l.get(2));
        });
    }

    /** Answers the open permission request, as the system's dialog would. */
    private void permission(boolean yes) {
        ShadowActivity.IntentForResult asked;
        // Skips requests started with a negative request code, which Android never answers, and
        // takes the first with a real one.
        do asked = shadowOf(activity.get()).getNextStartedActivityForResult(); while (asked != null && asked.requestCode < 0);
        if (asked == null) {
            System.out.println("  no permission request");
            return;
        }
        // Yes grants exactly the permissions the request carried; no sends an empty array with
        // RESULT_CANCELED, which the contract reads as no grants either way.
        Intent answer = new Intent().putExtra("granted", yes ? asked.intent.getStringArrayExtra("permissions") : new String[0]);
        // callOnActivityResult runs the activity's onActivityResult, which hands the answer to the
        // launcher registered under that request code.
        shadowOf(activity.get()).callOnActivityResult(asked.requestCode, yes ? Activity.RESULT_OK : Activity.RESULT_CANCELED, answer);
    }

    /** Queues a steady tone for the microphone and moves the clock on as the app hears it. */
    private void sound(int rms, long ms) throws InterruptedException {
        // Queues the tone and wakes a reader that hear has parked waiting for one.
        synchronized (mic) {
            micRms = Math.min(rms, Short.MAX_VALUE);
            micLeft = ms;
            mic.notifyAll();
        }
        long heard = 0;
        // Each round waits for hear to report the ms it consumed, moves the main looper on by
        // exactly that, then clears micHeard and wakes the reader, which stays blocked until this
        // happens. Example: 1000 ms read in 100 ms blocks takes ten rounds.
        for (long h; heard < ms; heard += h) {
            synchronized (mic) {
                if (micHeard == 0) mic.wait(3000);
                h = micHeard;
                // Nothing read within 3 s: the rest of the tone is dropped so no later read hears
                // it, and the loop ends.
                if (h == 0) micLeft = 0;
            }
            if (h == 0) break;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(h));
            synchronized (mic) {
                micHeard = 0;
                mic.notifyAll();
            }
        }
        // heard falls short of ms only when a round found nothing read.
        System.out.println("  heard " + heard + " of " + ms + " ms" + (heard < ms ? ": the microphone is not being read" : ""));
    }

    /**
     * The app's AudioRecord reads here: the queued tone (a square wave of that RMS) and silence after
     * it; with nothing queued, silence once half a block has passed. A block with tone returns once the
     * clock has moved on by the tone's length. Never an end of stream.
     */
    private int hear(short[] buf, int offset, int size, int rate) {
        // Block length in ms, truncated: 1600 samples at 16000 Hz give 100 ms.
        long blockMs = size * 1000L / rate;
        synchronized (mic) {
            try {
                // With nothing queued, waits half a block for sound to queue a tone; at least 1
                // ms, because wait(0) would wait with no limit.
                if (micLeft == 0) mic.wait(Math.max(1, blockMs / 2));
                // ms of tone in this block and the samples it fills: 40 ms left in a 100 ms block
                // at 16000 Hz gives n = 640, so the last 960 samples are silence.
                long ms = Math.min(micLeft, blockMs);
                int n = (int) (ms * rate / 1000);
                // The sign flips every 8 samples, so every tone sample is ±micRms and the RMS over
                // the tone is micRms.
                for (int i = 0; i < size; i++) buf[offset + i] = (short) (i >= n ? 0 : i / 8 % 2 == 0 ? micRms : -micRms);
                if (ms > 0) {
                    micLeft -= ms;
                    micHeard = ms;
                    mic.notifyAll();
                    // Waits up to 30 × 100 ms for sound to advance the clock and clear micHeard,
                    // so a read lasts as long on the device clock as the audio it returns.
                    for (int tries = 0; micHeard > 0 && tries < 30; tries++) mic.wait(100);
                }
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the reading thread.
                Thread.currentThread().interrupt();
            }
        }
        return size;
    }

    /** Prints the tones played since the last time, the media keys dispatched, and the clip playing. */
    private void sounds() {
        List<ShadowToneGenerator.Tone> played = ShadowToneGenerator.getPlayedTones();
        // Prints only tones played since the last sounds line, with their type and length in ms.
        for (; tones < played.size(); tones++) System.out.println("  tone " + played.get(tones).type() + " " + played.get(tones).duration().toMillis() + " ms");
        AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        for (KeyEvent k : shadowOf(am).getDispatchedMediaKeyEvents()) System.out.println("  key " + k.getKeyCode() + (k.getAction() == KeyEvent.ACTION_DOWN ? " down" : " up"));
        // Clearing after printing shows each key event once.
        shadowOf(am).clearDispatchedMediaKeyEvents();
        // Reads MainActivity's mediaPlayer field; no clip line prints while it is null.
        MediaPlayer player = activity.get().mediaPlayer;
        if (player != null) System.out.println("  clip " + shadowOf(player).getState() + " " + path(shadowOf(player).getDataSource()));
    }

    /** MediaPlayer's view of a file: its length from the WAV header; a missing or unreadable file fails. */
    private static ShadowMediaPlayer.MediaInfo openClip(DataSource source) {
        File file = new File(path(source));
        try (RandomAccessFile f = new RandomAccessFile(file, "r")) {
            // A standard 44-byte WAV header keeps its byte rate at offset 28 in little-endian
            // order, hence reverseBytes.
            f.seek(28);
            // A file shorter than the header counts as byte rate 0 and fails to prepare, as does a
            // header giving 0 or less.
            int byteRate = file.length() < 44 ? 0 : Integer.reverseBytes(f.readInt());
            if (byteRate <= 0) throw new IOException("Prepare failed.: status=0x1");
            // Length in ms from the data after the header: 88244 bytes at 88200 bytes per second
            // gives 1000 ms, with a preparation delay of zero.
            return new ShadowMediaPlayer.MediaInfo((int) ((file.length() - 44) * 1000 / byteRate), 0);
        } catch (FileNotFoundException e) {
            // A missing file fails with the message a device gives for it.
            return Start.<RuntimeException>fail(new FileNotFoundException(file + ": open failed: ENOENT (No such file or directory)"));
        } catch (IOException e) {
            return Start.<RuntimeException>fail(e);
        }
    }

    /** Throws a checked exception where the shadow's interface declares none, as MediaPlayer does. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> ShadowMediaPlayer.MediaInfo fail(Throwable e) throws T {
        // T is inferred as RuntimeException at the call sites, so no throws clause is needed
        // there; the cast is erased, so the original checked exception propagates unchanged.
        throw (T) e;
    }

    private static String path(DataSource source) {
        // Reads the DataSource's field named dataSource by reflection, which holds the path string
        // for a file source.
        return ReflectionHelpers.getField(source, "dataSource");
    }

    private void sense(Sensor sensor, float... values) {
        ShadowSensorManager sm = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        int n = 0;
        // Counts the listeners registered for this sensor, for the printout only.
        for (SensorEventListener l : sm.getListeners()) if (sm.hasListener(l, sensor)) n++;
        // The event is stamped with the elapsed-realtime clock that clock lines advance.
        sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values)
                .setTimestamp(SystemClock.elapsedRealtimeNanos()).build(), sensor);
        System.out.println("  " + sensor.getStringType() + " to " + n + " listener(s)");
    }

    private void locate(double lat, double lon, float accuracy) {
        ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // The same fix goes to both GPS and network providers, as last-known location and as a
        // live update, so the app gets it whichever provider it asks.
        for (String p : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = new Location(p);
            l.setLatitude(lat);
            l.setLongitude(lon);
            l.setAccuracy(accuracy);
            // Time and elapsed time come from the shadow clocks, so they move with clock lines.
            l.setTime(ShadowSystem.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            lm.setLastKnownLocation(p, l);
            lm.simulateLocation(l);
        }
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** Fires the earliest alarm, first moving the clock to its time when that is still ahead. */
    private void fire() {
        ShadowAlarmManager.ScheduledAlarm next = null;
        // Earliest trigger time wins; on a tie the first listed stays.
        for (ShadowAlarmManager.ScheduledAlarm al : alarms().getScheduledAlarms()) if (next == null || al.triggerAtTime < next.triggerAtTime) next = al;
        if (next == null) {
            System.out.println("  no alarm");
            return;
        }
        // RTC_WAKEUP and RTC (types up to RTC) count wall-clock ms, the elapsed types
        // SystemClock.elapsedRealtime. Example: an elapsed alarm at 60000 when elapsedRealtime is
        // 45000 idles the looper 15000 ms first; an alarm already due fires at once.
        long wait = next.triggerAtTime - (next.type <= AlarmManager.RTC ? ShadowSystem.currentTimeMillis() : SystemClock.elapsedRealtime());
        if (wait > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
        System.out.println("  firing " + describe(next));
        alarms().fireAlarm(next);
    }

    /** Places one steps and one today widget on the first call; prints every widget's texts. */
    private void widgets() {
        ShadowAppWidgetManager wm = shadowOf(AppWidgetManager.getInstance(app));
        // Widgets are placed only on the first call; later calls reprint the same two ids.
        if (widgets.isEmpty()) {
            widgets.add(wm.createWidget(StepsWidget.class, R.layout.steps_widget));
            widgets.add(wm.createWidget(TodayWidget.class, R.layout.today_widget));
        }
        for (int id : widgets) {
            System.out.println("  widget " + id + " " + wm.getAppWidgetProviderFor(id).getClass().getSimpleName());
            texts(wm.getViewFor(id));
        }
    }

    private void texts(View v) {
        // Visibility is checked on the TextView only, not on its parents; a view with no id prints
        // as ?, and children are walked in order.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            String name = v.getId() == View.NO_ID ? "?" : app.getResources().getResourceEntryName(v.getId());
            System.out.println("    " + name + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i));
    }

    /**
     * Lets the app finish what the command set off: waits for threads it started, runs the main
     * looper, then creates/starts the services it started and destroys those stopped, until quiet.
     */
    @SuppressWarnings("unchecked")
    private void settle() throws Exception {
        // Repeats until one whole round finds no new thread and starts or stops no service.
        for (boolean busy = true; busy; ) {
            busy = false;
            // A new non-daemon thread is joined for up to 3 s; known.add marks it seen so it is
            // never joined twice, and daemon threads are only recorded.
            for (Thread t : Thread.getAllStackTraces().keySet()) if (known.add(t) && !t.isDaemon()) {
                t.join(3000);
                busy = true;
            }
            // Runs every main-looper task due now without moving the clock.
            shadowOf(Looper.getMainLooper()).idle();
            // A class gets one controller, built and created on its first start; later starts hand
            // the new intent to the same controller. Each start sets busy, since onStartCommand
            // can post more work.
            for (Intent i; (i = shadowApp.getNextStartedService()) != null; busy = true) {
                String cls = i.getComponent().getClassName();
                ServiceController<? extends Service> c = services.get(cls);
                if (c == null) {
                    services.put(cls, c = Robolectric.buildService((Class<Service>) Class.forName(cls), i).create());
                    System.out.println("  service " + c.get().getClass().getSimpleName() + " created");
                } else {
                    c.withIntent(i);
                }
                c.startCommand(0, ++startId);
                System.out.println("  service " + c.get().getClass().getSimpleName() + " started " + describe(i));
            }
            // busy |= keeps the loop going after any destroy; a stop for a service never built
            // here changes nothing.
            for (Intent i; (i = shadowApp.getNextStoppedService()) != null; ) busy |= destroy(i.getComponent().getClassName(), "stopped");
            // Iterates over a copy because destroy removes from services.
            for (String cls : new ArrayList<>(services.keySet())) if (shadowOf(services.get(cls).get()).isStoppedBySelf()) busy |= destroy(cls, "stopped itself");
        }
    }

    private boolean destroy(String cls, String why) {
        ServiceController<? extends Service> c = services.remove(cls);
        if (c == null) return false;
        c.destroy();
        System.out.println("  service " + c.get().getClass().getSimpleName() + " " + why + ", destroyed");
        return true;
    }

    private static String now() {
        // Formats the shadow wall clock in the JVM's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ShadowSystem.currentTimeMillis()));
    }

    private static String describe(ShadowAlarmManager.ScheduledAlarm al) {
        // Wall-clock alarms show date and minute, elapsed ones the whole seconds left, such as
        // +90s for 90500 ms; an alarm with no PendingIntent prints as listener.
        String at = al.type <= AlarmManager.RTC ? new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(al.triggerAtTime))
                : "+" + (al.triggerAtTime - SystemClock.elapsedRealtime()) / 1000 + "s";
        return at + (al.interval > 0 ? " every " + al.interval / 1000 + "s " : " ")
                + (al.operation == null ? "listener" : describe(shadowOf(al.operation).getSavedIntent()));
    }

    private static String describe(Intent i) {
        // String.valueOf prints null for an intent without action; data, type, short component
        // name and each extra follow, nested intents in brackets and string arrays comma-joined.
        StringBuilder b = new StringBuilder(String.valueOf(i.getAction()));
        if (i.getData() != null) b.append(' ').append(i.getData());
        if (i.getType() != null) b.append(" type=").append(i.getType());
        if (i.getComponent() != null) b.append(" to ").append(i.getComponent().getShortClassName());
        Bundle x = i.getExtras();
        if (x != null) for (String k : x.keySet()) {
            Object v = x.get(k);
            b.append(' ').append(k).append('=').append(v instanceof Intent ? "[" + describe((Intent) v) + "]" : v instanceof String[] ? String.join(",", (String[]) v) : v);
        }
        return b.toString();
    }

    /** JSON to the values Flutter's codec delivers; a "base64:…" string becomes bytes. */
    private static Object plain(Object o) throws Exception {
        // Walks the JSON tree: objects become maps, arrays lists, JSONObject.NULL becomes null,
        // and other values stay as they are.
        if (o instanceof JSONObject) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Iterator<String> k = ((JSONObject) o).keys(); k.hasNext(); ) {
                String key = k.next();
                m.put(key, plain(((JSONObject) o).get(key)));
            }
            return m;
        }
        if (o instanceof JSONArray) {
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) o).length(); i++) l.add(plain(((JSONArray) o).get(i)));
            return l;
        }
        // Text after the 7-character base64: prefix is decoded to a byte[].
        if (o instanceof String && ((String) o).startsWith("base64:")) return Base64.getDecoder().decode(((String) o).substring(7));
        return o == JSONObject.NULL ? null : o;
    }

    private static String show(Object o) {
        try {
            // Maps and collections print as JSON, strings quoted, byte arrays as their length
            // only; anything else, or a conversion that throws, falls back to String.valueOf.
            if (o instanceof Map) return new JSONObject((Map<?, ?>) o).toString();
            if (o instanceof Collection) return new JSONArray((Collection<?>) o).toString();
            if (o instanceof String) return JSONObject.quote((String) o);
            if (o instanceof byte[]) return "bytes[" + ((byte[]) o).length + "]";
        } catch (Exception e) {
            // falls back to the plain text below
        }
        return String.valueOf(o);
    }
}
