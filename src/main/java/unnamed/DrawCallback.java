/*
 * A shrunk runnable lambda run on a first draw; kind 15: the platform view's container has drawn, so
 * the platform view's frame-available action is posted 128 ms later.
 */
package unnamed;

import android.view.View;

public final class DrawCallback implements Runnable {
    private final int kind;
    private final Object owner;

    public DrawCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (kind == 15) {
            AttachStateListener listener = (AttachStateListener) owner;
            ((View) listener.owner).postDelayed((Runnable) listener.extra, 128);
        }
    }
}
