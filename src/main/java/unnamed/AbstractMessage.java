/*
 * Declares the two members every message provides: writing itself to an OutputWriter and reporting
 * its serialized size for a schema. Also provides addAllNonNull, which appends an iterable to a
 * list and either adds every element or, on a null, restores the list and raises an error.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// Base for serializable messages; also holds a helper that appends elements while rejecting nulls.
public abstract class AbstractMessage {
    protected int memoizedHashCode;

    public abstract void writeTo(final OutputWriter value) throws OutputWriteException;

    public abstract int getSerializedSize(final SerializationSchema value);

    public static void addAllNonNull(Iterable iterable, List list) {
        Charset charset = MessageEncoding.charset;
        iterable.getClass();
        // A LazyElementList is added in one call, without checking each element for null.
        if (iterable instanceof LazyElementList) {
            list.addAll((Collection) iterable);
            return;
        }
        int i = 0;
        // When the target is an ArrayList and the source has a known size, capacity is grown once
        // up front instead of on every add.
        if (list instanceof ArrayList && iterable instanceof Collection) {
            ArrayList arrayList = (ArrayList) list;
            i = list.size();
            int size = ((Collection) iterable).size();
            arrayList.ensureCapacity(i + size);
        }
        int firstIndex = list.size();
        for (Object element : iterable) {
            if (element == null) {
                int listSize = list.size();
                // The index counts from the first element this call added. For example, with 3
                // elements already present and 2 added, a null third element reports index 2.
                String errorMessage = "Element at index " + (listSize - firstIndex) + " is null.";

                // Undo the elements added by this call
                int lastIndex = list.size() - 1;
                // Removes elements from the end down to firstIndex, so the list returns to the
                // length it had before the call.
                for (int j = lastIndex; j >= firstIndex; j--) {
                    list.remove(j);
                }
                NullErrors.raise(errorMessage);
                return;
            }

            list.add(element);
        }
    }
}
