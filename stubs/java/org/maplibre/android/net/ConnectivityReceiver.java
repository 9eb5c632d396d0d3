/* Stand-in for MapLibre's connectivity receiver: one per context; deactivate() turns it off. */
package org.maplibre.android.net;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public class ConnectivityReceiver {
    private static final Map<Context, ConnectivityReceiver> receivers = new WeakHashMap<>();
    public boolean active = true;

    public static synchronized ConnectivityReceiver instance(Context context) {
        return receivers.computeIfAbsent(context.getApplicationContext(), k -> new ConnectivityReceiver());
    }

    public void deactivate() {
        active = false;
    }
}
