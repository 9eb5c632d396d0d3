/*
 * Answers lookups only from its own cache map; putIfAbsent adds a new entry to both the base registry
 * and the cache, and remove deletes the key from both, returning the base registry's result.
 */
package unnamed;

import java.util.HashMap;

public final class CachingRegistry extends BaseRegistry {
   public final HashMap cache = new HashMap();

   @Override
   public RegistryEntry lookup(Object key) {
      return (RegistryEntry)this.cache.get(key);
   }

   @Override
   public Object putIfAbsent(Object key, Object value) {
      Object current = super.putIfAbsent(key, value);
      if (current == null) {
         this.cache.put(key, this.entries.get(key));
      }
      return current;
   }

   @Override
   public Object remove(Object key) {
      Object value = super.remove(key);
      this.cache.remove(key);
      return value;
   }
}
