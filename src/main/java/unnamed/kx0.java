/* A key and a value (the shrunk copy of kotlin.Pair), held as a kotlin Pair for tr0.c0's mapOf. */
package unnamed;

import kotlin.Pair;

public final class kx0 {
    public final Pair<Object, Object> pair;

    public kx0(Object first, Object second) {
        pair = new Pair<>(first, second);
    }
}
