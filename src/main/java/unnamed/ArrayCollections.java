/* arrayListOf of the shrunk Kotlin code, handing on to kotlin-stdlib. */
package unnamed;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ArrayCollections {
    private ArrayCollections() {
    }

    @SafeVarargs
    public static <T> ArrayList<T> toArrayList(T... items) {
        return CollectionsKt.arrayListOf(items);
    }
}
