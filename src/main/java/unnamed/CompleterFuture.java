/* The future a completer completes; cancelling it cancels the completer's cancellation future. */
package unnamed;

/**
 * A PendingFuture tied to a FutureCompleter: cancelling it also completes the completer's
 * cancellation future with null, and toString shows the completer's tag.
 */
public final class CompleterFuture extends PendingFuture {
    private final FutureCompleter completer;

    public CompleterFuture(FutureCompleter completer) {
        this.completer = completer;
    }

    @Override
    public boolean cancel(boolean mayInterrupt) {
        boolean cancelled = super.cancel(mayInterrupt);
        // The completer is signalled only when super.cancel reports the cancel took effect and a
        // cancellation future exists.
        if (cancelled && completer.cancellationFuture != null) completer.cancellationFuture.set(null);
        return cancelled;
    }

    @Override
    public String toString() {
        return "CompleterFuture[" + completer.tag + "]";
    }
}
