/* A change of a camera's state. */
package unnamed;

public class StateEvent {
}
