/* A task started on another dispatcher. decision: 0 undecided, 1 the caller suspended, 2 the task ended first. */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted

class DispatchedTask(context: CoroutineContext, private val caller: Continuation<Any?>) : TaskJob(context) {
    @Volatile
    @JvmField
    var decision = 0

    // The caller resumes on its own dispatcher, unless the task ended before the caller suspended.
    override fun afterCompletion(outcome: Any?) {
        if (decisionUpdater.compareAndSet(this, 0, 2)) return
        caller.intercepted().resumeWith(toResult(outcome))
    }

    companion object {
        @JvmField
        val decisionUpdater: AtomicIntegerFieldUpdater<DispatchedTask> =
            AtomicIntegerFieldUpdater.newUpdater(DispatchedTask::class.java, "decision")
    }
}
