/* A capture waiting for the next frame of a SurfaceProcessor. */
package unnamed;

public class PendingCapture {
}
