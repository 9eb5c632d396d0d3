/* The camera list could not be fetched. */
package unnamed;

public class CameraDataError extends Exception {
    public CameraDataError(Throwable cause) {
        super(cause);
    }
}
