/* Receives a future's value or the cause of its failure. */
package unnamed;

public interface FutureListener {
    void onSuccess(Object value);

    void onFailure(Throwable t);
}
