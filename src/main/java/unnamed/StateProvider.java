/* Gives the state a saved-state registry keeps under the provider's key. */
package unnamed;

import android.os.Bundle;

public interface StateProvider {
    Bundle saveState();
}
