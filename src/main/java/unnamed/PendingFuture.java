/* A future completed from outside: set, failWith or cancel; listeners run once when it is done. */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future completed from outside exactly once: set, failWith and cancel all go through finish,
 * and only the first of them takes effect. Listeners added before completion are queued with their
 * executors and run once finish has left the lock; listeners added later run at once. get waits on
 * the object's monitor until finish calls notifyAll, then turns the outcome into a value, an
 * ExecutionException or a CancellationException.
 */
public class PendingFuture implements ObservableFuture {
    /**
     * Each entry is a pair {listener, executor}.
     */
    private final List<Object[]> listeners = new ArrayList<>();
    private boolean done, cancelled;
    private Object value;
    private Throwable failure;

    public boolean set(Object v) {
        return finish(v, null, false);
    }

    public boolean failWith(Throwable t) {
        return finish(null, t, false);
    }

    @Override
    public boolean cancel(boolean mayInterrupt) {
        // mayInterrupt is ignored; cancelling only marks the future as done and cancelled.
        return finish(null, null, true);
    }

    private boolean finish(Object v, Throwable t, boolean cancel) {
        List<Object[]> run;
        synchronized (this) {
            if (done) return false;
            done = true;
            value = v;
            failure = t;
            cancelled = cancel;
            // The queue is copied and cleared under the lock, so each queued listener runs exactly
            // once.
            run = new ArrayList<>(listeners);
            listeners.clear();
            notifyAll();
        }
        // Listeners run after the synchronized block, so a slow executor does not hold the
        // future's lock.
        for (Object[] l : run) ((Executor) l[1]).execute((Runnable) l[0]);
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (!done) {
                listeners.add(new Object[] {listener, executor});
                return;
            }
        }
        // Runs at once because the future is already done and finish will not run again.
        executor.execute(listener);
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (!done) wait();
        return outcome();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        // Waits in slices of whole milliseconds, at least 1, and rechecks the remaining time after
        // each wake-up; for example, 2.5 ms left waits 2 ms.
        for (long left; !done; wait(Math.max(1, left / 1000000))) if ((left = end - System.nanoTime()) <= 0) throw new TimeoutException();
        return outcome();
    }

    private Object outcome() throws ExecutionException {
        if (cancelled) throw new CancellationException();
        if (failure != null) throw new ExecutionException(failure);
        return value;
    }
}
