/* Lifecycle observer steps; 4: restore the saved-state handles once the owner is created. */
package unnamed;

public final class ObserverLambda implements SavedStateOwner.LifecycleObserver {
    private final HandlesProvider provider;

    public ObserverLambda(int id, HandlesProvider provider) {
        if (id != 4) throw new IllegalArgumentException("observer " + id);
        this.provider = provider;
    }

    @Override
    public void onStateChanged(LifecycleState state) {
        if (state == LifecycleState.CREATED) provider.performRestore();
    }
}
