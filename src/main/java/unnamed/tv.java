/* kotlin-stdlib's empty map (EmptyMap). */
package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;

public final class tv {
    public static final Map i = MapsKt.emptyMap();
}
