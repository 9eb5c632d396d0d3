/*
 * Completes with the list of its inputs' values once all are done. With allMustSucceed a failed
 * input fails it; otherwise a failed input gives null in its place.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public final class CombinedFuture extends PendingFuture {
    public CombinedFuture(ArrayList<?> inputs, boolean allMustSucceed, Executor executor) {
        Object[] values = new Object[inputs.size()];
        AtomicInteger remaining = new AtomicInteger(values.length);
        if (values.length == 0) set(new ArrayList<>());
        for (int i = 0; i < values.length; i++) {
            ObservableFuture input = (ObservableFuture) inputs.get(i);
            int at = i;
            input.addListener(() -> {
                try {
                    values[at] = AppHelpers.getDone(input);
                } catch (ExecutionException | RuntimeException e) {
                    if (allMustSucceed) failWith(e instanceof ExecutionException ? e.getCause() : e);
                }
                if (remaining.decrementAndGet() == 0) set(new ArrayList<>(Arrays.asList(values)));
            }, executor);
        }
    }
}
