/*
 * Runs the app's main screen and answers string-named requests in handleMethodCall. Each request
 * reads its arguments from call, hands the work to helper classes or to this activity's own
 * methods, and reports through result. Most requests answer before returning. Location lookups and
 * the background health-data permission request instead pass result on, to a callback or to
 * pendingHcResult. State shared across calls lives in the static launchTarget, the mediaPlayer and
 * pendingHcResult fields, AppUpdate's static fields and the "olowo_steps" shared preferences; many
 * setters write to these preferences before asking reminders, the notification or widgets to
 * refresh. On creation the activity also records the "open" extra of its launch intent and deletes
 * a staged update package that is not newer than the installed app.
 */
package ng.com.lionedge.olowo_walk;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentHostCallback;
import androidx.health.connect.client.permission.HealthDataRequestPermissionsActivityContract;
import androidx.health.connect.client.records.StepsRecord;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.util.GeneratedPluginRegister;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import unnamed.AppHelpers;
import unnamed.AppUpdate;
import unnamed.CallbackTask;
import unnamed.CompletionListener;
import unnamed.CountryCodeLookup;
import unnamed.CurrentLocationConsumer;
import unnamed.LastLocationAnswer;
import unnamed.LocationManagerApi30;
import unnamed.LocationReceiver;
import unnamed.LocationRequestEnd;
import unnamed.LocationTimeout;
import unnamed.Logger;
import unnamed.PackageManagerApi33;
import unnamed.Reminders;
import unnamed.SleepUtil;
import unnamed.SpeechHelper;
import unnamed.StepCadence;
import unnamed.StepStore;
import unnamed.StepsChannelHandler;
import unnamed.TaskRunnable;
import unnamed.TodayWidgetUpdater;
import unnamed.WalkSessionUtils;

public final class MainActivity extends FlutterFragmentActivity {
    /**
     * Holds the clip started by playClip, or null when nothing is loaded. stopPlayback is the only
     * place that releases it, and it is called before each new clip and in onDestroy, so at most
     * one player is held at a time.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Built in a field initializer, so it exists before the activity starts. requestHcBackground
     * launches it with two permission strings.
     */
    public final ActivityResultLauncher healthPermissionLauncher = registerForActivityResult(new HealthDataRequestPermissionsActivityContract("com.google.android.apps.healthdata", 1), new StepsChannelHandler(this));
    /**
     * Non-null while a background health-data permission request is outstanding.
     * requestHcBackground answers BUSY instead of launching again while it is set.
     */
    public MethodChannel.Result pendingHcResult;

    /**
     * The screen name from the "open" intent extra, waiting to be taken once by takeLaunchTarget.
     * It is static and volatile, so writes from the intent handlers are visible to reads on
     * another thread.
     */
    public static volatile String launchTarget = null;

