/*
 * MainActivity's channel handler and its permission callback: method calls go to handleMethodCall;
 * the Health Connect permission answer goes to the waiting requestHcBackground result, true when
 * background reading was granted.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.Set;
import ng.com.lionedge.olowo_walk.MainActivity;

public final class StepsChannelHandler implements MethodChannel.MethodCallHandler, ActivityResultCallback {
    private final MainActivity activity;

    public StepsChannelHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        MainActivity.handleMethodCall(activity, call, result);
    }

    @Override
    public void onActivityResult(Object granted) {
        MethodChannel.Result result = activity.pendingHcResult;
        activity.pendingHcResult = null;
        if (result != null) result.success(((Set<?>) granted).contains("android.permission.health.READ_HEALTH_DATA_IN_BACKGROUND"));
    }
}
