/*
 * StepService's two delayed tasks: kind 0 (warm-up) flushes the step counter so batched readings
 * arrive, kind 1 (refresh) rebuilds the step notification and the widgets.
 */
package unnamed;

import ng.com.lionedge.olowo_walk.StepService;

public final class StepTask implements Runnable {
    private final StepService service;
    private final int kind;

    public StepTask(StepService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            if (service.sensorManager != null) service.sensorManager.flush(service);
        } else {
            WalkSessionUtils.updateStepNotification(service);
            AppHelpers.updateStepsWidgets(service);
        }
    }
}
