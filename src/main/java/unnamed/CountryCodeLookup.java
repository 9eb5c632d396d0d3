/* countryCode's answer: looks the location's country up by Geocoder on a worker thread (CallbackTask case 18). */
package unnamed;

import android.location.Location;
import io.flutter.plugin.common.MethodChannel;
import ng.com.lionedge.olowo_walk.MainActivity;

public final class CountryCodeLookup implements LocationReceiver {
    private final MethodChannel.Result result;
    private final MainActivity activity;

    public CountryCodeLookup(MethodChannel.Result result, MainActivity activity) {
        this.result = result;
        this.activity = activity;
    }

    @Override
    public void onLocation(Location location) {
        new Thread(new CallbackTask(activity, location, (CountryCodeCallback) result::success, 18)).start();
    }
}
