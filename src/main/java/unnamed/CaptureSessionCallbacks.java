/* Holds the capture-session callback that the shrunk camera code forwards session events to. */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

public final class CaptureSessionCallbacks {
    public final CameraCaptureSession.StateCallback callback;

    public CaptureSessionCallbacks(CameraCaptureSession.StateCallback callback) {
        this.callback = callback;
    }
}
