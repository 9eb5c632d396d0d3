/* An encoder failure with its message and cause. */
package unnamed;

public final class EncoderError extends Exception {
    public EncoderError(String message, Throwable cause) {
        super(message, cause);
    }
}
