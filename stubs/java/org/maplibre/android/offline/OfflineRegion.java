/* Stand-in for MapLibre's offline region: its file source, whether it is being deleted, its delete callback. */
package org.maplibre.android.offline;

import org.maplibre.android.storage.FileSource;

public class OfflineRegion {
    public final FileSource fileSource;
    public boolean isDeleted;

    public OfflineRegion(FileSource fileSource) {
        this.fileSource = fileSource;
    }

    public interface OfflineRegionDeleteCallback {
        void onError(String error);
    }
}
