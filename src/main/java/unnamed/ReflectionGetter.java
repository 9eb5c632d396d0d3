/* A reflected property that can call its getter. */
package unnamed;

public interface ReflectionGetter {
    void invokeGetter();
}
