/* A camera whose dispatcher hands its session and state events to the listeners. */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class CameraUnit {
    private final Dispatcher dispatcher = new Dispatcher();

    public Dispatcher getDispatcher() {
        return dispatcher;
    }

    /* Hands each event to every listener. */
    public static final class Dispatcher {
        public final List<Consumer<Object>> listeners = new CopyOnWriteArrayList<>();

        public void dispatch(SessionEvent event) {
            post(event);
        }

        public void post(Object event) {
            for (Consumer<Object> listener : listeners) {
                listener.accept(event);
            }
        }
    }
}
