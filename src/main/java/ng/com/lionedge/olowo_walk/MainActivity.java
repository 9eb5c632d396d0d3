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

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AppHelpers;
import unnamed.AppUpdate;
import unnamed.CallbackTask;
import unnamed.CompletionListener;
import unnamed.Logger2;
import unnamed.Reminders;
import unnamed.SleepUtil;
import unnamed.SpeechHelper;
import unnamed.StepCadence;
import unnamed.StepStore;
import unnamed.TaskRunnable;
import unnamed.TodayWidgetUpdater;
import unnamed.WalkSessionUtils;
import unnamed.a61;
import unnamed.b60;
import unnamed.dl0;
import unnamed.e70;
import unnamed.f;
import unnamed.fb0;
import unnamed.g2;
import unnamed.ht0;
import unnamed.ki1;
import unnamed.kx0;
import unnamed.lc1;
import unnamed.lh;
import unnamed.lx;
import unnamed.m;
import unnamed.m30;
import unnamed.n30;
import unnamed.pc0;
import unnamed.ro0;
import unnamed.s3;
import unnamed.so0;
import unnamed.sv;
import unnamed.tr0;
import unnamed.tv;
import unnamed.uo0;
import unnamed.vo0;
import unnamed.x51;
import unnamed.xh1;
import unnamed.xo0;
import unnamed.y20;

public final class MainActivity extends n30 {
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
    public final g2 healthPermissionLauncher = o(new pc0("com.google.android.apps.healthdata", 1), new so0(this));
    /**
     * Non-null while a background health-data permission request is outstanding.
     * requestHcBackground answers BUSY instead of launching again while it is set.
     */
    public ht0 pendingHcResult;

    /**
     * The screen name from the "open" intent extra, waiting to be taken once by takeLaunchTarget.
     * It is static and volatile, so writes from the intent handlers are visible to reads on
     * another thread.
     */
    public static volatile String launchTarget = null;

