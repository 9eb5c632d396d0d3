/* An event of a camera session. */
package unnamed;

public class SessionEvent {
}
