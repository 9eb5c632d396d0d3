/* A value waiting to be handed to an observer. */
package unnamed;

public class PendingValue {
    public final DataValue result;

    public PendingValue(DataValue result) {
        this.result = result;
    }
}
