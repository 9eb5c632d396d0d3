/* Stand-in for Flutter's GeneratedPluginRegister: registers the app's generated plugins on the engine, if it has any. */
package io.flutter.embedding.engine.plugins.util;

import android.util.Log;
import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegister {
    public static void registerGeneratedPlugins(FlutterEngine engine) {
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant").getMethod("registerWith", FlutterEngine.class).invoke(null, engine);
        } catch (ReflectiveOperationException e) {
            Log.w("GeneratedPluginsRegister", "No generated plugins registered: " + e);
        }
    }
}
