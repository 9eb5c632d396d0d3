/* Iterates the entries of a ComponentMap. */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * Passes through to the entry-set iterator it wraps, so ComponentMap entries come out in insertion
 * order; without its own remove, Iterator's default makes removal unsupported.
 */
public final class ComponentIterator implements Iterator<Map.Entry<String, Object>> {
    private final Iterator<Map.Entry<String, Object>> entries;

    ComponentIterator(Iterator<Map.Entry<String, Object>> entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Map.Entry<String, Object> next() {
        return entries.next();
    }
}
