/* A channel of values (kotlinx's Channel); it is its own receive queue. */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ClosedReceiveChannelException

/**
 * Wraps a kotlinx Channel: receive gives a ChannelResult instead of throwing on closure, cancel
 * forwards to the channel, and queue is the wrapper itself.
 */
class ChannelTask(private val channel: Channel<Any?>) {
    val queue: ChannelTask get() = this

    @JvmField
    var closeCause: Throwable? = null

    suspend fun receive(): ChannelResult<Any?> = channel.receiveCatching()

    /**
     * A fresh ClosedReceiveChannelException is made only while closeCause is still null.
     */
    fun receiveException(): Throwable = closeCause ?: ClosedReceiveChannelException("Channel was closed")

    fun cancel(cause: CancellationException?) = channel.cancel(cause)
}
