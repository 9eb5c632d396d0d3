/* Future listener steps; 1: pass the input's value or failure on to a completer. */
package unnamed;

public final class CallbackLambda implements FutureListener {
    private final FutureCompleter completer;

    public CallbackLambda(int id, FutureCompleter completer) {
        if (id != 1) throw new IllegalArgumentException("callback " + id);
        this.completer = completer;
    }

    @Override
    public void onSuccess(Object value) {
        completer.set(value);
    }

    @Override
    public void onFailure(Throwable t) {
        completer.setException(t);
    }
}
