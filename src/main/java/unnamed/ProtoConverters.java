/* Turns a record type and a time range into the parts of a Health Connect read request. */
package unnamed;

import kotlin.reflect.KClass;

public final class ProtoConverters {
    private ProtoConverters() {
    }

    public static DataTypeValue toDataType(KClass<?> recordType) {
        String name = RecordPermissions.names.get(recordType);
        if (name == null) throw new IllegalArgumentException("Unsupported record type " + recordType);
        return new DataTypeValue(name);
    }

    public static ReadRequestProto.TimeSpec toTimeSpec(TimeRange range) {
        return new ReadRequestProto.TimeSpec(range.startTime == null ? null : range.startTime.toEpochMilli(),
                range.endTime == null ? null : range.endTime.toEpochMilli());
    }
}
