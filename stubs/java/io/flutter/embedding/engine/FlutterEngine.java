/* Stand-in for Flutter's FlutterEngine: its Dart executor, whose binary messenger carries channel messages to their handlers. */
package io.flutter.embedding.engine;

import io.flutter.plugin.common.BinaryMessenger;
import java.util.HashMap;
import java.util.Map;

public final class FlutterEngine {
    public final DartExecutor dartExecutor = new DartExecutor();

    public static final class DartExecutor {
        public final DartMessenger binaryMessenger = new DartMessenger();
    }

    /* Delivers a message sent on a channel to the handler set for it; with none, the reply is null. */
    public static final class DartMessenger implements BinaryMessenger {
        private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            if (handler == null) handlers.remove(channel);
            else handlers.put(channel, handler);
        }

        @Override
        public void send(String channel, Object message, BinaryReply reply) {
            BinaryMessageHandler handler = handlers.get(channel);
            if (handler == null) reply.reply(null);
            else handler.onMessage(message, reply);
        }
    }
}
