/* An action run later by an IndexedTask. */
package unnamed;

public interface PendingAction extends Runnable {
}
