/* An item handed to an ItemSink. */
package unnamed;

public class PendingItem {
}
