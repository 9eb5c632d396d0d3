/*
 * Records a walk's path in a foreground service. onStartCommand checks the start time, shows an
 * ongoing notification and subscribes to GPS updates, or to network updates when GPS is off. Each
 * accepted fix is appended to points as [latitude, longitude, time] and mirrored into the static
 * routeJson string. The array is written to a file named after the start time on every tenth point
 * and again on destroy. The static recording flag blocks a second start and tells onDestroy
 * whether to do the final save and trim old route files.
 */
package ng.com.lionedge.olowo_walk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.AppHelpers;
import unnamed.ArrayUtil;
import unnamed.ByLastModified;
import unnamed.FileUtil;
import unnamed.Lists;
import unnamed.Prefs;
import unnamed.ServiceCompat;

/**
 * Records the route of a walk as GPS points.
 */
public final class RouteService extends Service implements LocationListener {
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Uses the walk_route channel that onStartCommand creates before going foreground. Ongoing
     * keeps the notification pinned while recording.
     */
    public final Notification buildNotification() {
        return new Notification.Builder(this, "walk_route").setSmallIcon(2131165306)
                .setContentTitle(Prefs.localize(this, "Recording your route \ud83d\uddfa\ufe0f", "E dey record your road \ud83d\uddfa\ufe0f"))
                .setContentText(Prefs.localize(this, "Your walk is being drawn on a map", "Your waka dey show for map"))
                .setOngoing(true).build();
    }

    public final void saveRoute() {
        try {
            // The file name depends only on the walk's start time, so each save overwrites it with
            // the full array so far.
            File file = new File(AppHelpers.getRoutesDir(this), this.startTime + ".json");
            String json = this.points.toString();
            FileUtil.writeText(file, json);
        } catch (Throwable ignored) {
            // Saving is best effort
        }
    }

    @Override
    public final void onDestroy() {
        try {
            LocationManager manager = this.locationManager;
            if (manager != null) {
                manager.removeUpdates(this);
            }
        } catch (Throwable ignored) {
            // Best effort
        }

        // The flag is cleared here so a repeated destroy does not save or prune again.
        if (recording) {
            recording = false;
            this.saveRoute();
            File[] files = AppHelpers.getRoutesDir(this).listFiles();
            if (files != null) {
                // Keep at most 60 route files
                Iterator iterator = Lists.drop(ArrayUtil.sortedWith(files, new ByLastModified(14)), 60).iterator();

                while (iterator.hasNext()) {
                    ((File) iterator.next()).delete();
                }
            }
        }

        super.onDestroy();
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Skip inaccurate fixes
        if (location.hasAccuracy() && location.getAccuracy() > 40.0F) {
            return;
        }

        // Skip points too close to the previous one
        Location last = this.lastLocation;
        // The first fix is always accepted because lastLocation starts null.
        if (last != null && last.distanceTo(location) < 4.0F) {
            return;
        }

        try {
            // lastLocation moves only for kept points, so distance is measured from the last
            // recorded point. Fixes 1 m apart therefore record about every fourth fix.
            this.lastLocation = location;
            this.points.put(new JSONArray().put(location.getLatitude()).put(location.getLongitude()).put(location.getTime()));
            routeJson = this.points.toString();
            // This saves at the 10th, 20th, 30th point and so on, which limits what a crash can
            // lose.
            if (this.points.length() % 10 == 0) {
                this.saveRoute();
            }
        } catch (JSONException e) {
            // JSONException is checked. sneakyThrow rethrows it unchanged without a throws clause.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A start while already recording is ignored. Every path returns START_NOT_STICKY, so
        // the system does not restart the service after killing it.
        if (!recording) {
            long start;
            if (intent != null) {
                start = intent.getLongExtra("start", 0L);
            } else {
                start = 0L;
            }

            this.startTime = start;
            // Without a start time there is nothing to name the route file after, so the service
            // stops at once.
            if (start == 0L) {
                this.stopSelf();
                return START_NOT_STICKY;
            }

            // The channel must exist before startForeground posts a notification on it.
            NotificationChannel channel = new NotificationChannel("walk_route", "Walk route", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("Shown while your walk route is recorded");
            channel.setShowBadge(false);
            ((NotificationManager) this.getSystemService("notification")).createNotificationChannel(channel);

            try {
                // API 29 and later go through ServiceCompat. Older versions call startForeground
                // directly with ID 4104.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ServiceCompat.startForegroundCompat(this, this.buildNotification());
                } else {
                    this.startForeground(4104, this.buildNotification());
                }
            } catch (Exception e) {
                this.stopSelf();
                return START_NOT_STICKY;
            }

            // Set only after going foreground succeeds. routeJson is reset so a previous walk's
            // points don't show for the new one.
            recording = true;
            routeJson = "[]";
            LocationManager manager = this.locationManager = (LocationManager) this.getSystemService("location");

            boolean gpsEnabled;
            try {
                // Without location permission the service stops instead of recording nothing.
                gpsEnabled = manager.isProviderEnabled("gps");
            } catch (SecurityException e) {
                this.stopSelf();
                return START_NOT_STICKY;
            }

            LocationManager current = this.locationManager;
            try {
                if (gpsEnabled) {
                    if (current == null) {
                        return START_NOT_STICKY;
                    }
                    // GPS is polled every 3 s or 5 m. The network fallback is coarser, at 5 s or
                    // 10 m. Both deliver on the main looper, so callbacks run on the same thread
                    // as onDestroy.
                    current.requestLocationUpdates("gps", 3000L, 5.0F, this, Looper.getMainLooper());
                } else if (current != null) {
                    current.requestLocationUpdates("network", 5000L, 10.0F, this, Looper.getMainLooper());
                }
                return START_NOT_STICKY;
            } catch (SecurityException e) {
                this.stopSelf();
            }
        }

        return START_NOT_STICKY;
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Static and volatile, so the value belongs to the class rather than one instance and is read
     * fresh across threads.
     */
    public static volatile boolean recording;
    public long startTime;
    /**
     * Each new service instance starts with an empty array.
     */
    public final JSONArray points = new JSONArray();
    public LocationManager locationManager;
    public Location lastLocation;
    /**
     * A string copy of points, refreshed on every accepted fix and reset to "[]" on each new
     * start.
     */
    public static volatile String routeJson = "[]";
}
