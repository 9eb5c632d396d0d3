/* Raises an IllegalArgumentException naming the offending class. */
package unnamed;

public final class ErrorRaiser {
    public static void raise(String message, Class<?> type) {
        throw new IllegalArgumentException(message + type.getName());
    }
}
