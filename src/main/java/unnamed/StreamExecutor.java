/* The executor that an audio stream runs its callback on. */
package unnamed;

import java.util.concurrent.Executor;

public interface StreamExecutor extends Executor {
}
