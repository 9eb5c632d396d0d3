/* The pending transition effects of one container; obtain gives the container's controller, made once by the factory. */
package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

public final class EffectsController {
    /**
     * Keyed by container; computeIfAbsent calls the factory only when no controller is stored yet.
     */
    private static final Map<ViewGroup, EffectsController> CONTROLLERS = new WeakHashMap<>();
    public final ViewGroup container;
    public final ArrayList<Runnable> pending = new ArrayList<>();

    public EffectsController(ViewGroup container) {
        this.container = container;
    }

    public static EffectsController obtain(ViewGroup container, Function<ViewGroup, EffectsController> factory) {
        // The factory runs only on a container's first call; later calls return the stored
        // controller, even if they pass a different factory.
        return CONTROLLERS.computeIfAbsent(container, factory);
    }

    public void completeAll() {
        // Copying and clearing before running means effects added while the loop runs go to the
        // fresh list and wait for the next completeAll, and the loop never walks a list that is
        // changing.
        ArrayList<Runnable> effects = new ArrayList<>(pending);
        pending.clear();
        for (Runnable effect : effects) {
            effect.run();
        }
    }
}
