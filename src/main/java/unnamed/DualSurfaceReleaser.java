/* Releases a DualSurfaceProcessor's input texture and surface once the request gives them back. */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.function.Consumer;

public final class DualSurfaceReleaser implements Consumer<Object> {
    private final DualSurfaceProcessor processor;
    private final SurfaceTexture texture;
    private final Surface surface;

    public DualSurfaceReleaser(DualSurfaceProcessor processor, SurfaceTexture texture, Surface surface) {
        this.processor = processor;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void accept(Object result) {
        // The listener is cleared before release so that no frame callback reaches the processor
        // for a texture that is being torn down.
        texture.setOnFrameAvailableListener(null);
        texture.release();
        surface.release();
        // Keeps the processor's count of live input surfaces in step, one decrement for each
        // surface pair released.
        processor.inputSurfaceCount--;
    }
}
