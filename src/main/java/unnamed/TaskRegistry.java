/* The tasks still registered. */
package unnamed;

import java.util.HashSet;

public class TaskRegistry {
    public final HashSet<RegisteredTask> tasks = new HashSet<>();
}
