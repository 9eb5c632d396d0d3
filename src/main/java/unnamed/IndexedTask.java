/* A shrunk runnable lambda; kind 22 runs a PendingAction. */
package unnamed;

public final class IndexedTask implements Runnable {
    private final int kind;
    private final PendingAction action;

    public IndexedTask(int kind, PendingAction action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void run() {
        if (kind == 22) {
            action.run();
        }
    }
}
