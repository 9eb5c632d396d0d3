/* kotlin-stdlib's empty list (EmptyList). */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class sv {
    public static final List i = CollectionsKt.emptyList();
}
