/* Completes its future with a value or a failure; cancellation listeners run when the future is cancelled. */
package unnamed;

import java.util.concurrent.Executor;

public final class FutureCompleter {
    public CompleterFuture future;
    public PendingFuture cancellationFuture;
    public Object tag;

    public boolean set(Object value) {
        return future != null && future.set(value);
    }

    public boolean setException(Throwable t) {
        return future != null && future.failWith(t);
    }

    public void addCancellationListener(Runnable listener, Executor executor) {
        if (cancellationFuture != null) cancellationFuture.addListener(listener, executor);
    }
}
