/* Receives the values of a flow: kotlinx's FlowCollector. */
package unnamed

typealias FlowSink = kotlinx.coroutines.flow.FlowCollector<Any?>
