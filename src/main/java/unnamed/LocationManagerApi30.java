/* API 30 call: asks the location manager for one current fix from a provider. */
package unnamed;

import android.location.Location;
import android.location.LocationManager;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public final class LocationManagerApi30 {
    public static void getCurrentLocation(LocationManager manager, String provider, Executor executor, Consumer<Location> consumer) {
        manager.getCurrentLocation(provider, null, executor, consumer);
    }
}
