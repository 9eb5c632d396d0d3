/* Told of the regions merged from another offline database, or of the error. */
package unnamed;

import org.maplibre.android.offline.OfflineRegion;

public interface RegionMergeCallback {
    void onMerge(OfflineRegion[] regions);

    void onError(String error);
}
