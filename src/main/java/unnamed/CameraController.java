/* A camera and its use cases; the session runs the use cases that are both attached and active. */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CameraController {
    public final UseCases useCaseRegistry = new UseCases();
    public final List<String> sessionUseCases = new ArrayList<>();

    public void debugLog(String message, Throwable error) {
        Log.d("Camera2CameraImpl", message, error);
    }

    public void updateSessionConfig() {
        sessionUseCases.clear();
        for (Map.Entry<String, UseCaseEntry> e : useCaseRegistry.entries.entrySet()) {
            if (e.getValue().attached && e.getValue().active) {
                sessionUseCases.add(e.getKey());
            }
        }
    }

    /* Use cases by name. */
    public static final class UseCases {
        public final LinkedHashMap<String, UseCaseEntry> entries = new LinkedHashMap<>();
    }
}
