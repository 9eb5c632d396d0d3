/*
 * Timer of one focus and metering action (by its actionId): type 0 ends the action unfocused
 * when no result came in time; type 1 cancels it (auto-cancel), clearing its regions.
 */
package unnamed;

public final class FocusTimeoutTask implements Runnable {
    private final int type;
    private final long actionId;
    private final FocusMeteringHandler handler;

    public FocusTimeoutTask(int type, long actionId, FocusMeteringHandler handler) {
        this.type = type;
        this.actionId = actionId;
        this.handler = handler;
    }

    @Override
    public void run() {
        FocusMeteringHandler h = handler;
        if (actionId != h.actionId) return;
        h.cameraControl.removeResultListener(h.sessionListenerForAction);
        if (type == 0) {
            h.completeAction(false);
            return;
        }
        if (h.runningActionCompleter != null) {
            h.runningActionCompleter.setException(new CameraOperationCancelled("Cancelled by cancelFocusAndMetering()"));
            h.runningActionCompleter = null;
        }
        h.afRects = h.aeRects = h.awbRects = FocusMeteringHandler.EMPTY_RECTANGLES;
        h.afAutoMode = false;
        h.cameraControl.updateSessionConfig();
        h.triggerAf(false);
    }
}
