/*
 * An owner of a lifecycle and a saved-state registry. The lifecycle moves through LifecycleState and
 * tells its observers each new state (a new observer first hears the current one past INITIALIZED);
 * the registry keeps state providers by key and hands out the state restored for a key once.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public interface SavedStateOwner {
    Lifecycle lifecycle();

    Registry stateRegistry();

    interface LifecycleObserver {
        void onStateChanged(LifecycleState state);
    }

    final class Lifecycle {
        private LifecycleState currentState = LifecycleState.INITIALIZED;
        private final List<LifecycleObserver> observers = new ArrayList<>();

        public LifecycleState getCurrentState() {
            return currentState;
        }

        public void setCurrentState(LifecycleState state) {
            currentState = state;
            for (LifecycleObserver observer : new ArrayList<>(observers)) observer.onStateChanged(state);
        }

        public void addObserver(LifecycleObserver observer) {
            observers.add(observer);
            if (currentState.compareTo(LifecycleState.INITIALIZED) > 0) observer.onStateChanged(currentState);
        }
    }

    final class Registry {
        public final ComponentMap components = new ComponentMap();
        private final Bundle restored;

        public Registry(Bundle restored) {
            this.restored = restored;
        }

        public void registerProvider(String key, StateProvider provider) {
            if (components.putIfAbsent(key, provider) != null)
                throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        }

        public Bundle consumeRestoredStateForKey(String key) {
            if (restored == null) return null;
            Bundle state = restored.getBundle(key);
            restored.remove(key);
            return state;
        }
    }
}
