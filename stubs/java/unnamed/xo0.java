/* Stand-in for Flutter's GeneratedPluginRegister: registers the app's generated plugins on the engine, if it has any. */
package unnamed;

import android.util.Log;

public final class xo0 {
    public static void y(y20 engine) {
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant").getMethod("registerWith", y20.class).invoke(null, engine);
        } catch (ReflectiveOperationException e) {
            Log.w("GeneratedPluginsRegister", "No generated plugins registered: " + e);
        }
    }
}
