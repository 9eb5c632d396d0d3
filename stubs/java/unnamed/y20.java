/* Stand-in for Flutter's FlutterEngine: its Dart executor c, whose messenger m carries channel messages to their handlers. */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class y20 {
    public final Executor c = new Executor();

    public static final class Executor {
        public final Messenger m = new Messenger();
    }

    /* Delivers a message sent on a channel to the handler set for it; with none, the reply is null. */
    public static final class Messenger implements MessageBus {
        private final Map<String, Handler> handlers = new HashMap<>();

        @Override
        public void setMessageHandler(String channel, Handler handler) {
            if (handler == null) handlers.remove(channel);
            else handlers.put(channel, handler);
        }

        @Override
        public void send(String channel, Object message, Reply reply) {
            Handler handler = handlers.get(channel);
            if (handler == null) reply.reply(null);
            else handler.onMessage(message, reply);
        }
    }
}
