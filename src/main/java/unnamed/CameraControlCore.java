/*
 * The camera control that focus and metering works through: the camera's characteristics, its
 * zoom crop, the session config updates (numbered), the AF trigger and the capture-result
 * listeners that onCaptureResult feeds.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;

import java.util.ArrayList;
import java.util.List;

public final class CameraControlCore {
    public final CameraCharacteristics characteristics;
    public final ZoomState zoomState;
    public final List<FocusResultListener> resultListeners = new ArrayList<>();
    public long sessionId;
    public int afTrigger;

    public CameraControlCore(CameraCharacteristics characteristics, CropRegionSource cropSource) {
        this.characteristics = characteristics;
        this.zoomState = new ZoomState(cropSource);
    }

    public long updateSessionConfig() {
        return ++sessionId;
    }

    // The given AF mode when the camera has it, else continuous-picture (4), else auto (1), else off.
    public int getSupportedAfMode(int mode) {
        int[] modes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        if (modes == null) return 0;
        int best = 0;
        for (int m : modes) {
            if (m == mode) return mode;
            if (m == CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE || (m == CaptureRequest.CONTROL_AF_MODE_AUTO && best != CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)) best = m;
        }
        return best;
    }

    public void addResultListener(FocusResultListener listener) {
        resultListeners.add(listener);
    }

    public void removeResultListener(FocusResultListener listener) {
        resultListeners.remove(listener);
    }

    // A capture result of session config sessionId with AF state afState; done listeners leave.
    public void onCaptureResult(long sessionId, Integer afState) {
        resultListeners.removeIf(l -> l.onCaptureResult(sessionId, afState));
    }

    public static final class ZoomState {
        public final Object cropSource;

        public ZoomState(Object cropSource) {
            this.cropSource = cropSource;
        }
    }
}
