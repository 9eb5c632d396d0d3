/* A scoped task started on the caller's thread in a context with other thread-context values. */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class UndispatchedTask(context: CoroutineContext, caller: Continuation<Any?>) : ScopedTask(context, caller) {
    val taskContext: CoroutineContext get() = context
}
