/* Shared helpers: reading one JSON element (Gson), merging coroutine contexts, task states and state checks. */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.internal.bind.TypeAdapters;
import java.io.IOException;
import kotlin.coroutines.CoroutineContext;

public final class CommonOps {
    public static JsonElement readElement(JsonTokenReader reader) throws IOException {
        return TypeAdapters.JSON_ELEMENT.read(reader);
    }

    // The elements of append replace those of original under the same key.
    public static CoroutineContext combineContexts(CoroutineContext original, CoroutineContext append, boolean isNewTask) {
        return original.plus(append);
    }

    // Task states are stored unboxed, so the state is the outcome itself.
    public static Object unboxState(Object state) {
        return state;
    }

    public static void checkState(String message, boolean ok) {
        if (!ok) throw new IllegalStateException(message);
    }
}
