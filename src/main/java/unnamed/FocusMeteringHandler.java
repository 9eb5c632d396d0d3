/*
 * Runs focus and metering on a camera: the action's regions, its running future, its result
 * listener and timers. toMeteringRectangles maps preview points into the sensor crop.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Rational;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

public final class FocusMeteringHandler {
    public static final MeteringRectangle[] EMPTY_RECTANGLES = new MeteringRectangle[0];
    public final CameraControlCore cameraControl;
    public final TaskScheduler scheduler;
    public volatile boolean active;
    public Rational previewAspectRatio;
    public FocusResultListener sessionListenerForAction;
    public FocusResultListener sessionListenerForCancel;
    public FutureCompleter runningActionCompleter;
    public FutureCompleter runningCancelCompleter;
    public ScheduledFuture<?> autoCancelHandle;
    public ScheduledFuture<?> autoTimeoutHandle;
    public MeteringRectangle[] afRects = EMPTY_RECTANGLES;
    public MeteringRectangle[] aeRects = EMPTY_RECTANGLES;
    public MeteringRectangle[] awbRects = EMPTY_RECTANGLES;
    public boolean afAutoMode;
    public boolean focusCompleted;
    public boolean focusSucceeded;
    public int resultCount;
    public long actionId;

    public FocusMeteringHandler(CameraControlCore cameraControl, TaskScheduler scheduler) {
        this.cameraControl = cameraControl;
        this.scheduler = scheduler;
    }

    public void triggerAf(boolean start) {
        cameraControl.afTrigger = start ? CaptureRequest.CONTROL_AF_TRIGGER_START : CaptureRequest.CONTROL_AF_TRIGGER_CANCEL;
    }

    // Ends the running action with whether focus succeeded.
    public void completeAction(boolean succeeded) {
        focusCompleted = true;
        if (runningActionCompleter != null) {
            runningActionCompleter.set(succeeded);
            runningActionCompleter = null;
        }
    }

    /*
     * Up to maxCount points in [0,1], mapped into the part of the crop that a preview of the given
     * aspect ratio shows (centred), each as a square a tenth of that width, kept within the crop.
     */
    public List<MeteringRectangle> toMeteringRectangles(List<PointF> points, int maxCount, Rational aspectRatio, Rect crop, int regionType) {
        List<MeteringRectangle> out = new ArrayList<>();
        float w = crop.width(), h = crop.height(), ratio = aspectRatio.floatValue();
        if (ratio > w / h) h = w / ratio; else w = h * ratio;
        float left = crop.centerX() - w / 2, top = crop.centerY() - h / 2;
        int half = Math.max(1, (int) (w / 20));
        for (PointF p : points) {
            if (out.size() >= maxCount) break;
            if (p.x < 0 || p.x > 1 || p.y < 0 || p.y > 1) continue;
            int x = (int) (left + p.x * w), y = (int) (top + p.y * h);
            Rect r = new Rect(x - half, y - half, x + half, y + half);
            if (r.intersect(crop)) out.add(new MeteringRectangle(r, MeteringRectangle.METERING_WEIGHT_MAX));
        }
        return out;
    }
}
