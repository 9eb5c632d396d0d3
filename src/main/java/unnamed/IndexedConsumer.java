/*
 * A shrunk consumer lambda: kind 1 and 2 drop a closed OutputSurface from a SurfaceProcessor or a
 * DualSurfaceProcessor; other kinds keep an audio error on the VideoRecorder owner.
 */
package unnamed;

import android.view.Surface;

import java.util.function.Consumer;

public final class IndexedConsumer implements Consumer<Object> {
    private final Object owner;
    private final int kind;
    private final Object argument;

    public IndexedConsumer(Object owner, int kind, Object argument) {
        this.owner = owner;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void accept(Object value) {
        if (kind == 1) {
            SurfaceProcessor processor = (SurfaceProcessor) owner;
            Surface surface = processor.outputSurfaces.remove(argument);
            processor.renderer.outputs.remove(surface);
        } else if (kind == 2) {
            DualSurfaceProcessor processor = (DualSurfaceProcessor) owner;
            Surface surface = processor.outputSurfaces.remove(argument);
            processor.renderer.outputs.remove(surface);
        } else {
            ((VideoRecorder) owner).audioError = (Throwable) value;
        }
    }
}
