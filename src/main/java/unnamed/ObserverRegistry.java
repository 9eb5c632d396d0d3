/* Observers of a value, each with the executor it is told on, and the current value. */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ObserverRegistry {
    public final Map observerExecutors = new HashMap();
    public volatile DataValue value;
}
