/* lastLocation's answer: the fix as {lat, lng, accuracy, time}, or null when there is none. */
package unnamed;

import android.location.Location;
import io.flutter.plugin.common.MethodChannel;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class LastLocationAnswer implements LocationReceiver {
    private final MethodChannel.Result result;

    /* kind 3 is the lastLocation answer, the only one the app builds. */
    public LastLocationAnswer(int kind, MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public void onLocation(Location location) {
        result.success(location == null ? null : MapsKt.mapOf(TuplesKt.to("lat", location.getLatitude()), TuplesKt.to("lng", location.getLongitude()),
                TuplesKt.to("accuracy", (double) location.getAccuracy()), TuplesKt.to("time", location.getTime())));
    }
}