    /**
     * Takes the fragment from flutterFragment, or looks it up by the tag "flutter_fragment" when
     * flutterFragment is null. GeneratedPluginRegister.registerGeneratedPlugins is given the engine
     * only when neither yields a fragment or the fragment's engine did not come from the host.
     * Afterwards a new MethodChannel is built from the engine's binary messenger, the string
     * "olowo_walk/steps" and 1, and a StepsChannelHandler wrapping this activity becomes its
     * method-call handler.
     */
    @Override
    public final void configureFlutterEngine(FlutterEngine flutterEngine) {
        FlutterFragment frag = flutterFragment;
        if (frag == null) {
            frag = (FlutterFragment) ((FragmentHostCallback) mFragments.mHost).mFragmentManager.findFragmentByTag("flutter_fragment");
        }
        if (frag == null || !frag.delegate.isFlutterEngineFromHost) {
            GeneratedPluginRegister.registerGeneratedPlugins(flutterEngine);
        }

        new MethodChannel(
                flutterEngine.dartExecutor.binaryMessenger,
                "olowo_walk/steps",
                1
        ).setMethodCallHandler(new StepsChannelHandler(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The "open" extra is copied before super.onCreate runs, so launchTarget is already set
        // for anything that reads it during super.onCreate. A launch without the extra leaves an
        // earlier, untaken value in place.
        Intent launch = getIntent();
        if (launch != null) {
            String o = launch.getStringExtra("open");
            if (o != null) launchTarget = o;
        }
        super.onCreate(savedInstanceState);
        // Delete a downloaded update APK that is not newer than the installed app,
        // unless a download is in progress.
        if (AppUpdate.state.equals("downloading")) {
            // Download in flight — don't touch the staged APK. Nothing to do.
        } else {
            // Every Throwable from the cleanup is swallowed, including failed package lookups, so
            // a problem here cannot stop the activity from being created.
            try {
                File dir = new File(getCacheDir(), "updates");
                // mkdirs returns false when the folder already exists; the result is ignored
                // because only the path is needed.
                dir.mkdirs();
                File apk = new File(dir, "OlowoMoves.apk");
                if (apk.exists()) {
                    // getPackageArchiveInfo yields null when the file cannot be read as a package,
                    // and that case counts as not newer, so the file is deleted.
                    PackageInfo staged =
                            getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
                    long installed =
                            getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                    // Example: a staged versionCode of 41 with 41 installed deletes the file,
                    // while 42 keeps it and leaves AppUpdate.state unchanged.
                    if (staged == null || staged.versionCode <= installed) {
                        apk.delete();
                        // Only "ready" is reset to "idle", because the package it refers to is
                        // gone. Any other state is left as it was.
                        if (AppUpdate.state.equals("ready")) {
                            AppUpdate.state = "idle";
                        }
                    }
                }
            } catch (Throwable t) {
                // ignored
            }
        }
    }

    /**
     * Releases the clip player before the activity goes away, so the MediaPlayer does not outlive
     * it.
     */
    @Override
    public final void onDestroy() {
        stopPlayback();
        super.onDestroy();
    }

    /**
     * setIntent makes later getIntent calls return this intent rather than the one that first
     * created the activity. The "open" extra follows the same rule as in onCreate: it overwrites
     * launchTarget only when present.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String o = intent.getStringExtra("open");
        if (o != null) launchTarget = o;
    }

    /** Newest cached location; when there is none or it is two minutes old or more,
     *  asks for a current fix on API 30+, giving up after 12 seconds. */
    public final void requestLastLocation(LocationReceiver callback) {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            // Only enabled providers are checked, and the fix with the largest getTime wins,
            // whichever provider supplied it.
            List<String> providers = lm.getProviders(true);
            for (String provider : providers) {
                Location loc = lm.getLastKnownLocation(provider);
                if (loc == null) continue;
                if (best == null || loc.getTime() > best.getTime()) best = loc;
            }
        } catch (SecurityException e) {
            // Without location permission the callback gets null at once and no fresh fix is
            // requested.
            callback.onLocation(null);
            return;
        }

        // No cached fix, or it's stale —> ask for a fresh position.
        boolean stale = best != null && System.currentTimeMillis() - best.getTime() >= 2 * 60_000L;
        // Example: a fix taken 90 seconds ago is returned at once, while one taken 150 seconds ago
        // leads to a fresh request. Below API 30 the cached fix is returned even when it is stale
        // or null.
        if ((best != null && !stale) || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            callback.onLocation(best);
            return;
        }
        String provider = null;
        // GPS is preferred whenever it is enabled; the network provider is used only as the second
        // choice.
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        }
        // With neither provider enabled, the possibly stale or null cached fix is the answer.
        if (provider == null) {
            callback.onLocation(best);
            return;
        }
        String finalProvider = provider;
        final Handler handler = new Handler(Looper.getMainLooper());
        final Ref.BooleanRef done = new Ref.BooleanRef();
        // The same finish object, built with done, the callback and the cached fix, is handed to
        // both the 12-second timer and the current-location request, so both paths end in it.
        LocationRequestEnd finish = new LocationRequestEnd(done, callback, best, 0);
        // Time out after 12 seconds.
        handler.postDelayed(new LocationTimeout(1, finish), 12_000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                LocationManagerApi30.getCurrentLocation(lm, finalProvider, getMainExecutor(), new CurrentLocationConsumer(handler, finish));
            } catch (SecurityException e) {
                // A permission failure during the request is reported through finish with null,
                // just like the early SecurityException case.
                finish.onLocation(null);
            }
        }
    }

    /**
     * stop is wrapped on its own because MediaPlayer throws when it is in a state that does not
     * allow stopping. release and clearing the field still run afterwards, so a second call finds
     * null and does nothing.
     */
    public final void stopPlayback() {
        try {
            MediaPlayer m = mediaPlayer;
            if (m != null) m.stop();
        } catch (Throwable ignored) {
            // not playing, nothing to stop
        }
        MediaPlayer m = mediaPlayer;
        if (m != null) m.release();
        mediaPlayer = null;
    }

    /**
     * Inserts a timestamped PNG into the shared image collection, writes the bytes, and then opens
     * a share chooser for the same URI. text must be non-null because its length is read, which is
     * why callers pass "" for a missing value.
     */
    public final void saveImageToGallery(byte[] bytes, String text) throws IOException {
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.DISPLAY_NAME, "olowo-walk-" + System.currentTimeMillis() + ".png");
        v.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // RELATIVE_PATH exists only from API 29. On older releases the image is stored wherever
        // the media store places it by default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            v.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Olowo Moves");
        }
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        // A null URI from insert, or a null stream below, ends in an IllegalStateException
        // ("Couldn't save the image") instead of sharing.
        if (uri != null) {
            OutputStream os = getContentResolver().openOutputStream(uri);
            if (os != null) {
                try {
                    os.write(bytes);
                } catch (Throwable t) {
                    try {
                        os.close();
                    } catch (Throwable closeError) {
                        t.addSuppressed(closeError);
                    }
                    throw t;
                }
                // The stream is closed before sharing, so the receiving app reads a complete file.
                os.close();
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/png");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                // EXTRA_TEXT is added only for a non-empty caption. The read grant lets the
                // receiving app open the content URI.
                if (text.length() > 0) share.putExtra(Intent.EXTRA_TEXT, text);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Share your steps"));
            } else {
                throw new IllegalStateException("Couldn't save the image");
            }
        } else {
            throw new IllegalStateException("Couldn't save the image");
        }
    }

    /**
     * Tries the network country first, then the SIM country, then the default locale. The result
     * is always upper-cased.
     */
    public final String getCountryCode() {
        String code;
        Object service = getSystemService(Context.TELEPHONY_SERVICE);
        TelephonyManager tm = (service instanceof TelephonyManager) ? (TelephonyManager) service : null;
        try {
            if (tm != null) {
                code = tm.getNetworkCountryIso();
                if (code != null) {
                    // A network ISO code is used only when it has exactly two letters; anything
                    // else falls through to the SIM country.
                    code = code.length() == 2 ? code : null;
                }
                if (code == null) {
                    code = tm.getSimCountryIso();
                }
            } else {
                code = null;
            }
        } catch (Throwable th) {
            code = null;
        }
        // The locale country is used when the telephony value is null or blank, or when it is not
        // two characters long.
        if (code == null || StringsKt.isBlank(code) || code.length() != 2) {
            code = Locale.getDefault().getCountry();
        }
        // Upper-casing with Locale.ROOT keeps locale-specific case rules out of the code. For
        // example, "ng" becomes "NG" on every device.
        return code.toUpperCase(Locale.ROOT);
    }

    /**
     * Static dispatcher for one request: the name is the string in call.method, and each branch
     * reads its named arguments through call.argument. Any Exception thrown by a branch becomes
     * result.error("STEP_ERROR", message, null). An unmatched name reaches result.notImplemented().
     */
    public static final void handleMethodCall(MainActivity activity, MethodCall call, MethodChannel.Result result) {
        try {
            String method = call.method;
            // The switch runs on the string's hashCode, and each case then confirms the name with
            // equals, because different strings can share a hash; a failed equals breaks out to
            // result.notImplemented().
            switch (method.hashCode()) {
                case -1996977039:
                    if (method.equals("updateDownload")) {
                        String url = call.argument("url");
                        if (url == null) {
                            url = "";
                        }
                        // A new download starts only when none is running. Progress counters and
                        // the error are reset first, and a repeat call while downloading just
                        // answers null without starting a second thread.
                        if (!"downloading".equals(AppUpdate.state)) {
                            Context applicationContext = activity.getApplicationContext();
                            AppUpdate.state = "downloading";
                            AppUpdate.done = Long.valueOf(0L);
                            AppUpdate.total = Long.valueOf(0L);
                            AppUpdate.error = null;
                            // The worker thread receives the application context rather than the
                            // activity, together with the URL ("" when none was given).
                            new Thread(new TaskRunnable(applicationContext, 1, url)).start();
                        }
                        result.success(null);
                        return;
                    }
                    break;
                case -1808499524:
                    if (method.equals("shareImage")) {
                        byte[] bytes = call.argument("bytes");
                        if (bytes == null) {
                            // Missing bytes are answered with NO_IMAGE. Save or share failures
                            // throw IOException and are reported as STEP_ERROR by the outer catch.
                            result.error("NO_IMAGE", "No image", null);
                        } else {
                            String text = call.argument("text");
                            activity.saveImageToGallery(bytes, text == null ? "" : text);
                            result.success(null);
                        }
                        return;
                    }
                    break;
                case -1585288441:
                    if (method.equals("startRoute")) {
                        // The argument is read as Number, so either Integer or Long boxing is
                        // accepted; when absent, 0 is passed.
                        Number routeStart = call.argument("start");
                        AppHelpers.startRouteService(activity, routeStart != null ? routeStart.longValue() : 0L);
                        result.success(null);
                        return;
                    }
                    break;
                case -1584470123:
                    if (method.equals("startSleep")) {
                        Boolean snore = call.argument("snore");
                        SleepUtil.startSleep(activity, snore == null ? false : snore.booleanValue());
                        result.success(null);
                        return;
                    }
                    break;
                case -1477067101:
                    if (method.equals("countryCode")) {
                        Boolean useLocation = call.argument("useLocation");
                        // useLocation defaults to true. Only an explicit false skips the location
                        // lookup and answers with getCountryCode directly.
                        if (!(useLocation != null ? useLocation.booleanValue() : true)) {
                            result.success(activity.getCountryCode());
                        } else {
                            // result is not answered here; it travels into the CountryCodeLookup
                            // callback together with the activity.
                            activity.requestLastLocation(new CountryCodeLookup(result, activity));
                        }
                        return;
                    }
                    break;
                case -1353157756:
                    if (method.equals("stopSpeech")) {
                        SpeechHelper.stop();
                        result.success(null);
                        return;
                    }
                    break;
                case -1263203643:
                    if (method.equals("openUrl")) {
                        String url = call.argument("url");
                        // A missing URL becomes "", which is still parsed and sent as a VIEW
                        // intent.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url == null ? "" : url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        result.success(null);
                        return;
                    }
                    break;
                case -1183422280:
                    if (method.equals("requestHcBackground")) {
                        if (activity.pendingHcResult != null) {
                            result.error("BUSY", "Already asking", null);
                        } else {
                            // result is stored before the launch. If the launch throws, it is
                            // cleared again, so later requests are not wrongly refused as BUSY.
                            activity.pendingHcResult = result;
                            try {
                                activity.healthPermissionLauncher.launch(SetsKt.setOf(AppHelpers.readPermissionFor(Reflection.getOrCreateKotlinClass(StepsRecord.class)), "android.permission.health.READ_HEALTH_DATA_IN_BACKGROUND"));
                            } catch (Exception e) {
                                activity.pendingHcResult = null;
                                result.error("HC_ERROR", e.getMessage(), null);
                            }
                        }
                        return;
                    }
                    break;
                case -1137852115:
                    if (method.equals("deleteNight")) {
                        Number nightStart = call.argument("start");
                        SleepUtil.deleteNight(activity, nightStart != null ? nightStart.longValue() : 0L);
                        result.success(null);
                        return;
                    }
                    break;
                case -940738021:
                    if (method.equals("updateStatus")) {
                        // Reports a snapshot of AppUpdate's state, done, total and error as a map;
                        // error is null unless a download has set it.
                        result.success(MapsKt.mapOf(TuplesKt.to("state", AppUpdate.state), TuplesKt.to("done", AppUpdate.done), TuplesKt.to("total", AppUpdate.total), TuplesKt.to("error", AppUpdate.error)));
                        return;
                    }
                    break;
                case -900793381:
                    if (method.equals("mediaKey")) {
                        String key = call.argument("key");
                        if (key == null) {
                            key = "play_pause";
                        }
                        // "next" maps to KEYCODE_MEDIA_NEXT and "previous" to KEYCODE_MEDIA_PREVIOUS.
                        // Anything else, including the default "play_pause", keeps
                        // KEYCODE_MEDIA_PLAY_PAUSE.
                        int keyCode = KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE;
                        if (key.equals("next")) {
                            keyCode = KeyEvent.KEYCODE_MEDIA_NEXT;
                        } else if (key.equals("previous")) {
                            keyCode = KeyEvent.KEYCODE_MEDIA_PREVIOUS;
                        }
                        Object systemService = activity.getSystemService(Context.AUDIO_SERVICE);
                        AudioManager audioManager = (AudioManager) systemService;
                        // Both key events share one uptime timestamp and differ only in their
                        // action, ACTION_DOWN then ACTION_UP.
                        long uptimeMillis = SystemClock.uptimeMillis();
                        audioManager.dispatchMediaKeyEvent(new KeyEvent(uptimeMillis, uptimeMillis, KeyEvent.ACTION_DOWN, keyCode, 0));
                        audioManager.dispatchMediaKeyEvent(new KeyEvent(uptimeMillis, uptimeMillis, KeyEvent.ACTION_UP, keyCode, 0));
                        result.success(null);
                        return;
                    }
                    break;
                case -395357190:
                    if (method.equals("sleepState")) {
                        // The map keys "running", "start" and "listening" come from SleepUtil's
                        // recording flag, start time and snore setting.
                        result.success(MapsKt.mapOf(TuplesKt.to("running", SleepUtil.isRecording()), TuplesKt.to("start", SleepUtil.getSleepStartTime()), TuplesKt.to("listening", SleepUtil.isSnoreEnabled())));
                        return;
                    }
                    break;
                case -75605811:
                    if (method.equals("getDays")) {
                        result.success(StepStore.getDays(activity));
                        return;
                    }
                    break;
                case 3019822:
                    if (method.equals("beep")) {
                        Integer count = call.argument("count");
                        // count defaults to 1 and long to false.
                        int beeps = count != null ? count.intValue() : 1;
                        Boolean longBeep = call.argument("long");
                        SpeechHelper.beep(beeps, longBeep != null ? longBeep.booleanValue() : false);
                        result.success(null);
                        return;
                    }
                    break;
                case 3540994:
                    if (method.equals("stop")) {
                        WalkSessionUtils.disableStepCounting(activity);
                        result.success(null);
                        return;
                    }
                    break;
                case 109641682:
                    if (method.equals("speak")) {
                        String text = call.argument("text");
                        if (text == null) {
                            text = "";
                        }
                        String lang = call.argument("lang");
                        // A missing text is spoken as "" and a missing lang defaults to "en".
                        SpeechHelper.speak(activity, text, lang == null ? "en" : lang);
                        result.success(null);
                        return;
                    }
                    break;
                case 109757538:
                    if (method.equals("start")) {
                        WalkSessionUtils.enableStepCounting(activity);
                        result.success(null);
                        return;
                    }
                    break;
                case 168690192:
                    if (method.equals("setWidgetData")) {
                        Object arguments = call.arguments;
                        // The whole argument object is passed on when it is a Map; otherwise an
                        // empty map is used.
                        Map map = arguments instanceof Map ? (Map) arguments : null;
                        TodayWidgetUpdater.setData(activity, map == null ? MapsKt.emptyMap() : map);
                        result.success(null);
                        return;
                    }
                    break;
                case 180592747:
                    if (method.equals("lastLocation")) {
                        // As with countryCode, the answer comes later from the callback wrapping
                        // result.
                        activity.requestLastLocation(new LastLocationAnswer(3, result));
                        return;
                    }
                    break;
                case 276669771:
                    if (method.equals("takeLaunchTarget")) {
                        // Reading and clearing make the value one-shot: a second call returns null
                        // until a new intent supplies "open".
                        String target = launchTarget;
                        launchTarget = null;
                        result.success(target);
                        return;
                    }
                    break;
                case 389583415:
                    if (method.equals("musicApps")) {
                        List<String> packages = call.argument("packages");
                        if (packages == null) {
                            packages = CollectionsKt.emptyList();
                        }
                        ArrayList installed = new ArrayList();
                        // Keeps, in their original order, only the package names the package
                        // manager knows; a missing list is taken as empty. Duplicates in the input
                        // stay duplicated.
                        for (String packageName : packages) {
                            try {
                                // From API 33 the lookup goes through PackageManagerApi33 with no
                                // flags. Older releases use the flags-int getPackageInfo.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    PackageManagerApi33.getPackageInfo(activity.getPackageManager(), packageName, PackageManagerApi33.noFlags());
                                } else {
                                    activity.getPackageManager().getPackageInfo(packageName, 0);
                                }
                                installed.add(packageName);
                            } catch (PackageManager.NameNotFoundException e) {
                                // not installed
                            }
                        }
                        result.success(installed);
                        return;
                    }
                    break;
                case 461619346:
                    if (method.equals("updateInstall")) {
                        result.success(AppUpdate.install(activity));
                        return;
                    }
                    break;
                case 475692306:
                    if (method.equals("sleepNights")) {
                        result.success(SleepUtil.getNights(activity));
                        return;
                    }
                    break;
                case 700214324:
                    if (method.equals("stopSession")) {
                        result.success(WalkSessionUtils.endWalkSession(activity));
                        return;
                    }
                    break;
                case 715614603:
                    if (method.equals("musicActive")) {
                        result.success(((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).isMusicActive());
                        return;
                    }
                    break;
                case 971005237:
                    if (method.equals("isRunning")) {
                        // Reads the static flag from StepService directly, so the answer reflects
                        // the current process only.
                        result.success(StepService.isRunning);
                        return;
                    }
                    break;
                case 996852925:
                    if (method.equals("liveRoute")) {
                        result.success(AppHelpers.liveRouteJson());
                        return;
                    }
                    break;
                case 997906195:
                    if (method.equals("liveStats")) {
                        // Builds four live values, then adds the session status under keys
                        // prefixed with "session_". Example: a session key "running" becomes
                        // "session_running", so it cannot collide with the top-level "running".
                        // The LinkedHashMap keeps the session entries in their original order
                        // before MapsKt.plus merges the two maps.
                        Map stats = MapsKt.mapOf(TuplesKt.to("cadence", StepCadence.getCadence()), TuplesKt.to("activeToday", StepStore.getActiveToday(activity)), TuplesKt.to("lastStepAt", StepStore.prefs(activity).getLong("last_step_at", 0L)), TuplesKt.to("running", StepService.isRunning));
                        Map sessionStatus = WalkSessionUtils.getSessionStatus(activity);
                        LinkedHashMap sessionEntries = new LinkedHashMap(MapsKt.mapCapacity(sessionStatus.size()));
                        Iterator it = sessionStatus.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry entry = (Map.Entry) it.next();
                            sessionEntries.put("session_" + entry.getKey(), entry.getValue());
                        }
                        result.success(MapsKt.plus(stats, sessionEntries));
                        return;
                    }
                    break;
                case 1031952805:
                    if (method.equals("isSensorAvailable")) {
                        // Answers true when there is a step-counter sensor.
                        result.success(((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null);
                        return;
                    }
                    break;
                case 1258495001:
                    if (method.equals("setWatchLive")) {
                        Boolean on = call.argument("on");
                        StepStore.setWatchLive(activity, on == null ? false : on.booleanValue());
                        // The step notification is rebuilt after the flag is stored, so it
                        // reflects the new watch setting.
                        WalkSessionUtils.updateStepNotification(activity);
                        result.success(null);
                        return;
                    }
                    break;
                case 1378677370:
                    if (method.equals("setSchedules")) {
                        String json = call.argument("json");
                        // The schedules JSON is stored as given, with "[]" when absent, and
                        // Reminders.scheduleAll then runs with the new value.
                        StepStore.prefs(activity).edit().putString("schedules", json == null ? "[]" : json).apply();
                        Reminders.scheduleAll(activity);
                        result.success(null);
                        return;
                    }
                    break;
                case 1401643886:
                    if (method.equals("setPrefs")) {
                        // Each of dataSaver, weekly and lang is written only when present, so a
                        // call can change one setting without resetting the others.
                        Boolean dataSaver = call.argument("dataSaver");
                        if (dataSaver != null) {
                            StepStore.prefs(activity).edit().putBoolean("data_saver", dataSaver).apply();
                        }
                        Boolean weekly = call.argument("weekly");
                        if (weekly != null) {
                            StepStore.prefs(activity).edit().putBoolean("weekly_on", weekly).apply();
                        }
                        String lang = call.argument("lang");
                        if (lang != null) {
                            SharedPreferences.Editor langEditor = StepStore.prefs(activity).edit();
                            langEditor.putString("lang", lang);
                            langEditor.apply();
                            // Only a language change rebuilds the step notification.
                            WalkSessionUtils.updateStepNotification(activity);
                        }
                        // Reminders are rescheduled on every setPrefs call, even one that changed
                        // nothing.
                        Reminders.scheduleAll(activity);
                        result.success(null);
                        return;
                    }
                    break;
                case 1404470621:
                    if (method.equals("setStats")) {
                        Integer streak = call.argument("streak");
                        StepStore.prefs(activity).edit().putInt("streak", streak != null ? streak.intValue() : 0).apply();
                        result.success(null);
                        return;
                    }
                    break;
                case 1407616469:
                    if (method.equals("setWater")) {
                        Boolean on = call.argument("on");
                        StepStore.setWaterOn(activity, on == null ? false : on.booleanValue());
                        Integer every = call.argument("every");
                        // Missing values fall back to 120 for every, 9 for from, 21 for until,
                        // 2500 for goal and 0 for ml. StepStore.putInt takes the value first, then
                        // the context and the key.
                        StepStore.putInt(every == null ? 120 : every.intValue(), activity, "water_every");
                        Integer from = call.argument("from");
                        StepStore.putInt(from == null ? 9 : from.intValue(), activity, "water_from");
                        Integer until = call.argument("until");
                        StepStore.putInt(until == null ? 21 : until.intValue(), activity, "water_until");
                        Integer goal = call.argument("goal");
                        StepStore.putInt(goal == null ? 2500 : goal.intValue(), activity, "water_goal");
                        Integer ml = call.argument("ml");
                        StepStore.putInt(ml == null ? 0 : ml.intValue(), activity, "water_ml");
                        String day = call.argument("day");
                        SharedPreferences.Editor editor = StepStore.prefs(activity).edit();
                        // A missing day removes the stored water_day instead of keeping the old
                        // one.
                        if (day == null) {
                            editor.remove("water_day");
                        } else {
                            editor.putString("water_day", day);
                        }
                        editor.apply();
                        // Widgets and reminders are refreshed after the water settings are saved,
                        // so both see the new values.
                        TodayWidgetUpdater.update(activity);
                        Reminders.scheduleAll(activity);
                        result.success(null);
                        return;
                    }
                    break;
                case 1484112759:
                    if (method.equals("appVersion")) {
                        String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                        if (versionName == null) {
                            // A package without a versionName is reported as "0.0.0".
                            versionName = "0.0.0";
                        }
                        result.success(versionName);
                        return;
                    }
                    break;
                case 1529755131:
                    if (method.equals("openMusic")) {
                        String packageName = call.argument("package");
                        if (packageName == null) {
                            packageName = "";
                        }
                        Logger.openApp(activity, packageName);
                        result.success(null);
                        return;
                    }
                    break;
                case 1601252086:
                    if (method.equals("watchLiveState")) {
                        SharedPreferences prefs = StepStore.prefs(activity);
                        result.success(MapsKt.mapOf(TuplesKt.to("on", StepStore.isWatchLive(activity)), TuplesKt.to("steps", StepStore.getWatchSteps(activity)), TuplesKt.to("at", prefs.getLong("watch_at", 0L))));
                        return;
                    }
                    break;
                case 1617980263:
                    if (method.equals("stopRoute")) {
                        AppHelpers.stopRouteService(activity);
                        result.success(null);
                        return;
                    }
                    break;
                case 1618798581:
                    if (method.equals("stopSleep")) {
                        SleepUtil.stopSleep(activity);
                        result.success(null);
                        return;
                    }
                    break;
                case 1714310770:
                    if (method.equals("stopClip")) {
                        activity.stopPlayback();
                        result.success(null);
                        return;
                    }
                    break;
                case 1745725555:
                    if (method.equals("getActiveDays")) {
                        result.success(StepStore.getActiveDays(activity));
                        return;
                    }
                    break;
                case 1778535223:
                    if (method.equals("setReminderSettings")) {
                        Boolean smart = call.argument("smart");
                        // Unlike setPrefs, an absent smart or inactivity value is stored as true
                        // rather than being left unchanged.
                        boolean inactivityOn = true;
                        boolean smartOn = smart != null ? smart.booleanValue() : true;
                        Boolean inactivity = call.argument("inactivity");
                        if (inactivity != null) {
                            inactivityOn = inactivity.booleanValue();
                        }
                        StepStore.prefs(activity).edit().putBoolean("smart_reminders", smartOn).putBoolean("inactivity_reminders", inactivityOn).apply();
                        Reminders.scheduleAll(activity);
                        result.success(null);
                        return;
                    }
                    break;
                case 1850541012:
                    if (method.equals("startSession")) {
                        // The stride must arrive as a Double and defaults to 0.7 when absent. The
                        // reply is the session status read after the start.
                        Double stride = call.argument("stride");
                        WalkSessionUtils.startWalkSession(activity, stride != null ? stride.doubleValue() : 0.7d);
                        result.success(WalkSessionUtils.getSessionStatus(activity));
                        return;
                    }
                    break;
                case 1878255780:
                    if (method.equals("playClip")) {
                        // Any earlier clip is stopped and released first, so only one player is
                        // ever held.
                        activity.stopPlayback();
                        String path = call.argument("path");
                        String clipPath = path == null ? "" : path;
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        try {
                            mediaPlayer.setDataSource(clipPath);
                            mediaPlayer.setOnCompletionListener(new CompletionListener(activity));
                            // prepare runs synchronously on this thread. A bad path or unreadable
                            // file throws here, releases the new player and is answered as STEP_ERROR.
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                        } catch (Exception e) {
                            mediaPlayer.release();
                            throw e;
                        }
                        // The field is set only after start succeeds, so mediaPlayer never points
                        // at a player that failed to start.
                        activity.mediaPlayer = mediaPlayer;
                        result.success(null);
                        return;
                    }
                    break;
                case 1964529811:
                    if (method.equals("getRoute")) {
                        Number routeStart = call.argument("start");
                        result.success(AppHelpers.readRouteJson(activity, routeStart != null ? routeStart.longValue() : 0L));
                        return;
                    }
                    break;
                case 1984433450:
                    if (method.equals("setAuth")) {
                        String token = call.argument("token");
                        String apiUrl = call.argument("apiUrl");
                        SharedPreferences.Editor editor = StepStore.prefs(activity).edit();
                        // A null token signs out: the token is removed and last_notif_id is reset
                        // to 0. apiUrl is written only when given, so an earlier URL stays.
                        if (token == null) {
                            editor.remove("token").putLong("last_notif_id", 0L);
                        } else {
                            editor.putString("token", token);
                        }
                        if (apiUrl != null) {
                            editor.putString("api_url", apiUrl);
                        }
                        editor.apply();
                        Context applicationContext = activity.getApplicationContext();
                        // Reading the values back works straight after apply, because apply
                        // updates the in-memory preferences at once.
                        String storedToken = StepStore.prefs(applicationContext).getString("token", null);
                        if (storedToken != null) {
                            String storedApiUrl = StepStore.prefs(applicationContext).getString("api_url", null);
                            // The CallbackTask thread starts only when both a token and an API URL
                            // are stored and AppHelpers.isInitialized is false. Setting the flag
                            // first stops later setAuth calls from starting it again.
                            if (storedApiUrl != null && !AppHelpers.isInitialized) {
                                AppHelpers.isInitialized = true;
                                new Thread(new CallbackTask(applicationContext, storedApiUrl, storedToken, 1)).start();
                            }
                        }
                        result.success(null);
                        return;
                    }
                    break;
                case 1984605845:
                    if (method.equals("setGoal")) {
                        Integer goal = call.argument("goal");
                        // The goal defaults to 8000 and is stored under "goal"; the notification
                        // and the step widgets are then refreshed to show it.
                        StepStore.prefs(activity).edit().putInt("goal", goal != null ? goal.intValue() : 8000).apply();
                        WalkSessionUtils.updateStepNotification(activity);
                        AppHelpers.updateStepsWidgets(activity);
                        result.success(null);
                        return;
                    }
                    break;
                case 2092265312:
                    if (method.equals("importNights")) {
                        List nights = call.argument("nights");
                        // A missing list is replaced by an empty one, and the reply is whatever
                        // SleepUtil.importNights returns.
                        result.success(SleepUtil.importNights(activity, nights == null ? CollectionsKt.emptyList() : nights));
                        return;
                    }
                    break;
            }
            // Reached only when no case name matched, including when the hash matched but equals
            // did not.
            result.notImplemented();
        } catch (Exception e) {
            result.error("STEP_ERROR", e.getMessage(), null);
        }
    }

}
