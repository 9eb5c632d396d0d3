/* Runs when a future is done and hands its value (or the cause of its failure) to a listener. */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class ListenerLambda implements Runnable {
    private final Future<?> future;
    private final FutureListener listener;

    public ListenerLambda(Future<?> future, int id, FutureListener listener) {
        this.future = future;
        this.listener = listener;
    }

    @Override
    public void run() {
        Object value;
        try {
            value = AppHelpers.getDone(future);
        } catch (ExecutionException e) {
            listener.onFailure(e.getCause());
            return;
        } catch (RuntimeException | Error e) {
            listener.onFailure(e);
            return;
        }
        listener.onSuccess(value);
    }
}
