/* A fragment: its root view and its lifecycle state. */
package unnamed;

import android.view.View;

public final class FragmentItem {
    public View rootView;
    public int state;
}
