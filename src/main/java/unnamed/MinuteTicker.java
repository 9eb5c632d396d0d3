/*
 * SleepService's minute tick (the shrinker's runnable kind 13): closes the minute's movement count,
 * saves the session every ten minutes, and posts itself again a minute later while tracking.
 */
package unnamed;

import ng.com.lionedge.olowo_walk.SleepService;

public final class MinuteTicker implements Runnable {
    private final SleepService service;

    public MinuteTicker(int kind, SleepService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (!SleepService.tracking) {
            return;
        }
        service.recordMinute();
        if (service.recordedMinutes % 10 == 0) {
            SleepService.saveSession(service);
        }
        service.handler.postDelayed(this, 60000L);
    }
}
