/* The camera runtime's cached cameras, states, callbacks and pending opens. */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraCache {
    public final Object lock = new Object();
    public final Map<String, Object> entries = new HashMap<>();
    public final Map<String, Object> states = new HashMap<>();
    public final List<Object> callbacks = new ArrayList<>();
    public final List<Object> pending = new ArrayList<>();
    public int count;
}
