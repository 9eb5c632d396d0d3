/* Told when an offline map region has been created or could not be. */
package unnamed;

import org.maplibre.android.offline.OfflineRegion;

public interface RegionCreateCallback {
    void onCreate(OfflineRegion region);

    void onError(String error);
}
