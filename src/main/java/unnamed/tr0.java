/* Map helpers of kotlin-stdlib (MapsKt): mapOf of pairs, the capacity for a size, and map plus map. */
package unnamed;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class tr0 {
    public static Map<Object, Object> c0(kx0... pairs) {
        Pair<Object, Object>[] all = new Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) all[i] = pairs[i].pair;
        return MapsKt.mapOf(all);
    }

    public static int b0(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    public static Map<Object, Object> e0(Map<Object, Object> map, Map<Object, Object> other) {
        return MapsKt.plus(map, other);
    }
}
