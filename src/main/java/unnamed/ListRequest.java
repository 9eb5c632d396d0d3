/* A pending list request of the shrunk library code: the listener that gets its result list or its error. */
package unnamed;

import java.util.List;

public final class ListRequest {
    public final Listener listener;

    public ListRequest(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onResult(List results);

        void onError(Throwable error);
    }
}
