/*
 * The step store under the name StepService uses. LOCK guards the read-modify-write of the step
 * keys; DEFAULT_HANDLER is the coroutine-context key of the uncaught-exception handler.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class WalkPrefs extends StepStore {
    public static final WalkPrefs LOCK = new WalkPrefs();
    public static final CoroutineExceptionHandler.Key DEFAULT_HANDLER = CoroutineExceptionHandler.Key;

    private WalkPrefs() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return prefs(context);
    }

    public static int getSavedSteps(Context context) {
        return todaySteps(context);
    }

    /** The floor for the shown total: the live watch's steps today. */
    public static int getBaseline(Context context) {
        return getWatchSteps(context);
    }

    public static int goalSteps(Context context) {
        return dailyGoal(context);
    }

    public static String pick(Context context, String en, String pidgin) {
        return localize(context, en, pidgin);
    }
}
