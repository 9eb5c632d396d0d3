/* Builder of a DataTypeIdMessage: starts from a new instance made by the default instance. */
package unnamed;

public final class DataTypeIdMessageBuilder {
    public final DataTypeIdMessage instance;

    public DataTypeIdMessageBuilder(DataTypeIdMessage defaultInstance) {
        this.instance = (DataTypeIdMessage) defaultInstance.dynamicMethod(4);
    }
}
