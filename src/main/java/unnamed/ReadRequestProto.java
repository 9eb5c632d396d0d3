/*
 * Health Connect's read-data request message: the data type to read and its time spec. Built with a
 * Builder whose copyOnWrite gives it its own instance again after build() handed the old one out.
 */
package unnamed;

public final class ReadRequestProto {
    private DataTypeValue dataType_;
    private TimeSpec timeSpec_;
    private int bitField0_;

    public static void setDataType(ReadRequestProto message, DataTypeValue value) {
        message.dataType_ = value;
        message.bitField0_ |= 1;
    }

    public static void setTimeSpec(ReadRequestProto message, TimeSpec value) {
        message.timeSpec_ = value;
        message.bitField0_ |= 2;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public DataTypeValue getDataType() {
        return dataType_;
    }

    public TimeSpec getTimeSpec() {
        return timeSpec_;
    }

    /* Epoch milliseconds of the span's ends; null is open. */
    public static final class TimeSpec {
        public final Long startTimeEpochMs;
        public final Long endTimeEpochMs;

        public TimeSpec(Long startTimeEpochMs, Long endTimeEpochMs) {
            this.startTimeEpochMs = startTimeEpochMs;
            this.endTimeEpochMs = endTimeEpochMs;
        }
    }

    public static final class Builder {
        public ReadRequestProto instance = new ReadRequestProto();
        private boolean built;

        public void copyOnWrite() {
            if (!built) return;
            ReadRequestProto copy = new ReadRequestProto();
            copy.dataType_ = instance.dataType_;
            copy.timeSpec_ = instance.timeSpec_;
            copy.bitField0_ = instance.bitField0_;
            instance = copy;
            built = false;
        }

        public ReadRequestProto build() {
            built = true;
            return instance;
        }
    }
}
