/* The open sessions; releaseCompleter completes when the last one closes. */
package unnamed;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

public class SessionRegistry {
    public final Object lock = new Object();
    public final Set<CameraSession> sessions = new HashSet<>();
    public Completer releaseCompleter;
    public CompletableFuture<Object> releaseFuture;
}
