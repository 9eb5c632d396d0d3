/* Tracks the cameras: their cache and the coordinator of concurrent cameras. */
package unnamed;

public class CameraTracker {
    public final CameraCache cache = new CameraCache();
    public final Coordinator coordinator;

    public CameraTracker(Coordinator coordinator) {
        this.coordinator = coordinator;
    }

    /* Coordinates concurrent cameras until shut down. */
    public interface Coordinator {
        void shutdown();
    }
}
