/* The context a task runs in: kotlin's CoroutineContext. */
package unnamed

typealias TaskContext = kotlin.coroutines.CoroutineContext
