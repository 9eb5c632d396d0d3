/* A saved-state registry's providers by key, iterated in registration order. */
package unnamed;

import java.util.LinkedHashMap;

public final class ComponentMap extends LinkedHashMap<String, Object> {
    public ComponentIterator iterator() {
        return new ComponentIterator(entrySet().iterator());
    }
}
