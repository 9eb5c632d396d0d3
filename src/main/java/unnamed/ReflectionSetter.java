/* A reflected property that can call its setter. */
package unnamed;

public interface ReflectionSetter {
    void invokeSetter();
}
