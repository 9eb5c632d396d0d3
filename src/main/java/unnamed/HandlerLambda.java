/* The LiveData pigeon channels' handlers: 0 observe, 1 removeObservers, 2 getValue; replies [result] or [error, type, details]. */
package unnamed;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class HandlerLambda implements BinaryMessenger.BinaryMessageHandler {
    private final LiveDataApi api;
    private final int id;

    public HandlerLambda(LiveDataApi api, int id) {
        this.api = api;
        this.id = id;
    }

    @Override
    public void onMessage(Object message, BinaryMessenger.BinaryReply reply) {
        // The message is the argument list: observe reads two entries, removeObservers and
        // getValue read one each.
        List<?> args = (List<?>) message;
        Object result = null;
        try {
            if (id == 0) api.observe(args.get(0), args.get(1));
            else if (id == 1) api.removeObservers(args.get(0));
            else result = api.getValue(args.get(0));
        } catch (RuntimeException e) {
            // Only RuntimeException is caught; the error reply is a three-entry list of the
            // exception text, its simple class name and null details.
            reply.reply(Arrays.asList(e.toString(), e.getClass().getSimpleName(), null));
            return;
        }
        // A success reply is always a one-entry list, so observe and removeObservers reply [null].
        reply.reply(Collections.singletonList(result));
    }
}
