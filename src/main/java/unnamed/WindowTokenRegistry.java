/* Finds an activity by its window token; activities are held weakly. */
package unnamed;

import android.app.Activity;
import android.os.IBinder;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class WindowTokenRegistry {
    public final HashMap<IBinder, WeakReference<Activity>> activities = new HashMap<>();

    public void register(IBinder token, Activity activity) {
        activities.put(token, new WeakReference<>(activity));
    }
}
