/* Throws the IllegalStateException of a broken state rule. */
package unnamed;

public final class StateErrors {
    private StateErrors() {
    }

    public static void stateViolation(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
