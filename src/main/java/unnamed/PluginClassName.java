/*
 * The two short constructors fix the package prefix and differ only in useReverse: two arguments
 * give true, the form with an extra int gives false.
 */
package unnamed;

/**
 * Holds a prefix, a name with a package prefix prepended, and a flag.
 */
public final class PluginClassName {
    public final String prefix;

    public final String className;

    public final boolean useReverse;

    public PluginClassName(String prefix, String name, String namePrefix, boolean useReverse) {
        this.prefix = prefix;
        // Plain concatenation, so a prefix of a.b. and a name of C give a.b.C; a null name makes
        // concat throw NullPointerException.
        this.className = namePrefix.concat(name);
        this.useReverse = useReverse;
    }

    public PluginClassName(String prefix, String name) {
        this(prefix, name, "io.flutter.embedding.android.", true);
    }

    public PluginClassName(String prefix, String name, int marker) {
        this(prefix, name, "io.flutter.embedding.android.", false);
    }
}
