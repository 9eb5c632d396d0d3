/* Iterates a channel's queue: hasNext receives the next value into receiveResult (channelClosed when the channel failed). */
package unnamed

class QueueIterator(@JvmField val queue: ChannelTask) {
    @JvmField
    var receiveResult: Any? = ChannelSymbols.noReceiveResult

    suspend fun hasNext(): Boolean {
        val r = queue.receive()
        if (r.isSuccess) {
            receiveResult = r.getOrThrow()
            return true
        }
        queue.closeCause = r.exceptionOrNull() ?: return false
        receiveResult = ChannelSymbols.channelClosed
        return true
    }
}
