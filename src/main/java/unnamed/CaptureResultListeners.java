/* The registered capture result listeners. */
package unnamed;

import java.util.HashSet;

public class CaptureResultListeners {
    public final HashSet<CaptureResultListener> listeners = new HashSet<>();
}
