/* A data source and its observers (observer -> its executor). */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ObservableSource {
    public final Map<DataObserver, Object> observers = new HashMap<>();
}
