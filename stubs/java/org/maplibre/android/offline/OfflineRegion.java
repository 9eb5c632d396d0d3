/* Stand-in for MapLibre's offline region: its file source (b), whether a delete is running (d), its delete callback. */
package org.maplibre.android.offline;

import org.maplibre.android.storage.FileSource;

public class OfflineRegion {
    public final FileSource b;
    public boolean d;

    public OfflineRegion(FileSource fileSource) {
        b = fileSource;
    }

    public interface OfflineRegionDeleteCallback {
        void onError(String error);
    }
}
