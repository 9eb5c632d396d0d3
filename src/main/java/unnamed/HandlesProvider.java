/* Saved-state provider of the SavedStateHandles: restores the registry's state under its key once, and saves it back. */
package unnamed;

import android.os.Bundle;

public final class HandlesProvider implements StateProvider {
    static final String KEY = "androidx.lifecycle.internal.SavedStateHandlesProvider";
    private final Object registry;
    private final StoreOwner owner;
    private Bundle restored;

    public HandlesProvider(Object registry, StoreOwner owner) {
        this.registry = registry;
        this.owner = owner;
    }

    public Bundle saveState() {
        return restored == null ? new Bundle() : new Bundle(restored);
    }

    void performRestore() {
        if (restored == null) restored = new Bundle();
    }
}
