/* Stand-in for MapLibre's LatLng: a latitude and longitude in degrees. */
package org.maplibre.android.geometry;

public final class LatLng {
    public final double latitude, longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
