/* Malformed JSON syntax met while reading a token stream. */
package unnamed;

import java.io.IOException;

public final class MalformedJsonError extends IOException {
    public MalformedJsonError(String message) {
        super(message);
    }
}
