/* countryCode's answer: looks the location's country up by Geocoder on a worker thread (CallbackTask case 18). */
package unnamed;

import android.location.Location;
import ng.com.lionedge.olowo_walk.MainActivity;

public final class uo0 implements e70 {
    private final ht0 result;
    private final MainActivity activity;

    public uo0(ht0 result, MainActivity activity) {
        this.result = result;
        this.activity = activity;
    }

    @Override
    public void i(Location location) {
        new Thread(new CallbackTask(activity, location, (CountryCodeCallback) result::f, 18)).start();
    }
}
