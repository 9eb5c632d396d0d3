/* Receives the current location (API 30): cancels the timeout and ends the request with the fix. */
package unnamed;

import android.location.Location;
import android.os.Handler;
import java.util.function.Consumer;

public final class CurrentLocationConsumer implements Consumer<Location> {
    private final Handler timer;
    private final LocationReceiver finish;

    public CurrentLocationConsumer(Handler timer, LocationReceiver finish) {
        this.timer = timer;
        this.finish = finish;
    }

    @Override
    public void accept(Location location) {
        timer.removeCallbacksAndMessages(null);
        finish.onLocation(location);
    }
}
