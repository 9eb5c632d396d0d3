/* Told when the frame timing resets. */
package unnamed;

public interface FrameListener {
    void onVFrameReset(FrameInfo info);
}
