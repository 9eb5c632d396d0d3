/* A frame's timing information handed to a FrameListener. */
package unnamed;

public class FrameInfo {
}
