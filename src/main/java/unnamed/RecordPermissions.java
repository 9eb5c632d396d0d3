/* Health Connect's permission name part per record type: READ_<name> / WRITE_<name>. */
package unnamed;

import java.util.Map;

import kotlin.reflect.KClass;

public final class RecordPermissions {
    public static final Map<KClass<?>, String> names = Map.of(a61.a(xh1.class), "STEPS");

    private RecordPermissions() {
    }
}
