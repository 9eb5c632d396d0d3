/* Ends a location request once: the first of the fresh fix and the timeout wins; a missing fix falls back to the cached one. */
package unnamed;

import android.location.Location;

public final class vo0 implements e70 {
    private final x51 done;
    private final e70 callback;
    private final Location cached;

    /* kind 0 is the location request's end, the only one the app builds. */
    public vo0(x51 done, e70 callback, Location cached, int kind) {
        this.done = done;
        this.callback = callback;
        this.cached = cached;
    }

    @Override
    public void i(Location location) {
        if (done.element) return;
        done.element = true;
        callback.i(location != null ? location : cached);
    }
}
