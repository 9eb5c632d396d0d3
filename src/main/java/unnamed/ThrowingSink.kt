/* A flow sink that may no longer take values: every emit throws the stored error. */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ThrowingSink(@JvmField val error: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = throw error
}