    /**
     * Takes the fragment from F, or looks it up by the tag "flutter_fragment" when F is null.
     * xo0.y is given the engine only when neither yields a fragment or frag.e0.g is false.
     * Afterwards a new lx is built from flutterEngine.c.m, the string "olowo_walk/steps" and 1,
     * and an so0 wrapping this activity is passed to its b method.
     */
    @Override
    public final void g(y20 flutterEngine) {
        m30 frag = F;
        if (frag == null) {
            frag = (m30) ((b60) A.j).q.D("flutter_fragment");
        }
        if (frag == null || !frag.e0.g) {
            xo0.y(flutterEngine);
        }

        new lx(
                flutterEngine.c.m,
                "olowo_walk/steps",
                1
        ).b(new so0(this));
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
    public final void requestLastLocation(e70 callback) {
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
            callback.i(null);
            return;
        }

        // No cached fix, or it's stale —> ask for a fresh position.
        boolean stale = best != null && System.currentTimeMillis() - best.getTime() >= 2 * 60_000L;
        // Example: a fix taken 90 seconds ago is returned at once, while one taken 150 seconds ago
        // leads to a fresh request. Below API 30 the cached fix is returned even when it is stale
        // or null.
        if ((best != null && !stale) || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            callback.i(best);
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
            callback.i(best);
            return;
        }
        String finalProvider = provider;
        final Handler handler = new Handler(Looper.getMainLooper());
        final x51 done = new x51();
        // The same finish object, built with done, the callback and the cached fix, is handed to
        // both the 12-second timer and the current-location request, so both paths end in it.
        vo0 finish = new vo0(done, callback, best, 0);
        // Time out after 12 seconds.
        handler.postDelayed(new dl0(1, finish), 12_000);
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                s3.q(lm, finalProvider, getMainExecutor(), new ro0(handler, finish));
            } catch (SecurityException e) {
                // A permission failure during the request is reported through finish with null,
                // just like the early SecurityException case.
                finish.i(null);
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
        if (Build.VERSION.SDK_INT >= 29) {
            v.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Olowo Moves");
        }
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        // A null URI from insert, or a null stream below, ends in f.r("Couldn't save the image")
        // instead of sharing.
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
                f.r("Couldn't save the image");
            }
        } else {
            f.r("Couldn't save the image");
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
        // The locale country is used when the telephony value is null, when ki1.y0 reports it, or
        // when it is not two characters long.
        if (code == null || ki1.y0(code) || code.length() != 2) {
            code = Locale.getDefault().getCountry();
        }
        // Upper-casing with Locale.ROOT keeps locale-specific case rules out of the code. For
        // example, "ng" becomes "NG" on every device.
        return code.toUpperCase(Locale.ROOT);
    }

    /**
     * Static dispatcher for one request: the name is the string in call.j, and each branch reads
     * its named arguments through call.W. Any Exception thrown by a branch becomes
     * result.e("STEP_ERROR", message, null). An unmatched name reaches result.c().
     */
    public static final void handleMethodCall(MainActivity activity, fb0 call, ht0 result) {
        try {
            String str = (String) call.j;
            String str2;
            String str3;
            // The switch runs on the string's hashCode, and each case then confirms the name with
            // equals, because different strings can share a hash; a failed equals breaks out to
            // result.c().
            switch (str.hashCode()) {
                case -1996977039:
                    if (str.equals("updateDownload")) {
                        String str4 = (String) call.W("url");
                        if (str4 == null) {
                            str4 = "";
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
                            new Thread(new TaskRunnable(applicationContext, 1, str4)).start();
                        }
                        result.f(null);
                        return;
                    }
                    break;
                case -1808499524:
                    if (str.equals("shareImage")) {
                        byte[] bArr = (byte[]) call.W("bytes");
                        if (bArr == null) {
                            // Missing bytes are answered with NO_IMAGE. Save or share failures
                            // throw IOException and are reported as STEP_ERROR by the outer catch.
                            result.e("NO_IMAGE", "No image", null);
                        } else {
                            String str5 = (String) call.W("text");
                            activity.saveImageToGallery(bArr, str5 == null ? "" : str5);
                            result.f(null);
                        }
                        return;
                    }
                    break;
                case -1585288441:
                    if (str.equals("startRoute")) {
                        // The argument is read as Number, so either Integer or Long boxing is
                        // accepted; when absent, 0 is passed.
                        Number routeStart = (Number) call.W("start");
                        AppHelpers.startRouteService(activity, routeStart != null ? routeStart.longValue() : 0L);
                        result.f(null);
                        return;
                    }
                    break;
                case -1584470123:
                    if (str.equals("startSleep")) {
                        Boolean bool = (Boolean) call.W("snore");
                        SleepUtil.startSleep(activity, bool == null ? false : bool.booleanValue());
                        result.f(null);
                        return;
                    }
                    break;
                case -1477067101:
                    if (str.equals("countryCode")) {
                        Boolean bool2 = (Boolean) call.W("useLocation");
                        // useLocation defaults to true. Only an explicit false skips the location
                        // lookup and answers with getCountryCode directly.
                        if (!(bool2 != null ? bool2.booleanValue() : true)) {
                            result.f(activity.getCountryCode());
                        } else {
                            // result is not answered here; it travels into the uo0 callback
                            // together with the activity.
                            activity.requestLastLocation(new uo0(result, activity));
                        }
                        return;
                    }
                    break;
                case -1353157756:
                    if (str.equals("stopSpeech")) {
                        SpeechHelper.stop();
                        result.f(null);
                        return;
                    }
                    break;
                case -1263203643:
                    if (str.equals("openUrl")) {
                        String str6 = (String) call.W("url");
                        // A missing URL becomes "", which is still parsed and sent as a VIEW
                        // intent.
                        String str7 = str6 == null ? "" : str6;
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str7)).addFlags(268435456));
                        result.f(null);
                        return;
                    }
                    break;
                case -1183422280:
                    if (str.equals("requestHcBackground")) {
                        if (activity.pendingHcResult != null) {
                            result.e("BUSY", "Already asking", null);
                        } else {
                            // result is stored before the launch. If the launch throws, it is
                            // cleared again, so later requests are not wrongly refused as BUSY.
                            activity.pendingHcResult = result;
                            try {
                                activity.healthPermissionLauncher.A(lc1.N(new String[]{AppHelpers.readPermissionFor(a61.a(xh1.class)), "android.permission.health.READ_HEALTH_DATA_IN_BACKGROUND"}));
                            } catch (Exception e) {
                                activity.pendingHcResult = null;
                                result.e("HC_ERROR", e.getMessage(), null);
                            }
                        }
                        return;
                    }
                    break;
                case -1137852115:
                    if (str.equals("deleteNight")) {
                        Number nightStart = (Number) call.W("start");
                        SleepUtil.deleteNight(activity, nightStart != null ? nightStart.longValue() : 0L);
                        result.f(null);
                        return;
                    }
                    break;
                case -940738021:
                    if (str.equals("updateStatus")) {
                        // Reports a snapshot of AppUpdate's state, done, total and error as a map;
                        // error is null unless a download has set it.
                        result.f(tr0.c0(new kx0("state", AppUpdate.state), new kx0("done", AppUpdate.done), new kx0("total", AppUpdate.total), new kx0("error", AppUpdate.error)));
                        return;
                    }
                    break;
                case -900793381:
                    if (str.equals("mediaKey")) {
                        String str8 = (String) call.W("key");
                        if (str8 == null) {
                            str8 = "play_pause";
                        }
                        // "next" maps to 87 and "previous" to 88. Anything else, including the
                        // default "play_pause", keeps 85.
                        int i = 85;
                        if (str8.equals("next")) {
                            i = 87;
                        } else if (str8.equals("previous")) {
                            i = 88;
                        }
                        Object systemService = activity.getSystemService(Context.AUDIO_SERVICE);
                        AudioManager audioManager = (AudioManager) systemService;
                        // Both key events share one uptime timestamp and differ only in their
                        // action value, 0 then 1.
                        long uptimeMillis = SystemClock.uptimeMillis();
                        audioManager.dispatchMediaKeyEvent(new KeyEvent(uptimeMillis, uptimeMillis, 0, i, 0));
                        audioManager.dispatchMediaKeyEvent(new KeyEvent(uptimeMillis, uptimeMillis, 1, i, 0));
                        result.f(null);
                        return;
                    }
                    break;
                case -395357190:
                    if (str.equals("sleepState")) {
                        // The map keys "running", "start" and "listening" come from SleepUtil's
                        // recording flag, start time and snore setting.
                        result.f(tr0.c0(WalkSessionUtils.O("running", SleepUtil.isRecording()), WalkSessionUtils.O("start", SleepUtil.getSleepStartTime()), WalkSessionUtils.O("listening", SleepUtil.isSnoreEnabled())));
                        return;
                    }
                    break;
                case -75605811:
                    if (str.equals("getDays")) {
                        result.f(StepStore.getDays(activity));
                        return;
                    }
                    break;
                case 3019822:
                    if (str.equals("beep")) {
                        Integer num = (Integer) call.W("count");
                        // count defaults to 1 and long to false.
                        int intValue = num != null ? num.intValue() : 1;
                        Boolean bool3 = (Boolean) call.W("long");
                        SpeechHelper.beep(intValue, bool3 != null ? bool3.booleanValue() : false);
                        result.f(null);
                        return;
                    }
                    break;
                case 3540994:
                    if (str.equals("stop")) {
                        WalkSessionUtils.disableStepCounting(activity);
                        result.f(null);
                        return;
                    }
                    break;
                case 109641682:
                    if (str.equals("speak")) {
                        String str9 = (String) call.W("text");
                        if (str9 == null) {
                            str9 = "";
                        }
                        String str10 = (String) call.W("lang");
                        // A missing text is spoken as "" and a missing lang defaults to "en".
                        SpeechHelper.speak(activity, str9, str10 == null ? "en" : str10);
                        result.f(null);
                        return;
                    }
                    break;
                case 109757538:
                    if (str.equals("start")) {
                        WalkSessionUtils.enableStepCounting(activity);
                        result.f(null);
                        return;
                    }
                    break;
                case 168690192:
                    if (str.equals("setWidgetData")) {
                        Object obj = call.k;
                        // The whole argument object is passed on when it is a Map; otherwise tv.i
                        // is used.
                        Map map = obj instanceof Map ? (Map) obj : null;
                        TodayWidgetUpdater.setData(activity, map == null ? tv.i : map);
                        result.f(null);
                        return;
                    }
                    break;
                case 180592747:
                    if (str.equals("lastLocation")) {
                        // As with countryCode, the answer comes later from the callback wrapping
                        // result.
                        activity.requestLastLocation(new m(3, result));
                        return;
                    }
                    break;
                case 276669771:
                    if (str.equals("takeLaunchTarget")) {
                        // Reading and clearing make the value one-shot: a second call returns null
                        // until a new intent supplies "open".
                        String str11 = launchTarget;
                        launchTarget = null;
                        result.f(str11);
                        return;
                    }
                    break;
                case 389583415:
                    if (str.equals("musicApps")) {
                        List list = (List) call.W("packages");
                        if (list == null) {
                            list = sv.i;
                        }
                        Iterable<String> iterable = list;
                        ArrayList arrayList = new ArrayList();
                        // Keeps, in their original order, only the package names the package
                        // manager knows; a missing list uses sv.i. Duplicates in the input stay
                        // duplicated.
                        for (String str12 : iterable) {
                            try {
                                // From API 33 the lookup goes through lh.o with lh.u(). Older
                                // releases use the flags-int getPackageInfo.
                                if (Build.VERSION.SDK_INT >= 33) {
                                    lh.o(activity.getPackageManager(), str12, lh.u());
                                } else {
                                    activity.getPackageManager().getPackageInfo(str12, 0);
                                }
                                arrayList.add(str12);
                            } catch (PackageManager.NameNotFoundException e2) {
                                // not installed
                            }
                        }
                        result.f(arrayList);
                        return;
                    }
                    break;
                case 461619346:
                    if (str.equals("updateInstall")) {
                        result.f(AppUpdate.install(activity));
                        return;
                    }
                    break;
                case 475692306:
                    if (str.equals("sleepNights")) {
                        result.f(SleepUtil.getNights(activity));
                        return;
                    }
                    break;
                case 700214324:
                    if (str.equals("stopSession")) {
                        result.f(WalkSessionUtils.endWalkSession(activity));
                        return;
                    }
                    break;
                case 715614603:
                    if (str.equals("musicActive")) {
                        Object systemService2 = activity.getSystemService(Context.AUDIO_SERVICE);
                        result.f(Boolean.valueOf(((AudioManager) systemService2).isMusicActive()));
                        return;
                    }
                    break;
                case 971005237:
                    if (str.equals("isRunning")) {
                        // Reads the static flag from StepService directly, so the answer reflects
                        // the current process only.
                        boolean boolValue = StepService.isRunning;
                        result.f(Boolean.valueOf(boolValue));
                        return;
                    }
                    break;
                case 996852925:
                    if (str.equals("liveRoute")) {
                        result.f(AppHelpers.liveRouteJson());
                        return;
                    }
                    break;
                case 997906195:
                    if (str.equals("liveStats")) {
                        // Builds four live values, then adds the session status under keys
                        // prefixed with "session_". Example: a session key "running" becomes
                        // "session_running", so it cannot collide with the top-level "running".
                        // The LinkedHashMap keeps the session entries in their original order
                        // before tr0.e0 merges the two maps.
                        Map c0 = tr0.c0(WalkSessionUtils.O("cadence", StepCadence.getCadence()), WalkSessionUtils.O("activeToday", StepStore.getActiveToday(activity)), WalkSessionUtils.O("lastStepAt", StepStore.prefs(activity).getLong("last_step_at", 0L)), WalkSessionUtils.O("running", StepService.isRunning));
                        Map sessionStatus = WalkSessionUtils.getSessionStatus(activity);
                        LinkedHashMap linkedHashMap = new LinkedHashMap(tr0.b0(sessionStatus.size()));
                        Iterator it = sessionStatus.entrySet().iterator();
                        while (it.hasNext()) {
                            Object next = it.next();
                            linkedHashMap.put("session_" + ((Map.Entry) next).getKey(), ((Map.Entry) next).getValue());
                        }
                        result.f(tr0.e0(c0, linkedHashMap));
                        return;
                    }
                    break;
                case 1031952805:
                    if (str.equals("isSensorAvailable")) {
                        Object systemService3 = activity.getSystemService(Context.SENSOR_SERVICE);
                        // Answers true when getDefaultSensor(19) returns a sensor.
                        result.f(Boolean.valueOf(((SensorManager) systemService3).getDefaultSensor(19) != null));
                        return;
                    }
                    break;
                case 1258495001:
                    if (str.equals("setWatchLive")) {
                        Boolean bool4 = (Boolean) call.W("on");
                        StepStore.setWatchLive(activity, bool4 == null ? false : bool4.booleanValue());
                        // The step notification is rebuilt after the flag is stored, so it
                        // reflects the new watch setting.
                        WalkSessionUtils.updateStepNotification(activity);
                        result.f(null);
                        return;
                    }
                    break;
                case 1378677370:
                    if (str.equals("setSchedules")) {
                        String str13 = (String) call.W("json");
                        // The schedules JSON is stored as given, with "[]" when absent, and
                        // Reminders.scheduleAll then runs with the new value.
                        String str14 = str13 == null ? "[]" : str13;
                        SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("olowo_steps", 0);
                        sharedPreferences.edit().putString("schedules", str14).apply();
                        Reminders.scheduleAll(activity);
                        result.f(null);
                        return;
                    }
                    break;
                case 1401643886:
                    if (str.equals("setPrefs")) {
                        // Each of dataSaver, weekly and lang is written only when present, so a
                        // call can change one setting without resetting the others.
                        Boolean bool5 = (Boolean) call.W("dataSaver");
                        if (bool5 != null) {
                            boolean booleanValue2 = bool5.booleanValue();
                            SharedPreferences sharedPreferences2 = activity.getApplicationContext().getSharedPreferences("olowo_steps", 0);
                            sharedPreferences2.edit().putBoolean("data_saver", booleanValue2).apply();
                        }
                        Boolean bool6 = (Boolean) call.W("weekly");
                        if (bool6 != null) {
                            boolean booleanValue3 = bool6.booleanValue();
                            SharedPreferences sharedPreferences3 = activity.getApplicationContext().getSharedPreferences("olowo_steps", 0);
                            sharedPreferences3.edit().putBoolean("weekly_on", booleanValue3).apply();
                        }
                        String str15 = (String) call.W("lang");
                        if (str15 != null) {
                            SharedPreferences sharedPreferences4 = activity.getApplicationContext().getSharedPreferences("olowo_steps", 0);
                            SharedPreferences.Editor langEditor = sharedPreferences4.edit();
                            langEditor.putString("lang", str15);
                            langEditor.apply();
                            // Only a language change rebuilds the step notification.
                            WalkSessionUtils.updateStepNotification(activity);
                        }
                        // Reminders are rescheduled on every setPrefs call, even one that changed
                        // nothing.
                        Reminders.scheduleAll(activity);
                        result.f(null);
                        return;
                    }
                    break;
                case 1404470621:
                    if (str.equals("setStats")) {
                        Integer num2 = (Integer) call.W("streak");
                        int intValue2 = num2 != null ? num2.intValue() : 0;
                        SharedPreferences sharedPreferences5 = activity.getApplicationContext().getSharedPreferences("olowo_steps", 0);
                        sharedPreferences5.edit().putInt("streak", intValue2).apply();
                        result.f(null);
                        return;
                    }
                    break;
                case 1407616469:
                    if (str.equals("setWater")) {
                        Boolean bool7 = (Boolean) call.W("on");
                        StepStore.setWaterOn(activity, bool7 == null ? false : bool7.booleanValue());
                        Integer num3 = (Integer) call.W("every");
                        // Missing values fall back to 120 for every, 9 for from, 21 for until,
                        // 2500 for goal and 0 for ml. StepStore.putInt takes the value first, then
                        // the context and the key.
                        StepStore.putInt(num3 == null ? 120 : num3.intValue(), activity, "water_every");
                        Integer num4 = (Integer) call.W("from");
                        StepStore.putInt(num4 == null ? 9 : num4.intValue(), activity, "water_from");
                        Integer num5 = (Integer) call.W("until");
                        StepStore.putInt(num5 == null ? 21 : num5.intValue(), activity, "water_until");
                        Integer num6 = (Integer) call.W("goal");
                        StepStore.putInt(num6 == null ? 2500 : num6.intValue(), activity, "water_goal");
                        Integer num7 = (Integer) call.W("ml");
                        StepStore.putInt(num7 == null ? 0 : num7.intValue(), activity, "water_ml");
                        String str16 = (String) call.W("day");
                        SharedPreferences.Editor edit = StepStore.prefs(activity).edit();
                        // A missing day removes the stored water_day instead of keeping the old
                        // one.
                        if (str16 == null) {
                            edit.remove("water_day");
                        } else {
                            edit.putString("water_day", str16);
                        }
                        edit.apply();
                        // Widgets and reminders are refreshed after the water settings are saved,
                        // so both see the new values.
                        TodayWidgetUpdater.update(activity);
                        Reminders.scheduleAll(activity);
                        result.f(null);
                        return;
                    }
                    break;
                case 1484112759:
                    if (str.equals("appVersion")) {
                        PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                        String str17 = packageInfo.versionName;
                        if (str17 == null) {
                            // A package without a versionName is reported as "0.0.0".
                            str17 = "0.0.0";
                        }
                        result.f(str17);
                        return;
                    }
                    break;
                case 1529755131:
                    if (str.equals("openMusic")) {
                        String str18 = (String) call.W("package");
                        if (str18 == null) {
                            str18 = "";
                        }
                        Logger2.openApp(activity, str18);
                        result.f(null);
                        return;
                    }
                    break;
                case 1601252086:
                    if (str.equals("watchLiveState")) {
                        SharedPreferences sharedPreferences6 = activity.getApplicationContext().getSharedPreferences("olowo_steps", 0);
                        result.f(tr0.c0(WalkSessionUtils.O("on", StepStore.isWatchLive(activity)), WalkSessionUtils.O("steps", StepStore.getWatchSteps(activity)), WalkSessionUtils.O("at", sharedPreferences6.getLong("watch_at", 0L))));
                        return;
                    }
                    break;
                case 1617980263:
                    if (str.equals("stopRoute")) {
                        AppHelpers.stopRouteService(activity);
                        result.f(null);
                        return;
                    }
                    break;
                case 1618798581:
                    if (str.equals("stopSleep")) {
                        SleepUtil.stopSleep(activity);
                        result.f(null);
                        return;
                    }
                    break;
                case 1714310770:
                    if (str.equals("stopClip")) {
                        activity.stopPlayback();
                        result.f(null);
                        return;
                    }
                    break;
                case 1745725555:
                    if (str.equals("getActiveDays")) {
                        result.f(StepStore.getActiveDays(activity));
                        return;
                    }
                    break;
                case 1778535223:
                    if (str.equals("setReminderSettings")) {
                        Boolean bool8 = (Boolean) call.W("smart");
                        // Unlike setPrefs, an absent smart or inactivity value is stored as true
                        // rather than being left unchanged.
                        boolean z = true;
                        boolean booleanValue4 = bool8 != null ? bool8.booleanValue() : true;
                        Boolean bool9 = (Boolean) call.W("inactivity");
                        if (bool9 != null) {
                            z = bool9.booleanValue();
                        }
                        SharedPreferences sharedPreferences7 = activity.getApplicationContext().getSharedPreferences("olowo_steps", 0);
                        sharedPreferences7.edit().putBoolean("smart_reminders", booleanValue4).putBoolean("inactivity_reminders", z).apply();
                        Reminders.scheduleAll(activity);
                        result.f(null);
                        return;
                    }
                    break;
                case 1850541012:
                    if (str.equals("startSession")) {
                        // The stride must arrive as a Double and defaults to 0.7 when absent. The
                        // reply is the session status read after the start.
                        Double d = (Double) call.W("stride");
                        WalkSessionUtils.startWalkSession(activity, d != null ? d.doubleValue() : 0.7d);
                        result.f(WalkSessionUtils.getSessionStatus(activity));
                        return;
                    }
                    break;
                case 1878255780:
                    if (str.equals("playClip")) {
                        // Any earlier clip is stopped and released first, so only one player is
                        // ever held.
                        activity.stopPlayback();
                        String str19 = (String) call.W("path");
                        String str20 = str19 == null ? "" : str19;
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        try {
                            mediaPlayer.setDataSource(str20);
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
                        result.f(null);
                        return;
                    }
                    break;
                case 1964529811:
                    if (str.equals("getRoute")) {
                        Number routeStart = (Number) call.W("start");
                        result.f(AppHelpers.readRouteJson(activity, routeStart != null ? routeStart.longValue() : 0L));
                        return;
                    }
                    break;
                case 1984433450:
                    if (str.equals("setAuth")) {
                        String str21 = (String) call.W("token");
                        String str22 = (String) call.W("apiUrl");
                        SharedPreferences sharedPreferences8 = activity.getApplicationContext().getSharedPreferences("olowo_steps", 0);
                        SharedPreferences.Editor edit2 = sharedPreferences8.edit();
                        // A null token signs out: the token is removed and last_notif_id is reset
                        // to 0. apiUrl is written only when given, so an earlier URL stays.
                        if (str21 == null) {
                            edit2.remove("token").putLong("last_notif_id", 0L);
                        } else {
                            edit2.putString("token", str21);
                        }
                        if (str22 != null) {
                            edit2.putString("api_url", str22);
                        }
                        edit2.apply();
                        Context applicationContext = activity.getApplicationContext();
                        SharedPreferences sharedPreferences9 = applicationContext.getApplicationContext().getSharedPreferences("olowo_steps", 0);
                        // Reading the values back works straight after apply, because apply
                        // updates the in-memory preferences at once.
                        String string2 = sharedPreferences9.getString("token", null);
                        if (string2 != null) {
                            SharedPreferences sharedPreferences10 = applicationContext.getApplicationContext().getSharedPreferences("olowo_steps", 0);
                            String string3 = sharedPreferences10.getString("api_url", null);
                            // The CallbackTask thread starts only when both a token and an API URL
                            // are stored and AppHelpers.isInitialized is false. Setting the flag
                            // first stops later setAuth calls from starting it again.
                            if (string3 != null && !AppHelpers.isInitialized) {
                                AppHelpers.isInitialized = true;
                                new Thread(new CallbackTask(applicationContext, string3, string2, 1)).start();
                            }
                        }
                        result.f(null);
                        return;
                    }
                    break;
                case 1984605845:
                    if (str.equals("setGoal")) {
                        str3 = "goal";
                        Integer num8 = (Integer) call.W(str3);
                        // The goal defaults to 8000 and is stored under "goal"; the notification
                        // and the step widgets are then refreshed to show it.
                        int intValue3 = num8 != null ? num8.intValue() : 8000;
                        SharedPreferences sharedPreferences11 = activity.getApplicationContext().getSharedPreferences("olowo_steps", 0);
                        sharedPreferences11.edit().putInt(str3, intValue3).apply();
                        WalkSessionUtils.updateStepNotification(activity);
                        AppHelpers.updateStepsWidgets(activity);
                        result.f(null);
                        return;
                    }
                    break;
                case 2092265312:
                    if (str.equals("importNights")) {
                        str2 = "nights";
                        List list2 = (List) call.W(str2);
                        // A missing list is replaced by sv.i, and the reply is whatever
                        // SleepUtil.importNights returns.
                        result.f(SleepUtil.importNights(activity, list2 == null ? sv.i : list2));
                        return;
                    }
                    break;
            }
            // Reached only when no case name matched, including when the hash matched but equals
            // did not.
            result.c();
        } catch (Exception e3) {
            result.e("STEP_ERROR", e3.getMessage(), null);
        }
    }

}
