/* Saved-state provider of the SavedStateHandles: takes the registry's restored state under its key once, and saves it back. */
package unnamed;

import android.os.Bundle;

public final class HandlesProvider implements StateProvider {
    private final SavedStateOwner.Registry registry;
    private Bundle restored;

    public HandlesProvider(SavedStateOwner.Registry registry, StoreOwner owner) {
        this.registry = registry;
    }

    @Override
    public Bundle saveState() {
        return restored == null ? new Bundle() : new Bundle(restored);
    }

    void performRestore() {
        if (restored != null) return;
        Bundle state = registry.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider");
        restored = state == null ? new Bundle() : state;
    }
}
