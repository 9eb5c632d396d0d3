/* A coroutine context element under the given key (kotlin-stdlib's AbstractCoroutineContextElement). */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public abstract class ExceptionHandlerBase extends AbstractCoroutineContextElement {
    public ExceptionHandlerBase(CoroutineContext.Key<?> key) {
        super(key);
    }
}
