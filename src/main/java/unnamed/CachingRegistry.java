/*
 * Answers lookups only from its own cache map; remove deletes the key from both the base registry
 * and the cache, returning the base registry's result.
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
   public Object remove(Object key) {
      Object value = super.remove(key);
      this.cache.remove(key);
      return value;
   }
}
