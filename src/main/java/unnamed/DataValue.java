/* A value published by an ObservableSource. */
package unnamed;

public class DataValue {
    public final Object value;

    public DataValue(Object value) {
        this.value = value;
    }
}
