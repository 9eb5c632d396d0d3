/*
 * Stand-in for Flutter's FlutterRenderer: the surface Flutter draws to. Its engine side (FlutterJNI) keeps
 * the surface size; stopRenderingToSurface() lets go of the surface.
 */
package io.flutter.embedding.engine.renderer;

import android.view.Surface;

public class FlutterRenderer {
    public final FlutterJNI flutterJNI = new FlutterJNI();
    public Surface surface;

    public static final class FlutterJNI {
        public int width;
        public int height;

        public void onSurfaceChanged(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public void startRenderingToSurface(Surface surface, boolean onlySwap) {
        if (this.surface != null && !onlySwap) stopRenderingToSurface();
        this.surface = surface;
    }

    public void stopRenderingToSurface() {
        surface = null;
        flutterJNI.onSurfaceChanged(0, 0);
    }
}
