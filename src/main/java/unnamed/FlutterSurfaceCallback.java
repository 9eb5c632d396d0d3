package unnamed;

import android.view.SurfaceHolder;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

public final class FlutterSurfaceCallback implements SurfaceHolder.Callback {
    public final FlutterSurfaceHost host;

    public FlutterSurfaceCallback(FlutterSurfaceHost host) {
        this.host = host;
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        FlutterRenderer renderer = host.renderer;
        if (renderer != null && !host.paused) {
            if (renderer != null) {
                renderer.flutterJNI.onSurfaceChanged(width, height);
            } else {
                StateErrors.stateViolation("changeSurfaceSize() should only be called when flutterRenderer is non-null.");
            }
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        host.surfaceAvailable = true;
        if (host.renderer != null && !host.paused) {
            host.connectSurfaceToRenderer();
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        host.surfaceAvailable = false;
        FlutterRenderer renderer = host.renderer;
        if (renderer != null && !host.paused) {
            if (renderer != null) {
                renderer.stopRenderingToSurface();
            } else {
                StateErrors.stateViolation("disconnectSurfaceFromRenderer() should only be called when flutterRenderer is non-null.");
            }
        }
    }
}
