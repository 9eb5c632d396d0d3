/* Receives a PendingItem. */
package unnamed;

public interface ItemSink {
    void deliver(PendingItem item);
}
