/* A future result that runs listeners on an executor when it completes. */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface AsyncResult extends Future {
    void addListener(Runnable listener, Executor executor);
}
