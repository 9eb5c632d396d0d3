/* A task's body: a suspending block run with the task as its receiver. */
package unnamed

typealias TaskBlock = suspend Any?.() -> Any?
