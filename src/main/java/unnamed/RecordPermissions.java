/* Health Connect's permission name part per record type: READ_<name> / WRITE_<name>. */
package unnamed;

import androidx.health.connect.client.records.StepsRecord;
import java.util.Map;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class RecordPermissions {
    public static final Map<KClass<?>, String> names = Map.of(Reflection.getOrCreateKotlinClass(StepsRecord.class), "STEPS");

    private RecordPermissions() {
    }
}
