/*
 * Immutable value pairing average, minimum and maximum MetricValue entries, with field-by-field
 * equals, hashCode and toString.
 */
package unnamed;

public final class AggregateMetricsInfo {
    public final MetricValue averageMetric;
    public final MetricValue minMetric;
    public final MetricValue maxMetric;

    public AggregateMetricsInfo(MetricValue averageMetric, MetricValue minMetric, MetricValue maxMetric) {
        // Each getClass call throws NullPointerException on a null argument, so all three fields
        // are non-null, which hashCode relies on when it calls hashCode on them directly.
        averageMetric.getClass();
        minMetric.getClass();
        maxMetric.getClass();
        this.averageMetric = averageMetric;
        this.minMetric = minMetric;
        this.maxMetric = maxMetric;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AggregateMetricsInfo)) {
            return false;
        } else {
            AggregateMetricsInfo that = (AggregateMetricsInfo)other;
            // Fields are compared in order and the first mismatch returns false.
            if (!SleepUtil.equalsNullable(this.averageMetric, that.averageMetric)) {
                return false;
            } else if (!SleepUtil.equalsNullable(this.minMetric, that.minMetric)) {
                return false;
            } else {
                return SleepUtil.equalsNullable(this.maxMetric, that.maxMetric);
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines the three hashes with the multiplier 31, so equal objects under equals also get
        // equal hashes.
        int result = this.averageMetric.hashCode();
        result = result * 31 + this.minMetric.hashCode();
        result = result * 31 + this.maxMetric.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "AggregateMetricsInfo(averageMetric=" + this.averageMetric + ", minMetric=" + this.minMetric + ", maxMetric=" + this.maxMetric + ")";
    }
}
