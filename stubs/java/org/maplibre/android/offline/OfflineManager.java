/* Stand-in for MapLibre's offline manager: its context (c), its file source (a_2) and its callbacks. */
package org.maplibre.android.offline;

import android.content.Context;

import org.maplibre.android.storage.FileSource;

public class OfflineManager {
    public final Context c;
    public final FileSource a_2;

    public OfflineManager(Context context) {
        c = context.getApplicationContext();
        a_2 = FileSource.b(c);
    }

    public interface FileSourceCallback {
        void onError(String error);
    }

    public interface ListOfflineRegionsCallback {
        void onList(OfflineRegion[] regions);

        void onError(String error);
    }
}
