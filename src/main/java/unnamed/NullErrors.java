/* Throws the NullPointerException for a null where a value is required. */
package unnamed;

public final class NullErrors {
    private NullErrors() {
    }

    public static void raise(String message) {
        throw new NullPointerException(message);
    }
}
