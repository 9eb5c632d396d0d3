/* Small runnable steps; 5: cancel the held future (cancelling a result reaches its input). */
package unnamed;

import java.util.concurrent.Future;

public final class RunnableLambda implements Runnable {
    private final int id;
    private final Object target;

    public RunnableLambda(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void run() {
        if (id != 5) throw new IllegalArgumentException("runnable " + id);
        ((Future<?>) target).cancel(true);
    }
}
