/* Tells a ForegroundTracker that the app came to the foreground. */
package unnamed;

public class ForegroundEvent {
}
