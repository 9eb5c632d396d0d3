/*
 * List helpers of the shrunk Kotlin collections code, handing on to kotlin-stdlib: a copy of an
 * iterable as a list, and the list without its first n elements.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Lists {
    private Lists() {
    }

    public static <T> List<T> toList(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    public static <T> List<T> drop(Iterable<? extends T> items, int count) {
        return CollectionsKt.drop(items, count);
    }
}
