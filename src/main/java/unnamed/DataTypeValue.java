/* The data type field of a DataTypeIdMessage: the record type's name. */
package unnamed;

public final class DataTypeValue {
    public final String name;

    public DataTypeValue(String name) {
        this.name = name;
    }
}
