/* Stand-in for AndroidX's ActivityResultLauncher: launch(input) starts the contract's activity for a result, which goes to the callback. */
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;
import androidx.health.connect.client.permission.HealthDataRequestPermissionsActivityContract;

public final class ActivityResultLauncher {
    private final Activity activity;
    private final int requestCode;
    private final HealthDataRequestPermissionsActivityContract contract;
    private final ActivityResultCallback callback;

    public ActivityResultLauncher(Activity activity, int requestCode, HealthDataRequestPermissionsActivityContract contract, ActivityResultCallback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public void launch(Object input) {
        activity.startActivityForResult(contract.createIntent(input), requestCode);
    }

    /**
     * AndroidX's launcher has no such method; here the host activity's onActivityResult calls it
     * to pass the parsed result to the callback.
     */
    public void deliver(int resultCode, Intent data) {
        callback.onActivityResult(contract.parseResult(resultCode, data));
    }
}
