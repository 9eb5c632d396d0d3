/* The state of a task that has not reached its outcome yet. */
package unnamed;

public final class Unfinished {
    static final Unfinished active = new Unfinished();
}
