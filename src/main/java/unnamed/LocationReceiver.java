/* Receives the location that MainActivity.requestLastLocation found (null when there is none). */
package unnamed;

import android.location.Location;

public interface LocationReceiver {
    void onLocation(Location location);
}
