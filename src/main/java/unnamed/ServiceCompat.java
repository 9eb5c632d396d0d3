/*
 * Puts a service in the foreground with its notification id and foreground-service type:
 * RouteService 4104 as location, StepService 4100 as health, SleepService 4103 with the types
 * it asks for.
 */
package unnamed;

import android.app.Notification;
import android.app.Service;

import ng.com.lionedge.olowo_walk.RouteService;

public final class ServiceCompat {
    private ServiceCompat() {
    }

    public static void startForegroundCompat(Service service, Notification notification) {
        if (service instanceof RouteService) {
            service.startForeground(4104, notification, 8);
        } else {
            service.startForeground(4100, notification, 256);
        }
    }

    public static void startForegroundWithTypes(Service service, Notification notification, int types) {
        service.startForeground(4103, notification, types);
    }

    public static void startForegroundMicrophone(Service service, Notification notification) {
        service.startForeground(4103, notification, 128);
    }
}
