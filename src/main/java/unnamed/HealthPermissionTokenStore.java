/* Keeps the Health Connect permission token in the context's preferences. */
package unnamed;

import android.content.Context;

public final class HealthPermissionTokenStore {
    public final Context context;

    public HealthPermissionTokenStore(Context context) {
        this.context = context;
    }
}
