/* The location request's timeout: ends it without a fresh fix. */
package unnamed;

public final class LocationTimeout implements Runnable {
    private final LocationReceiver target;

    /* kind 1 is the timeout, the only one the app builds. */
    public LocationTimeout(int kind, LocationReceiver target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.onLocation(null);
    }
}
