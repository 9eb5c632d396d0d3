/* Hex digits, and installing / restoring the thread-local values of a context's ThreadContextElements. */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

/**
 * Nothing is kept between calls: the state made by updateThreadContext is handed back to
 * restoreThreadContext by the caller.
 */
public final class CoreUtils {
    /**
     * Index i gives the lowercase hex digit for the value i (0 to 15), so hexDigits[10] is 'a' and
     * hexDigits[15] is 'f'.
     */
    public static final char[] hexDigits = "0123456789abcdef".toCharArray();

    // Returns the elements with their old values, for restoreThreadContext.
    @SuppressWarnings("unchecked")
    public static Object updateThreadContext(CoroutineContext context, Object countOrElement) {
        // The fold starts from an empty list and walks the context's elements, adding one
        // [element, old value] pair for each ThreadContextElement, so a context without any gives
        // an empty list.
        return context.fold(new ArrayList<Object[]>(), (acc, e) -> {
            if (e instanceof ThreadContextElement) {
                ThreadContextElement<Object> t = (ThreadContextElement<Object>) e;
                // updateThreadContext installs the element's value on this thread and returns the
                // value it replaced, which is kept so it can be put back later.
                acc.add(new Object[]{t, t.updateThreadContext(context)});
            }
            return acc;
        });
    }

    @SuppressWarnings("unchecked")
    public static void restoreThreadContext(CoroutineContext context, Object oldState) {
        // oldState must be the list that updateThreadContext returned for the same context, and
        // each element gets its own saved value back; an empty list restores nothing.
        for (Object[] p : (List<Object[]>) oldState) {
            ((ThreadContextElement<Object>) p[0]).restoreThreadContext(context, p[1]);
        }
    }
}
