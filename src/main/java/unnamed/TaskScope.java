/* Something that tasks are launched in: it gives their base context. */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface TaskScope {
    CoroutineContext context();
}
