/* A camera control request in flight. */
package unnamed;

public class ControlRequest {
}
