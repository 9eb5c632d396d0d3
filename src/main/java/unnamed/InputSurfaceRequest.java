/*
 * A request for an input surface of a given resolution. It is serviced once a surface is provided
 * or it is cancelled; a surface provided after cancelling is handed back to its release listener.
 */
package unnamed;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class InputSurfaceRequest {
    public final Size resolution;
    public final boolean isPrimary;
    private Surface surface;
    private boolean cancelled;
    private Executor cancelExecutor;
    private Runnable cancelListener;

    public InputSurfaceRequest(Size resolution, boolean isPrimary) {
        this.resolution = resolution;
        this.isPrimary = isPrimary;
    }

    public synchronized boolean isServiced() {
        return surface != null || cancelled;
    }

    public synchronized void setCancelListener(Executor executor, Runnable listener) {
        cancelExecutor = executor;
        cancelListener = listener;
    }

    public synchronized void cancel() {
        if (cancelled) {
            return;
        }
        cancelled = true;
        if (cancelListener != null) {
            cancelExecutor.execute(cancelListener);
        }
    }

    public synchronized void provideSurface(Surface provided, Executor executor, Consumer<Object> releaseListener) {
        if (cancelled) {
            executor.execute(() -> releaseListener.accept(provided));
        } else {
            surface = provided;
        }
    }
}
