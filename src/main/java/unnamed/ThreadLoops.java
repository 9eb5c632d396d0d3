/* A thread's event loop: a dispatcher that queues tasks for the thread that owns it, which runs them in processNextEvent. */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.locks.LockSupport;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ThreadLoops extends CoroutineDispatcher {
    private static final ThreadLocal<ThreadLoops> loops = ThreadLocal.withInitial(ThreadLoops::new);
    private final Thread thread = Thread.currentThread();
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private int useCount;

    public static ThreadLoops current() {
        return loops.get();
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        synchronized (queue) {
            queue.add(block);
        }
        LockSupport.unpark(thread);
    }

    // Runs one queued task; returns 0 when more are waiting, else Long.MAX_VALUE (wait until woken).
    public long processNextEvent() {
        Runnable next;
        synchronized (queue) {
            next = queue.poll();
        }
        if (next != null) next.run();
        synchronized (queue) {
            return queue.isEmpty() ? Long.MAX_VALUE : 0L;
        }
    }

    public void incrementUseCount(boolean unconfined) {
        useCount++;
    }

    // The last user lets the thread's loop go.
    public void decrementUseCount(boolean unconfined) {
        if (--useCount == 0 && loops.get() == this) loops.remove();
    }
}
