/* Keeps the latest list of cameras, or the error of fetching it. */
package unnamed;

import java.util.List;

public class CameraPresenceSource {
    public final CameraIdProvider cameraManager;
    public List<CameraIdentifier> cameras;
    public CameraDataError error;

    public CameraPresenceSource(CameraIdProvider cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void updateData(List<CameraIdentifier> cameras, CameraDataError error) {
        this.cameras = cameras;
        this.error = error;
    }
}
