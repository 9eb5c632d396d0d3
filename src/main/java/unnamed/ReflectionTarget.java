/* A callable as Kotlin reflection sees it. */
package unnamed;

public interface ReflectionTarget {
}
