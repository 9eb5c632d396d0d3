/* The location request's timeout: ends it without a fresh fix. */
package unnamed;

public final class dl0 implements Runnable {
    private final e70 target;

    /* kind 1 is the timeout, the only one the app builds. */
    public dl0(int kind, e70 target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.i(null);
    }
}
