/* An output of a surface processor; closeListener is told when it closes. */
package unnamed;

import android.view.Surface;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public interface OutputSurface {
    Surface getSurface(Executor executor, Consumer<Object> closeListener);
}
