/* Stand-in for MapLibre's offline manager: its context, its file source and its callbacks. */
package org.maplibre.android.offline;

import android.content.Context;

import org.maplibre.android.storage.FileSource;

public class OfflineManager {
    public final Context context;
    public final FileSource fileSource;

    public OfflineManager(Context context) {
        this.context = context.getApplicationContext();
        fileSource = FileSource.getInstance(this.context);
    }

    public interface FileSourceCallback {
        void onError(String error);
    }

    public interface ListOfflineRegionsCallback {
        void onList(OfflineRegion[] regions);

        void onError(String error);
    }
}
