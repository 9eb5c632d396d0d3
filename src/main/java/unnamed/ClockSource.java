/* The timebase a VideoRecorder stamps its frames with. */
package unnamed;

public interface ClockSource {
}
