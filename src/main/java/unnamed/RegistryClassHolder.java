/* The full protobuf ExtensionRegistry class when it is on the class path, else null. */
package unnamed;

public final class RegistryClassHolder {
    public static final Class registryClass = find();

    private static Class find() {
        try {
            return Class.forName("com.google.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
