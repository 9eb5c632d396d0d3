package unnamed;

import android.health.connect.datatypes.SleepSessionRecord;

import java.util.ArrayList;

public abstract class SleepSessionBuilderHelper {
    public static void applyTitle(SleepSessionRecord.Builder builder, String str) {
        builder.setTitle(str);
    }

    public static void applyStages(SleepSessionRecord.Builder builder, ArrayList arrayList) {
        builder.setStages(arrayList);
    }
}
