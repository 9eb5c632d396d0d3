/* A map camera's state as the map's Dart side receives it; -1 marks a value that is not set. */
package unnamed;

import org.maplibre.android.geometry.LatLng;

public final class CameraState {
    public final LatLng target;
    public final double bearing, centerAltitude, tilt, roll, fov, zoom;
    public final double[] padding;

    public CameraState(LatLng target, double bearing, double centerAltitude, double tilt, double roll, double fov, double zoom, double[] padding) {
        this.target = target;
        this.bearing = bearing;
        this.centerAltitude = centerAltitude;
        this.tilt = tilt;
        this.roll = roll;
        this.fov = fov;
        this.zoom = zoom;
        this.padding = padding;
    }
}
