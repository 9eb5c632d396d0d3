/* The standard dispatcher for tasks whose context has none: kotlinx's Dispatchers.Default. */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class TaskDispatchers {
    public static final CoroutineDispatcher standard = Dispatchers.getDefault();
}
