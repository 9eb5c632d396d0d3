/* Lifecycle observer steps; 4: restore the saved-state handles when the owner is created. */
package unnamed;

public final class ObserverLambda {
    private final HandlesProvider provider;

    public ObserverLambda(int id, HandlesProvider provider) {
        if (id != 4) throw new IllegalArgumentException("observer " + id);
        this.provider = provider;
    }

    public void onCreate() {
        provider.performRestore();
    }
}
