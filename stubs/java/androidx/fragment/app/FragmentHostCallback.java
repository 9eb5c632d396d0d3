/* Stand-in for AndroidX FragmentActivity's host callbacks: its fragment manager finds fragments by tag. */
package androidx.fragment.app;

import java.util.HashMap;
import java.util.Map;

public final class FragmentHostCallback {
    public final FragmentManager mFragmentManager = new FragmentManager();

    public static final class FragmentManager {
        private final Map<String, Object> byTag = new HashMap<>();

        public void add(String tag, Object fragment) {
            byTag.put(tag, fragment);
        }

        public Object findFragmentByTag(String tag) {
            return byTag.get(tag);
        }
    }
}
