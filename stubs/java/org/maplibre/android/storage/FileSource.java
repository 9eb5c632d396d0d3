/* Stand-in for MapLibre's file source: one per context, active until deactivated. */
package org.maplibre.android.storage;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public class FileSource {
    private static final Map<Context, FileSource> sources = new WeakHashMap<>();
    public boolean active = true;

    public static synchronized FileSource getInstance(Context context) {
        return sources.computeIfAbsent(context.getApplicationContext(), c -> new FileSource());
    }

    public void deactivate() {
        active = false;
    }
}
