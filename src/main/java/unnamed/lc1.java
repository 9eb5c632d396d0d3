/* kotlin-stdlib's setOf(vararg): the elements as a set in their order. */
package unnamed;

import java.util.Set;
import kotlin.collections.ArraysKt;

public final class lc1 {
    public static <T> Set<T> N(T[] elements) {
        return ArraysKt.toSet(elements);
    }
}
