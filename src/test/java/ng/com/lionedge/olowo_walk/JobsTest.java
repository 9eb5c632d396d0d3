/*
 * Drives the app end to end under Robolectric from text scripts. Each test writes its commands to
 * a temporary file, Start.play runs them, and the captured standard output is searched for the
 * lines the app prints. Those lines include echoed commands ("> …"), channel answers ("-> method
 * value"), services, notifications, widgets, alarms and started activities. Some tests also read
 * the olowo_steps preferences, the routes directory or the update content URI directly to check
 * what the commands stored.
 */
package ng.com.lionedge.olowo_walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppHelpers;

/** Each job played from the README's start, with a short script, and what it prints. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"ng.com.lionedge.olowo_walk", "unnamed", "io.flutter"}, shadows = GeocoderShadow.class)
public final class JobsTest {

    // Points the script system property at a temporary file of the given lines and sends
    // System.out into a UTF-8 buffer with autoflush. It then runs Start and returns everything
    // printed.
    private static String play(String... lines) throws Exception {
        File script = File.createTempFile("script", ".txt");
        script.deleteOnExit();
        Files.write(script.toPath(), Arrays.asList(lines));
        // setProperty returns the previous value, which is kept so the finally block can restore
        // it or clear the property if there was none.
        String given = System.setProperty("script", script.getPath());
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        System.setOut(new PrintStream(seen, true, "UTF-8"));
        try {
            new Start().play();
        } finally {
            // Restoring output and the property in finally keeps the next test from inheriting
            // this script or this buffer, even when play throws.
            System.setOut(out);
            if (given == null) System.clearProperty("script");
            else System.setProperty("script", given);
        }
        return seen.toString("UTF-8");
    }

    // The same named store the app writes, read here to check values such as the goal, streak,
    // token and last notification id.
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("olowo_steps", Context.MODE_PRIVATE);
    }

    // Each part must appear somewhere as a substring. A failure prints the missing part together
    // with the whole output.
    private static void has(String out, String... parts) {
        for (String part : parts) assertTrue("missing " + part + " in\n" + out, out.contains(part));
    }

    @Test
    public void launchAnswersTheChannelAndTakesTheOpenTargetOnce() throws Exception {
        // The launch target from the open=history intent is handed out once: the second take
        // answers null, and a later open=sleep intent sets it again. An unknown method answers not
        // implemented, a non-numeric beep count gives STEP_ERROR, and openUrl starts a VIEW
        // activity.
        String out = play("intent open=history", "call appVersion", "call takeLaunchTarget", "call takeLaunchTarget",
                "call noSuchMethod {}", "call beep {\"count\": \"two\"}", "call openUrl {\"url\": \"https://example.org\"}",
                "activities", "intent open=sleep", "call takeLaunchTarget");
        has(out, "-> appVersion \"1.0.0\"", "-> takeLaunchTarget \"history\"\n", "-> takeLaunchTarget null",
                "-> noSuchMethod not implemented", "-> beep error STEP_ERROR ", "activity android.intent.action.VIEW https://example.org",
                "-> takeLaunchTarget \"sleep\"");
    }

    @Test
    public void stepCounterTotalsCountFromTheFirstAsBaseline() throws Exception {
        // The first reading of 1000 is the baseline, so the readings 1500 and 1600 make 600 steps
        // today. That 600 shows in getDays and in notification 4100.
        String out = play("call isSensorAvailable", "call start", "steps 1000", "steps 1500", "steps 1600", "call liveStats",
                "call getDays", "notifications", "call stop", "call isRunning");
        has(out, "-> isSensorAvailable true", "service StepService created", "\"running\":true", "\"lastStepAt\":",
                ":600}", "notification 4100 [step_counter] 600 steps today", "service StepService stopped, destroyed",
                "-> isRunning false");
    }

    @Test
    public void reachingTheGoalNotifiesAndStatsAreKept() throws Exception {
        // With the goal lowered to 500, reaching 600 steps posts notification 4200. The goal and
        // the streak sent by setStats are read back from the preferences.
        String out = play("call start", "steps 1000", "call setGoal {\"goal\": 500}", "steps 1600", "call getActiveDays",
                "call setStats {\"streak\": 4}", "notifications");
        has(out, "notification 4200 ", "-> getActiveDays {\"");
        assertEquals(4, prefs().getInt("streak", 0));
        assertEquals(500, prefs().getInt("goal", 0));
    }

    @Test
    public void walkSessionCountsItsStepsAndEnds() throws Exception {
        // The session starts with 0 steps counted today, after the 1000 baseline, so the reading
        // 1400 makes 400 session steps, 400 x 0.75 = 300 m, over the 180000 ms clock advance. A
        // second stopSession with no session answers start 0 and steps 0.
        String out = play("call start", "steps 1000", "call startSession {\"stride\": 0.75}", "steps 1200", "clock 180000",
                "steps 1400", "call liveStats", "notifications", "call stopSession", "notifications", "call stopSession");
        has(out, "\"session_running\":true", "\"session_steps\":400,\"session_distance\":300", "Walk: 400 steps",
                "-> stopSession {\"running\":false,\"start\":", "\"steps\":400,\"distance\":300,\"duration\":180000}",
                "-> stopSession {\"running\":false,\"start\":0,\"steps\":0");
        // Everything from the first stopSession answer on, including the later notification dump,
        // must lack the Walk line.
        String after = out.substring(out.indexOf("-> stopSession"));
        assertFalse(after, after.contains("Walk:"));
    }

    @Test
    public void stepsWidgetShowsAndRedrawsTodaysCount() throws Exception {
        // Baseline 1000, then 1300 gives 300 steps, and goal 1000 leaves 700 to go. The next
        // reading of 1400 must redraw the widget with 400 steps and 600 to go.
        String out = play("call start", "steps 1000", "steps 1300", "call setGoal {\"goal\": 1000}", "widgets", "steps 1400", "widgets");
        has(out, "widget 1 StepsWidget", "steps_count: 300", "steps_to_go: 700 to go", "steps_count: 400", "steps_to_go: 600 to go");
    }

    @Test
    public void todayWidgetShowsTheSentDataAndTheEmptyState() throws Exception {
        // setWidgetData with a streak and a badge fills the details line, and a call with no
        // arguments returns the widget to the plain "0 active min" line.
        String out = play("widgets", "call setWidgetData {\"streak\": 3, \"badge\": \"Lagoon walker\"}", "widgets",
                "call setWidgetData", "widgets");
        has(out, "widget 2 TodayWidget", "today_details: 0 active min · streak: 3 · badge: Lagoon walker");
        // Commands are echoed with a "> " prefix, so this slice starts at the last widgets
        // listing.
        String last = out.substring(out.lastIndexOf("> widgets"));
        has(last, "today_details: 0 active min\n");
    }

    @Test
    public void remindersScheduleFireAndSpeakPidgin() throws Exception {
        // Turns on Pidgin, hourly water reminders, an 18:30 walk schedule, and smart and
        // inactivity reminders, then fires alarms four times. Afterwards water is turned off and
        // unparseable schedule JSON is sent, and the last alarm listing must show neither WATER
        // nor WALK.
        String out = play("call setPrefs {\"weekly\": true, \"lang\": \"pcm\"}",
                "call setWater {\"on\": true, \"every\": 60, \"from\": 0, \"until\": 23, \"goal\": 2000, \"ml\": 250}",
                "call setSchedules {\"json\": \"[{\\\"label\\\": \\\"Evening walk\\\", \\\"hour\\\": 18, \\\"minute\\\": 30}]\"}",
                "call setReminderSettings {\"smart\": true, \"inactivity\": true}", "alarms", "fire", "fire", "fire", "fire",
                "notifications", "call setWater {\"on\": false}", "call setSchedules {\"json\": \"not json\"}", "alarms");
        has(out, ".WATER to .ReminderReceiver", ".WALK to .ReminderReceiver label=Evening walk", ".WEEKLY to", ".SMART to",
                "[reminders] Time to drink water", "You don drink 0 out of 2,000 ml", "-> setSchedules null");
        String last = out.substring(out.lastIndexOf("> alarms"));
        assertFalse(last, last.contains("WATER"));
        assertFalse(last, last.contains("WALK"));
    }

    @Test
    public void sleepNightIsSavedListedImportedAndDeleted() throws Exception {
        // A still reading, then a moved one, then five loud and quiet sound pairs, so the saved
        // night records movement and snoring.
        List<String> lines = new ArrayList<>(Arrays.asList("call startSleep {\"snore\": true}", "call sleepState", "accel 0 0 9.8",
                "accel 1.8 0.4 9.1"));
        for (int i = 0; i < 5; i++) lines.addAll(Arrays.asList("sound 3000 800", "sound 0 2200"));
        // After ten minutes the night is stopped and its clip is played. Two imported nights
        // follow, the first of them is deleted, and a clip path that does not exist must answer
        // STEP_ERROR with ENOENT.
        lines.addAll(Arrays.asList("clock 600000", "call stopSleep", "call sleepNights", "call playClip {\"path\": \"${path}\"}", "sounds",
                "call importNights {\"nights\": [{\"start\": 1700000000000, \"end\": 1700028000000}, {\"start\": 1700100000000, \"end\": 1700128000000}]}",
                "call deleteNight {\"start\": 1700000000000}", "call sleepNights", "call playClip {\"path\": \"/no/such.wav\"}"));
        String out = play(lines.toArray(new String[0]));
        has(out, "-> sleepState {\"running\":true,\"start\":", "service SleepService stopped, destroyed",
                "\"mic\":true,\"move\":[1", "\"snore\":[3,", "-> playClip null", "clip STARTED /", "-> importNights 2",
                "{\"start\":1700100000000", "-> playClip error STEP_ERROR /no/such.wav: open failed: ENOENT");
        Matcher clip = Pattern.compile("clip STARTED (.*\\.wav)").matcher(out);
        // The printed clip must be a file longer than the 44-byte canonical WAV header, so it
        // holds samples.
        assertTrue(out, clip.find() && new File(clip.group(1)).length() > 44);
        String last = out.substring(out.lastIndexOf("-> sleepNights"));
        assertFalse(last, last.contains("1700000000000"));
    }

    @Test
    public void routeIsRecordedSavedAndOnlyTheNewestSixtyKept() throws Exception {
        // Seeds 60 route files with modification times from 1000 to 60000 ms. Saving one more must
        // drop the oldest, 1000.json, so 60 remain.
        File dir = AppHelpers.getRoutesDir(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= 60; i++) {
            File old = new File(dir, (1000L * i) + ".json");
            Files.write(old.toPath(), "[]".getBytes(StandardCharsets.UTF_8));
            old.setLastModified(1000L * i);
        }
        List<String> lines = new ArrayList<>(Arrays.asList("call startRoute {\"start\": 1735000000000}"));
        // Five fixes 5 s apart at accuracy 5: i = 0 gives 6.5250 3.3810 and i = 4 gives 6.5262
        // 3.3822, which print as 6.525,3.381 and 6.5262,3.3822.
        for (int i = 0; i < 5; i++) lines.addAll(Arrays.asList("location 6.52" + (50 + 3 * i) + " 3.38" + (10 + 3 * i) + " 5", "clock 5000"));
        lines.addAll(Arrays.asList("call liveRoute", "call stopRoute", "call getRoute {\"start\": 1735000000000}",
                "call getRoute {\"start\": 1}"));
        String out = play(lines.toArray(new String[0]));
        has(out, "service RouteService created", "-> liveRoute \"[[6.525,3.381,", "[6.5262,3.3822,", "service RouteService stopped, destroyed",
                "-> getRoute \"[[6.525,3.381,", "-> getRoute \"[]\"");
        assertEquals(60, dir.listFiles().length);
        assertFalse(new File(dir, "1000.json").exists());
        assertTrue(new File(dir, "1735000000000.json").exists());
    }

    @Test
    public void speechAndBeeps() throws Exception {
        // Speech is printed with its language, and after the 2000 ms clock advance a beep count of
        // 3 appears as three identical tone lines.
        String out = play("call speak {\"text\": \"Well done\", \"lang\": \"en\"}", "speech", "call stopSpeech",
                "call beep {\"count\": 3}", "clock 2000", "sounds");
        has(out, "spoken \"Well done\" (en)", "-> stopSpeech null", "-> beep null", "tone 24 150 ms\n  tone 24 150 ms\n  tone 24 150 ms\n");
    }

    @Test
    public void musicAppsKeysAndState() throws Exception {
        // Of the two packages asked about, only the app's own is reported. Both packages are then
        // opened, and a media key appears as a down and an up event. musicActive turns true only
        // after music is switched on.
        String out = play("call musicApps {\"packages\": [\"org.example.player\", \"ng.com.lionedge.olowo_walk\"]}",
                "call openMusic {\"package\": \"ng.com.lionedge.olowo_walk\"}", "call openMusic {\"package\": \"org.example.player\"}",
                "activities", "call mediaKey {\"key\": \"previous\"}", "sounds", "call musicActive", "music on", "call musicActive");
        has(out, "-> musicApps [\"ng.com.lionedge.olowo_walk\"]", "activity ", "-> mediaKey null", "key 88 down\n  key 88 up",
                "-> musicActive false", "-> musicActive true");
    }

    @Test
    public void shareImageOpensTheChooserOrAnswersNoImage() throws Exception {
        // Sharing without bytes answers NO_IMAGE. With PNG bytes it opens a chooser carrying the
        // image type, the text extra and a MediaStore content URI.
        String out = play("call shareImage {}", "call shareImage {\"bytes\": \"base64:iVBORw0KGgo=\", \"text\": \"My walk\"}", "activities");
        has(out, "-> shareImage error NO_IMAGE", "android.intent.action.CHOOSER", "type=image/png",
                "android.intent.extra.TEXT=My walk", "content://media/external/images/media/");
    }

    @Test
    public void lastLocationAndCountryCode() throws Exception {
        // With useLocation false the answer comes from the telephony values, giving NG and then
        // GH. lastLocation is null until a fix arrives. A geocoder answer of ke gives KE, and with
        // the geocoder set to "-" the answer is GH again.
        String out = play("telephony ng ng", "call countryCode {\"useLocation\": false}", "telephony xyz gh",
                "call countryCode {\"useLocation\": false}", "call lastLocation", "clock 12000", "location 6.5244 3.3792 8",
                "call lastLocation", "geocoder ke", "call countryCode", "geocoder -", "call countryCode");
        has(out, "-> countryCode \"NG\"", "-> countryCode \"GH\"\n> call lastLocation", "-> lastLocation null",
                "-> lastLocation {\"lat\":6.5244,\"lng\":3.3792", "-> countryCode \"KE\"", "-> countryCode \"GH\"\n");
    }

    @Test
    public void updateDownloadsThenAsksToInstall() throws Exception {
        // Installing before any download answers missing. After the 570-byte download the status
        // is ready, but installing answers permission until installs are allowed, and then it
        // starts a VIEW of the provider URI.
        String out = play("call updateInstall", "call updateDownload {\"url\": \"${server}/files/OlowoMoves.apk\"}", "call updateStatus",
                "call updateInstall", "allow installs", "call updateInstall", "activities");
        has(out, "-> updateInstall \"missing\"", "-> updateStatus {\"state\":\"ready\",\"done\":570,\"total\":570",
                "-> updateInstall \"permission\"", "-> updateInstall \"started\"",
                "activity android.intent.action.VIEW content://ng.com.lionedge.olowo_walk.updates/OlowoMoves.apk type=application/vnd.android.package-archive");
        // Reading the same URI through the content resolver must return all 570 downloaded bytes.
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver()
                .openInputStream(Uri.parse("content://ng.com.lionedge.olowo_walk.updates/OlowoMoves.apk"))) {
            assertEquals(570, in.readAllBytes().length);
        }
        // A download of a file the server does not have must end in the error state.
        String bad = play("call updateDownload {\"url\": \"${server}/files/none.apk\"}", "call updateStatus");
        has(bad, "\"state\":\"error\"");
    }

    @Test
    public void notificationPollShowsOnlyNewItemsAndA401SignsOut() throws Exception {
        // The first poll shows no social notification. After ten minutes a new poll posts 5043 and
        // stores a positive last id. Signing in with a wrong token must remove the token and reset
        // the last id to 0.
        String out = play("call setAuth {\"token\": \"demo-token\", \"apiUrl\": \"${server}\"}", "notifications", "clock 600000",
                "call setAuth {\"token\": \"demo-token\"}", "notifications");
        String first = out.substring(0, out.indexOf("clock 600000"));
        assertFalse(first, first.contains("[social]"));
        has(out, "notification 5043 [social] ");
        assertTrue(prefs().getLong("last_notif_id", 0) > 0);
        play("call setAuth {\"token\": \"wrong\", \"apiUrl\": \"${server}\"}");
        assertFalse(prefs().contains("token"));
        assertEquals(0, prefs().getLong("last_notif_id", -1));
    }

    @Test
    public void watchLiveTurnsOnAndOff() throws Exception {
        // setWatchLive with no on argument turns the watch off.
        String out = play("call setWatchLive {\"on\": true}", "call watchLiveState", "call setWatchLive {}", "call watchLiveState");
        has(out, "-> watchLiveState {\"on\":true,", "-> watchLiveState {\"on\":false,");
    }

    @Test
    public void healthPermissionRequestIsAnsweredOnceAndBusyMeanwhile() throws Exception {
        // A second request while the first is pending answers BUSY. The first is then answered
        // true, and the next request is answered false.
        String out = play("call requestHcBackground", "call requestHcBackground", "permission yes",
                "call requestHcBackground", "permission no");
        has(out, "-> requestHcBackground error BUSY", "-> requestHcBackground true", "-> requestHcBackground false");
    }
}
