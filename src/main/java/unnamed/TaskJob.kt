/* Base of the tasks: a continuation whose state moves once from Unfinished to its outcome (a value or a FailedState). */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

abstract class TaskJob(final override val context: CoroutineContext) : Continuation<Any?> {
    @Volatile
    @JvmField
    var state: Any? = Unfinished.active

    override fun resumeWith(result: Result<Any?>) {
        complete(result.fold({ it }, { FailedState(it) }))
    }

    fun complete(outcome: Any?): Boolean {
        // The compareAndSet from Unfinished.active lets only the first outcome stick. A later
        // complete, resumeWith or cancelWith returns false and skips afterCompletion.
        if (!stateUpdater.compareAndSet(this, Unfinished.active, outcome)) return false
        afterCompletion(outcome)
        return true
    }

    protected open fun afterCompletion(outcome: Any?) {}

    /**
     * Cancelling is a failed completion, so it loses to any outcome already stored.
     */
    fun cancelWith(cause: Throwable) {
        complete(FailedState(cause))
    }

    @Suppress("UNUSED_PARAMETER")
    fun start(mode: StartMode, receiver: Any?, block: TaskBlock) {
        // The block starts with this job as its completion, so its return value or thrown error
        // comes back through resumeWith and then complete.
        TaskStarts.startCancellable(block, receiver, this)
    }

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<TaskJob, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(TaskJob::class.java, Any::class.java, "state")

        @JvmStatic
        fun toResult(outcome: Any?): Result<Any?> =
            if (outcome is FailedState) Result.failure(outcome.cause) else Result.success(outcome)
    }
}
