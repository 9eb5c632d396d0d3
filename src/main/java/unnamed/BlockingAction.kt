/* The body that runBlocking runs on the calling thread's event loop. */
package unnamed

typealias BlockingAction = suspend Any?.() -> Any?
