/*
 * Array helper of the shrunk Kotlin collections code: the array's elements as a list sorted by a
 * comparator, handing on to kotlin-stdlib.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.ArraysKt;

public final class ArrayUtil {
    private ArrayUtil() {
    }

    public static <T> List<T> sortedWith(T[] items, Comparator<? super T> comparator) {
        return ArraysKt.sortedWith(items, comparator);
    }
}
