/* A future that runs listeners on an executor once it is done (the same thing as AsyncResult). */
package unnamed;

public interface ObservableFuture extends AsyncResult {
}
