/* Stand-in for MapLibre's LatLngBounds: the south-west and north-east corners. */
package org.maplibre.android.geometry;

public final class LatLngBounds {
    public final LatLng southWest, northEast;

    public LatLngBounds(LatLng southWest, LatLng northEast) {
        this.southWest = southWest;
        this.northEast = northEast;
    }
}
