/* The camera runtime: its tracker, executor and the handler thread (null when none was made). */
package unnamed;

import android.os.HandlerThread;

import java.util.concurrent.Executor;

public class CameraRuntime {
    public final CameraTracker tracker;
    public final Executor executor;
    public final HandlerThread handlerThread;

    public CameraRuntime(CameraTracker tracker, Executor executor, HandlerThread handlerThread) {
        this.tracker = tracker;
        this.executor = executor;
        this.handlerThread = handlerThread;
    }
}
