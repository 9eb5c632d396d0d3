/* kotlin's error(message): throws IllegalStateException with the message. */
package unnamed;

public final class f {
    public static void r(Object message) {
        throw new IllegalStateException(String.valueOf(message));
    }
}
