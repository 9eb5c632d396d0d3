/* An executor running on a delegate ExecutorService that can be shut down. */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class ShutdownableExecutor implements Executor {
    public final Object lock = new Object();
    public final ExecutorService delegate;

    public ShutdownableExecutor(ExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        synchronized (lock) {
            delegate.execute(command);
        }
    }
}
