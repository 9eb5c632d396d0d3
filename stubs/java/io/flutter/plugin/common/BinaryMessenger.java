/* Stand-in for Flutter's BinaryMessenger: sends a message on a named channel to the handler set there; the reply comes back through BinaryReply (null when no handler answers). */
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    void send(String channel, Object message, BinaryReply reply);

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(Object answer);
    }
}
