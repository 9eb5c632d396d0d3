/* The fragment host, with the factory of its containers' EffectsControllers. */
package unnamed;

import android.view.ViewGroup;

import java.util.function.Function;

public final class ContainerHost {
    public Function<ViewGroup, EffectsController> controllerFactory = EffectsController::new;
}
