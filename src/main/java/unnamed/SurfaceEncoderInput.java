/* Marks an encoder whose input is a Surface. */
package unnamed;

public class SurfaceEncoderInput {
}
