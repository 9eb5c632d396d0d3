/* Markers of a channel iterator: no value received yet, and the channel closed (kotlinx.coroutines' Symbol). */
package unnamed;

import kotlinx.coroutines.internal.Symbol;

public final class ChannelSymbols {
    public static final Object noReceiveResult = new Symbol("NO_RECEIVE_RESULT");
    public static final Object channelClosed = new Symbol("CLOSED");

    private ChannelSymbols() {
    }
}
