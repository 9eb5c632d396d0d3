/* The shared inline executor. */
package unnamed;

/**
 * Holds one InlineExecutor, created when the class loads; get always hands out that same instance.
 */
public final class InlineExecutors {
    private static final InlineExecutor INSTANCE = new InlineExecutor();

    public static InlineExecutor get() {
        return INSTANCE;
    }
}
