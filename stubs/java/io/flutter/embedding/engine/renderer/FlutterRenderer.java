/*
 * Stand-in for Flutter's FlutterRenderer: the surface Flutter draws to. Its engine side a keeps the
 * surface size; h() lets go of the surface.
 */
package io.flutter.embedding.engine.renderer;

import android.view.Surface;

public class FlutterRenderer {
    public final Engine a = new Engine();
    public Surface surface;

    public static final class Engine {
        public int width;
        public int height;

        public void onSurfaceChanged(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public void startRenderingToSurface(Surface surface, boolean keepCurrentSurface) {
        if (this.surface != null && !keepCurrentSurface) h();
        this.surface = surface;
    }

    public void h() {
        surface = null;
        a.onSurfaceChanged(0, 0);
    }
}
