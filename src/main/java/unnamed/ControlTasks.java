/* A camera control's completers and requests in flight. */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class ControlTasks {
    public final Set<Completer> completers = new HashSet<>();
    public final Set<ControlRequest> requests = new HashSet<>();
}
