/*
 * Stand-in for Flutter's MethodChannel: registers a method-call handler under the channel name on the
 * engine's messenger. A message is an fb0; the answer goes back as Flutter's envelope: [result] for
 * success, [code, message, details] for an error, null for not implemented.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;

public final class lx {
    public interface Handler {
        void onMethodCall(fb0 call, ht0 result);
    }

    private final MessageBus messenger;
    private final String name;

    /* kind 1: the standard method codec (values pass as they are). */
    public lx(MessageBus messenger, String name, int kind) {
        this.messenger = messenger;
        this.name = name;
    }

    public void b(Handler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> handler.onMethodCall((fb0) message, new ht0() {
            @Override
            public void f(Object result) {
                reply.reply(Collections.singletonList(result));
            }

            @Override
            public void e(String code, String message, Object details) {
                reply.reply(Arrays.asList(code, message, details));
            }

            @Override
            public void c() {
                reply.reply(null);
            }
        }));
    }
}
