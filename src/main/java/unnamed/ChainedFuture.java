/* Listens on an input future and completes with the transform of its value, or with its failure. */
package unnamed;

import java.util.concurrent.ExecutionException;

public final class ChainedFuture extends PendingFuture implements Runnable {
    private final FutureTransform transform;
    private final ObservableFuture input;

    public ChainedFuture(FutureTransform transform, ObservableFuture input) {
        this.transform = transform;
        this.input = input;
    }

    @Override
    public void run() {
        try {
            set(transform.apply(AppHelpers.getDone(input)));
        } catch (ExecutionException e) {
            failWith(e.getCause());
        } catch (Exception e) {
            failWith(e);
        }
    }
}
