/* A GL renderer drawing a primary and a secondary input texture. */
package unnamed;

public class DualGlRenderer extends GlRenderer {
    public int primaryTextureId;
    public int secondaryTextureId;
}
