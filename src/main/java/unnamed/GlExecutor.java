/* Runs tasks on the GL thread's handler. */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public class GlExecutor implements Executor {
    private final Handler handler;

    public GlExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        // post queues the command on the handler's thread, so it always runs later and in post
        // order, never inline on the caller.
        handler.post(command);
    }
}
