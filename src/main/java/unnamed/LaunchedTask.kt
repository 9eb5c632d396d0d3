/* A launched task nobody waits for: a failure other than cancellation goes to the context's exception handler. */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

@Suppress("UNUSED_PARAMETER")
class LaunchedTask(context: CoroutineContext, active: Boolean) : TaskJob(context) {
    @OptIn(InternalCoroutinesApi::class)
    override fun afterCompletion(outcome: Any?) {
        if (outcome is FailedState && outcome.cause !is CancellationException) handleCoroutineException(context, outcome.cause)
    }
}
