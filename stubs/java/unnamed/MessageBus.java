/* Stand-in for Flutter's BinaryMessenger: sends a message on a named channel to the handler set there; the reply comes back through Reply (null when no handler answers). */
package unnamed;

public interface MessageBus {
    void setMessageHandler(String channel, Handler handler);

    void send(String channel, Object message, Reply reply);

    interface Handler {
        void onMessage(Object message, Reply reply);
    }

    interface Reply {
        void reply(Object answer);
    }
}
