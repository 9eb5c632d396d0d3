/* Lists the ids of the device's cameras. */
package unnamed;

public interface CameraIdProvider {
    String[] getCameraIds() throws CameraAccessFailure;
}
