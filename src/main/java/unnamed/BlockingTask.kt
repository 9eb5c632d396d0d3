/* The task of runBlocking: runs on the blocked thread's event loop and wakes that thread when it ends. */
package unnamed

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

class BlockingTask(context: CoroutineContext, private val thread: Thread, @JvmField val eventLoop: ThreadLoops?) :
    TaskJob(context) {
    override fun afterCompletion(outcome: Any?) {
        if (Thread.currentThread() !== thread) LockSupport.unpark(thread)
    }
}
