/* Runs a task after a delay, as ScheduledExecutorService.schedule does. */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public interface TaskScheduler {
    ScheduledFuture<?> schedule(Runnable task, long delay, TimeUnit unit);
}
