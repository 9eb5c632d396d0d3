/* Map of observers to their RegistryEntry, in the order they were added. */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Keeps values per key in a LinkedHashMap of RegistryEntry, so iteration follows first insertion;
 * putIfAbsent and remove answer with the stored value rather than the entry.
 */
public class BaseRegistry {
    public final LinkedHashMap<Object, RegistryEntry> entries = new LinkedHashMap<>();

    public RegistryEntry lookup(Object key) {
        return entries.get(key);
    }

    /**
     * Leaves an existing entry untouched and returns its value; a null answer does not prove
     * insertion, since a present entry may hold null.
     */
    public Object putIfAbsent(Object key, Object value) {
        RegistryEntry current = lookup(key);
        if (current != null) {
            return current.value;
        }
        entries.put(key, new RegistryEntry(key, value));
        return null;
    }

    public Object remove(Object key) {
        RegistryEntry entry = entries.remove(key);
        return entry == null ? null : entry.value;
    }
}
