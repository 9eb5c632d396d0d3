/* Client side of the remote permission-token callback: the Binder that calls go through. */
package unnamed;

import android.os.IBinder;

public final class PermissionTokenCallbackProxy {
    public final IBinder remote;

    public PermissionTokenCallbackProxy(IBinder remote) {
        this.remote = remote;
    }
}
