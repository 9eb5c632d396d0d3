/* lastLocation's answer: the fix as {lat, lng, accuracy, time}, or null when there is none. */
package unnamed;

import android.location.Location;

public final class m implements e70 {
    private final ht0 result;

    /* kind 3 is the lastLocation answer, the only one the app builds. */
    public m(int kind, ht0 result) {
        this.result = result;
    }

    @Override
    public void i(Location location) {
        result.f(location == null ? null : tr0.c0(new kx0("lat", location.getLatitude()), new kx0("lng", location.getLongitude()),
                new kx0("accuracy", (double) location.getAccuracy()), new kx0("time", location.getTime())));
    }
}
