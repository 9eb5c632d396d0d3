/* Takes camera frames through an input SurfaceTexture and draws them to its output surfaces. */
package unnamed;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SurfaceProcessor implements SurfaceTexture.OnFrameAvailableListener {
    public final GlRenderer renderer;
    public final Handler glHandler;
    public final GlExecutor glExecutor;
    /**
     * The LinkedHashMap keeps insertion order, so iterating it visits the output surfaces in the
     * order they were added.
     */
    public final Map<OutputSurface, Surface> outputSurfaces = new LinkedHashMap<>();
    public final List<PendingCapture> pendingCaptures = new ArrayList<>();
    /**
     * SurfaceReleaser lowers this by one each time it releases an input texture and its surface.
     */
    public int inputSurfaceCount;

    public SurfaceProcessor(GlRenderer renderer, Handler glHandler) {
        this.renderer = renderer;
        this.glHandler = glHandler;
        this.glExecutor = new GlExecutor(glHandler);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        // updateTexImage latches the newest frame into the GL texture. It must run on the thread
        // that holds the texture's GL context, and nothing is drawn to the outputs here.
        texture.updateTexImage();
    }
}
