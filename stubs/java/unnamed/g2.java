/* Stand-in for AndroidX's ActivityResultLauncher: A(input) starts the contract's activity for a result, which goes to the callback. */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public final class g2 {
    public interface Callback {
        void onActivityResult(Object result);
    }

    private final Activity activity;
    private final int requestCode;
    private final pc0 contract;
    private final Callback callback;

    g2(Activity activity, int requestCode, pc0 contract, Callback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public void A(Object input) {
        activity.startActivityForResult(contract.createIntent(input), requestCode);
    }

    void deliver(int resultCode, Intent data) {
        callback.onActivityResult(contract.parseResult(resultCode, data));
    }
}
