/*
 * A camera update that fits bounds inside the map with padding on each side (left, top, right,
 * bottom): the camera looks at the bounds' centre at the zoom that fits them in the padded map.
 */
package unnamed;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;

public final class BoundsCameraUpdate {
    public final LatLngBounds bounds;
    public final int left, top, right, bottom;

    public BoundsCameraUpdate(LatLngBounds bounds, int left, int top, int right, int bottom) {
        this.bounds = bounds;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    // Web Mercator in world units (0..1), 512-pixel tiles; the padding goes into the camera.
    public CameraPosition getCameraPosition(int width, int height) {
        double west = (bounds.southWest.longitude + 180) / 360, east = (bounds.northEast.longitude + 180) / 360;
        double north = mercatorY(bounds.northEast.latitude), south = mercatorY(bounds.southWest.latitude);
        double scale = Math.min((width - left - right) / (east - west), (height - top - bottom) / (south - north)) / 512;
        double zoom = Math.min(25.5, Math.max(0, Math.log(scale) / Math.log(2)));
        double y = (north + south) / 2;
        LatLng center = new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), (west + east) / 2 * 360 - 180);
        return new CameraPosition(center, zoom, 0, 0, 0, 36.87, 0, new double[] {left, top, right, bottom});
    }

    private static double mercatorY(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }
}
