/*
 * A shrunk runnable lambda posted to the main thread; kind 2 reports to a TypefaceResultCallback that
 * its font could not be loaded, which leaves the TextView's typeface as it is.
 */
package unnamed;

public final class IndexedCallback implements Runnable {
    private final int kind;
    private final Object owner;

    public IndexedCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (kind == 2) {
            android.util.Log.d("TypefaceResultCallback", "font not loaded for " + owner);
        }
    }
}
