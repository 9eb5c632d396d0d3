/* The camera service could not be reached. */
package unnamed;

public class CameraAccessFailure extends Exception {
}
