/* A shrunk runnable lambda; kind 4 notes that a processor's input surface request was cancelled. */
package unnamed;

import android.util.Log;

public final class IndexedAction implements Runnable {
    private final Object owner;
    private final int kind;
    private final Object argument;

    public IndexedAction(Object owner, int kind, Object argument) {
        this.owner = owner;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (kind == 4) {
            Log.d("SurfaceProcessor", owner + ": input surface request cancelled: " + argument);
        }
    }
}
