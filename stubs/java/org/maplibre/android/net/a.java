/* Stand-in for MapLibre's connectivity receiver (shrunk to a): one per context; b() deactivates it. */
package org.maplibre.android.net;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public class a {
    private static final Map<Context, a> receivers = new WeakHashMap<>();
    public boolean active = true;

    public static synchronized a c(Context context) {
        return receivers.computeIfAbsent(context.getApplicationContext(), k -> new a());
    }

    public void b() {
        active = false;
    }
}
