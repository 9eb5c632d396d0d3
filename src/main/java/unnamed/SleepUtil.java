/*
 * The sleep side of the channel, and two shrunk library helpers that share the class. startSleep and
 * stopSleep start and stop SleepService; isRecording, getSleepStartTime and isSnoreEnabled read its
 * state. Nights are the session files <start>.json in filesDir/sleep, with their clips
 * clip_<start>_<at>.wav: getNights reads them newest first as maps, deleteNight removes one night,
 * importNights writes the nights it is given that are not on disk yet, and pruneSessions keeps the
 * newest 60. equalsNullable is null-safe equality, parse reads a "type/subtype" media type, and
 * awaitFileOperation runs a suspending operation on a file and gives the file back.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONObject;

import ng.com.lionedge.olowo_walk.SleepService;

public final class SleepUtil {
    private SleepUtil() {
    }

    private static final Pattern MEDIA_TYPE = Pattern.compile("([a-zA-Z0-9-!#$%&'*.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*.^_`{|}~]+)");

    public static boolean equalsNullable(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static MimeType parse(String text) {
        Matcher matcher = MEDIA_TYPE.matcher(text);
        if (!matcher.lookingAt()) {
            throw new IllegalArgumentException("No subtype found for: \"" + text + '"');
        }
        return new MimeType(text, matcher.group(1).toLowerCase(), matcher.group(2).toLowerCase());
    }

    /** Resumes through FileContinuation, which hands back nulls and keeps the file in data. */
    public static Object awaitFileOperation(File file, Function2<File, Continuation, Object> operation, Continuation completion) {
        FileContinuation state;
        if (completion instanceof FileContinuation && (((FileContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            state = (FileContinuation) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new FileContinuation(completion);
        }
        if (state.label == 0) {
            ResultKt.throwOnFailure(state.result);
            state.data = file;
            state.label = 1;
            if (operation.invoke(file, state) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        } else {
            ResultKt.throwOnFailure(state.result);
        }
        return state.data;
    }

    public static File getSleepDirectory(Context context) {
        File directory = new File(context.getFilesDir(), "sleep");
        directory.mkdirs();
        return directory;
    }

    public static void startSleep(Context context, boolean snore) {
        context.startForegroundService(new Intent(context, SleepService.class).putExtra("snore", snore));
    }

    public static void stopSleep(Context context) {
        context.stopService(new Intent(context, SleepService.class));
    }

    public static boolean isRecording() {
        return SleepService.tracking;
    }

    public static long getSleepStartTime() {
        return SleepService.startTime;
    }

    public static boolean isSnoreEnabled() {
        return SleepService.snoreTracking;
    }

    /** Each night as {start, end, mic, move, snore, clips: [{path, at}]}, newest first; unreadable files are left out. */
    public static List<Object> getNights(Context context) {
        List<Object> nights = new ArrayList<>();
        for (File file : sessionFiles(context)) {
            try {
                nights.add(toJava(new JSONObject(FileUtil.readText(file))));
            } catch (Exception ignored) {
                // A damaged file is skipped
            }
        }
        return nights;
    }

    public static void deleteNight(Context context, long start) {
        File[] files = getSleepDirectory(context).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (name.equals(start + ".json") || name.startsWith("clip_" + start + "_")) {
                file.delete();
            }
        }
    }

    /** Writes each given night (a map with a "start") that has no file yet; answers how many were written. */
    public static int importNights(Context context, List<?> nights) {
        int imported = 0;
        for (Object night : nights) {
            if (!(night instanceof Map) || !(((Map<?, ?>) night).get("start") instanceof Number)) {
                continue;
            }
            File file = new File(getSleepDirectory(context), ((Number) ((Map<?, ?>) night).get("start")).longValue() + ".json");
            if (!file.exists()) {
                FileUtil.writeText(file, new JSONObject((Map<?, ?>) night).toString());
                imported++;
            }
        }
        return imported;
    }

    public static void pruneSessions(Context context) {
        Iterator<File> old = Lists.drop(sessionFiles(context), 60).iterator();
        while (old.hasNext()) {
            deleteNight(context, start(old.next()));
        }
    }

    /** The session files, newest start first. */
    private static List<File> sessionFiles(Context context) {
        List<File> files = new ArrayList<>();
        File[] all = getSleepDirectory(context).listFiles();
        for (File file : all == null ? new File[0] : all) {
            if (file.getName().matches("\\d+\\.json")) {
                files.add(file);
            }
        }
        files.sort((first, second) -> Long.compare(start(second), start(first)));
        return files;
    }

    private static long start(File file) {
        String name = file.getName();
        return Long.parseLong(name.substring(0, name.length() - 5));
    }

    /** JSON objects and arrays as maps and lists, for the method channel. */
    private static Object toJava(Object value) throws Exception {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toJava(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
