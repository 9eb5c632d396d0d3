/* A task run inside the caller's suspension: when it ends after suspending, the caller resumes with its outcome. */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

open class ScopedTask(context: CoroutineContext, private val caller: Continuation<Any?>) : TaskJob(context) {
    override fun afterCompletion(outcome: Any?) {
        caller.resumeWith(toResult(outcome))
    }
}
