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
        if (actionId != handler.actionId) return;
        handler.cameraControl.removeResultListener(handler.sessionListenerForAction);
        if (type == 0) {
            handler.completeAction(false);
            return;
        }
        if (handler.runningActionCompleter != null) {
            handler.runningActionCompleter.setException(new CameraOperationCancelled("Cancelled by cancelFocusAndMetering()"));
            handler.runningActionCompleter = null;
        }
        handler.afRects = handler.aeRects = handler.awbRects = FocusMeteringHandler.EMPTY_RECTANGLES;
        handler.afAutoMode = false;
        handler.cameraControl.updateSessionConfig();
        handler.triggerAf(false);
    }
}
