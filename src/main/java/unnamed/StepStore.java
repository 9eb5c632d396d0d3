/*
 * The app's preference and step store: the "olowo_steps" shared preferences, where d_<yyyy-MM-dd>
 * keys hold each day's steps and a_<yyyy-MM-dd> keys each day's active (60-step) minutes, beside
 * the goal, the language and the watch and water settings. Prefs, WalkPrefs and AppRegistry are
 * the same store under other names.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class StepStore {
    protected StepStore() {
    }

    public static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("olowo_steps", Context.MODE_PRIVATE);
    }

    public static String todayKey() {
        return day(System.currentTimeMillis());
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    /** The second wording is the Pidgin one, chosen when the "lang" setting is "pcm". */
    public static String localize(Context context, String en, String pidgin) {
        return "pcm".equals(prefs(context).getString("lang", "en")) ? pidgin : en;
    }

    public static String stringPref(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    /** Today's count from the phone, or the live watch's when that is higher. */
    public static int todaySteps(Context context) {
        return Math.max(prefs(context).getInt("d_" + todayKey(), 0), getWatchSteps(context));
    }

    public static int dailyGoal(Context context) {
        return prefs(context).getInt("goal", 8000);
    }

    public static HashMap<String, Integer> stepHistory(Context context) {
        return new HashMap<>(byDay(context, "d_"));
    }

    public static Map<String, Integer> getDays(Context context) {
        Map<String, Integer> days = byDay(context, "d_");
        days.put(todayKey(), todaySteps(context));
        return days;
    }

    public static Map<String, Integer> getActiveDays(Context context) {
        return byDay(context, "a_");
    }

    public static int getActiveToday(Context context) {
        return prefs(context).getInt("a_" + todayKey(), 0);
    }

    /** The watch's steps count only while watch-live is on and were reported today. */
    public static int getWatchSteps(Context context) {
        SharedPreferences sp = prefs(context);
        if (!sp.getBoolean("watch_live", false)) return 0;
        return day(sp.getLong("watch_at", 0L)).equals(todayKey()) ? sp.getInt("watch_steps", 0) : 0;
    }

    public static boolean isWatchLive(Context context) {
        return prefs(context).getBoolean("watch_live", false);
    }

    public static void setWatchLive(Context context, boolean on) {
        prefs(context).edit().putBoolean("watch_live", on).apply();
    }

    public static void setWaterOn(Context context, boolean on) {
        prefs(context).edit().putBoolean("water_on", on).apply();
    }

    public static void putInt(int value, Context context, String key) {
        prefs(context).edit().putInt(key, value).apply();
    }

    private static Map<String, Integer> byDay(Context context, String prefix) {
        TreeMap<String, Integer> days = new TreeMap<>();
        for (Map.Entry<String, ?> e : prefs(context).getAll().entrySet()) {
            if (e.getKey().startsWith(prefix) && e.getValue() instanceof Integer) {
                days.put(e.getKey().substring(2), (Integer) e.getValue());
            }
        }
        return days;
    }
}
