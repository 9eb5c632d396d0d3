/* A GL renderer: its state, GL thread, input texture id and the output surfaces it draws to. */
package unnamed;

import android.view.Surface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class GlRenderer {
    public final AtomicBoolean initialized = new AtomicBoolean();
    public Thread glThread;
    public int textureId;
    public final List<Surface> outputs = new ArrayList<>();

    public void registerOutputSurface(Surface surface) {
        outputs.add(surface);
    }
}
