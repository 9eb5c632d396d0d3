/* Releases a SurfaceProcessor's input texture and surface once the request gives them back. */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.function.Consumer;

public final class SurfaceReleaser implements Consumer<Object> {
    private final SurfaceProcessor processor;
    private final SurfaceTexture texture;
    private final Surface surface;

    /**
     * The request is taken but not kept; releasing needs only the processor, the texture and the
     * surface.
     */
    public SurfaceReleaser(SurfaceProcessor processor, InputSurfaceRequest request, SurfaceTexture texture, Surface surface) {
        this.processor = processor;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void accept(Object result) {
        // The listener is cleared before release, so no frame callback reaches the processor for a
        // texture that is already released.
        texture.setOnFrameAvailableListener(null);
        texture.release();
        surface.release();
        // Each accept lowers the processor's input count by one, so the count drops once per
        // texture released this way.
        processor.inputSurfaceCount--;
    }
}
