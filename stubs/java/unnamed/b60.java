/* Stand-in for AndroidX FragmentActivity's host callbacks: its fragment manager q finds fragments by tag. */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class b60 {
    public final Manager q = new Manager();

    public static final class Manager {
        private final Map<String, Object> byTag = new HashMap<>();

        void add(String tag, Object fragment) {
            byTag.put(tag, fragment);
        }

        public Object D(String tag) {
            return byTag.get(tag);
        }
    }
}
