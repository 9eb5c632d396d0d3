/* Names a camera by its ids and an optional compatibility id. */
package unnamed;

import java.util.List;

public class CameraIdentifier {
    public final List<String> cameraIds;
    public final Object compatibilityId;

    public CameraIdentifier(List<String> cameraIds, Object compatibilityId) {
        this.cameraIds = cameraIds;
        this.compatibilityId = compatibilityId;
    }

    @Override
    public String toString() {
        return "CameraIdentifier" + cameraIds;
    }
}
