package unnamed;

import android.health.connect.datatypes.SleepSessionRecord;

import java.util.ArrayList;

public abstract class SleepSessionBuilderHelper {
    public static void applyTitle(SleepSessionRecord.Builder builder, String title) {
        builder.setTitle(title);
    }

    public static void applyStages(SleepSessionRecord.Builder builder, ArrayList stages) {
        builder.setStages(stages);
    }
}
