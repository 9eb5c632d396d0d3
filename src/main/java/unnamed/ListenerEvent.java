/* What a Listener is told was added or removed: the item and its position. */
package unnamed;

public final class ListenerEvent {
    public final Object item;
    public final int index;

    public ListenerEvent(Object item, int index) {
        this.item = item;
        this.index = index;
    }
}
