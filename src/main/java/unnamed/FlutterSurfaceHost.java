/*
 * The SurfaceView Flutter draws into. Its FlutterSurfaceCallback follows the surface; while a renderer
 * is attached and the view is not paused, connectSurfaceToRenderer hands the surface to the renderer.
 */
package unnamed;

import android.content.Context;
import android.view.SurfaceView;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

public class FlutterSurfaceHost extends SurfaceView {
    public FlutterRenderer renderer;
    public boolean paused;
    public boolean surfaceAvailable;

    public FlutterSurfaceHost(Context context) {
        super(context);
        getHolder().addCallback(new FlutterSurfaceCallback(this));
    }

    public void connectSurfaceToRenderer() {
        if (renderer == null || getHolder() == null) {
            StateErrors.stateViolation("connectSurfaceToRenderer() should only be called when flutterRenderer and getHolder() are non-null.");
        }
        renderer.startRenderingToSurface(getHolder().getSurface(), paused);
    }
}
