/*
 * A property reference (receiver, owner class, name, JVM signature). computeReflection asks reflect
 * once for the reflected callable and keeps it; without kotlin-reflect that is the reference itself.
 */
package unnamed;

public abstract class PropertyReferenceBase implements ReflectionTarget {
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final boolean syntheticJava;
    private ReflectionTarget reflected;

    public PropertyReferenceBase(Object receiver, Class owner, String name, String signature) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.syntheticJava = false;
    }

    public abstract Object get(Object receiver);

    public abstract ReflectionTarget reflect();

    public ReflectionTarget computeReflection() {
        if (reflected == null) {
            reflected = reflect();
        }
        return reflected;
    }
}
