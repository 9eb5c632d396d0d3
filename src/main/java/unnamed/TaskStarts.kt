/* Starting a task's block: dispatched through the task's context, or at once on this thread. */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.startCoroutine

object TaskStarts {
    @JvmStatic
    fun startCancellable(block: TaskBlock, receiver: Any?, completion: TaskJob) {
        block.startCoroutine(receiver, completion)
    }

    // Runs block until it first suspends; returns COROUTINE_SUSPENDED then, else its value (a failure is thrown).
    @JvmStatic
    fun startUndispatchedOrReturn(task: TaskJob, receiver: Any?, block: TaskBlock): Any? {
        val result = try {
            block.startCoroutineUninterceptedOrReturn(receiver, task)
        } catch (e: Throwable) {
            FailedState(e)
        }
        if (result === COROUTINE_SUSPENDED) return result
        TaskJob.stateUpdater.compareAndSet(task, Unfinished.active, result)
        val state = TaskJob.stateUpdater.get(task)
        if (state is FailedState) throw state.cause
        return state
    }
}
