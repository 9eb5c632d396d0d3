/* Stand-in for MapLibre's CameraPosition: where the map camera looks and how. */
package org.maplibre.android.camera;

import org.maplibre.android.geometry.LatLng;

public final class CameraPosition {
    public final LatLng target;
    public final double bearing, centerAltitude, tilt, roll, fov, zoom;
    public final double[] padding;

    public CameraPosition(LatLng target, double zoom, double tilt, double bearing, double roll, double fov, double centerAltitude, double[] padding) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
        this.roll = roll;
        this.fov = fov;
        this.centerAltitude = centerAltitude;
        this.padding = padding;
    }
}
