/* The empty coroutine context. */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyTaskContext {
    /**
     * Holds no elements, so fold returns its initial value and get returns null for every key.
     */
    public static final CoroutineContext instance = EmptyCoroutineContext.INSTANCE;
}
