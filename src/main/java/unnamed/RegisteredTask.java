/* A task kept in a TaskRegistry. */
package unnamed;

public class RegisteredTask {
}
