/*
 * Watches capture results for a focus and metering action: once a result of its session config
 * (or later) arrives, with AF locked when AF runs, it completes the action with whether focus hit.
 */
package unnamed;

import android.hardware.camera2.CaptureResult;

public final class FocusResultListener {
    private final FocusMeteringHandler handler;
    private final boolean autoFocus;
    private final long sessionUpdateId;

    public FocusResultListener(FocusMeteringHandler handler, boolean autoFocus, long sessionUpdateId) {
        this.handler = handler;
        this.autoFocus = autoFocus;
        this.sessionUpdateId = sessionUpdateId;
    }

    // Returns true when the action is complete and this listener can be removed.
    public boolean onCaptureResult(long sessionId, Integer afState) {
        if (sessionId < sessionUpdateId) return false;
        handler.resultCount++;
        if (handler.afAutoMode && autoFocus) {
            if (afState == null || (afState != CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                    && afState != CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED)) return false;
            handler.focusSucceeded = afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED;
        }
        handler.completeAction(handler.focusSucceeded);
        return true;
    }
}
