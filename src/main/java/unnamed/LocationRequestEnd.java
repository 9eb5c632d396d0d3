/* Ends a location request once: the first of the fresh fix and the timeout wins; a missing fix falls back to the cached one. */
package unnamed;

import android.location.Location;
import kotlin.jvm.internal.Ref;

public final class LocationRequestEnd implements LocationReceiver {
    private final Ref.BooleanRef done;
    private final LocationReceiver callback;
    private final Location cached;

    /* kind 0 is the location request's end, the only one the app builds. */
    public LocationRequestEnd(Ref.BooleanRef done, LocationReceiver callback, Location cached, int kind) {
        this.done = done;
        this.callback = callback;
        this.cached = cached;
    }

    @Override
    public void onLocation(Location location) {
        if (done.element) return;
        done.element = true;
        callback.onLocation(location != null ? location : cached);
    }
}
