/* One aggregate metric: the record type, its aggregation and the field it reads. */
package unnamed;

/**
 * Value type that names one aggregate metric by record type, aggregation and field. fieldName may
 * be null, but dataTypeName and aggregationType are dereferenced in equals and hashCode.
 */
public final class MetricValue {
    public final String dataTypeName;
    public final String aggregationType;
    public final String fieldName;

    public MetricValue(String dataTypeName, String aggregationType, String fieldName) {
        this.dataTypeName = dataTypeName;
        this.aggregationType = aggregationType;
        this.fieldName = fieldName;
    }

    @Override
    public boolean equals(Object other) {
        // fieldName goes through SleepUtil.equalsNullable and not a direct equals call, because it
        // may be null.
        return other instanceof MetricValue m && dataTypeName.equals(m.dataTypeName)
                && aggregationType.equals(m.aggregationType) && SleepUtil.equalsNullable(fieldName, m.fieldName);
    }

    @Override
    public int hashCode() {
        // Folds the three hashes as (a*31+b)*31+c, with a null fieldName counting as 0; for
        // example, hashes 1, 2 and a null field give (1*31+2)*31+0 = 1023.
        return (dataTypeName.hashCode() * 31 + aggregationType.hashCode()) * 31 + (fieldName == null ? 0 : fieldName.hashCode());
    }

    @Override
    public String toString() {
        return "MetricValue(dataTypeName=" + dataTypeName + ", aggregationType=" + aggregationType + ", fieldName=" + fieldName + ")";
    }
}
