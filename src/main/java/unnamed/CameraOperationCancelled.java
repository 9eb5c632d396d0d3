/* Fails a camera operation that was cancelled or could not run. */
package unnamed;

public final class CameraOperationCancelled extends Exception {
    public CameraOperationCancelled(String message) {
        super(message);
    }
}
