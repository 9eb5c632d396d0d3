/*
 * Flutter's basic message channel as the pigeon code uses it: a named channel on a messenger whose
 * messages travel encoded by the codec. The handler gets each message decoded; its answer goes back encoded.
 */
package unnamed;

import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;

public final class PigeonChannel {
    private final BinaryMessenger messenger;
    private final String name;
    private final MessageCodec codec;

    /* kind 4: a channel without a task queue (messages run on the messenger's thread). */
    public PigeonChannel(BinaryMessenger messenger, String name, MessageCodec codec, int kind) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setHandler(BinaryMessenger.BinaryMessageHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) ->
                handler.onMessage(codec.decodeMessage((ByteBuffer) message), answer -> reply.reply(codec.encodeMessage(answer))));
    }
}
