/*
 * Resolves the shared registry once and caches it in a volatile field. It first tries a reflective
 * call to a static getEmptyRegistry method on a holder class when that class is present, and
 * otherwise uses a prebuilt empty registry.
 */
package unnamed;


// Lazily resolves the shared registry, falling back to an empty one.
public final class ExtensionRegistryLite {
    public static volatile ExtensionRegistryLite instance;
    public static final ExtensionRegistryLite emptyInstance;

    static {
        final ExtensionRegistryLite registry = new ExtensionRegistryLite();
        emptyInstance = registry;
    }

    public static ExtensionRegistryLite getInstance() {
        ProtoRuntime runtime = ProtoRuntime.instance;
        ExtensionRegistryLite extInstance = ExtensionRegistryLite.instance;
        // Double-checked locking: the volatile read lets later calls skip the lock, and the second
        // read inside the lock keeps two threads from both resolving the registry.
        if (extInstance == null) {
            synchronized (ExtensionRegistryLite.class) {
                extInstance = ExtensionRegistryLite.instance;
                if (extInstance == null) {
                    Class clazz = RegistryClassHolder.registryClass;
                    extInstance = null;
                    if (clazz != null) {
                        try {
                            extInstance = (ExtensionRegistryLite)
                                clazz.getDeclaredMethod("getEmptyRegistry", new Class[0])
                                .invoke(null, new Object[0]);
                        } catch (Exception e) {
                        }
                    }
                    // A missing class, any reflection failure or a null result falls back to the
                    // empty instance, so this method never returns null.
                    if (extInstance == null) {
                        extInstance = ExtensionRegistryLite.emptyInstance;
                    }
                    instance = extInstance;
                }
            }
        }

        return extInstance;
    }
}
