/*
 * MainActivity's channel handler and its permission callback: method calls go to handleMethodCall;
 * the Health Connect permission answer goes to the waiting requestHcBackground result, true when
 * background reading was granted.
 */
package unnamed;

import java.util.Set;
import ng.com.lionedge.olowo_walk.MainActivity;

public final class so0 implements lx.Handler, g2.Callback {
    private final MainActivity activity;

    public so0(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMethodCall(fb0 call, ht0 result) {
        MainActivity.handleMethodCall(activity, call, result);
    }

    @Override
    public void onActivityResult(Object granted) {
        ht0 result = activity.pendingHcResult;
        activity.pendingHcResult = null;
        if (result != null) result.f(((Set<?>) granted).contains("android.permission.health.READ_HEALTH_DATA_IN_BACKGROUND"));
    }
}
