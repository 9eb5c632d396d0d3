/* A JSON source that could not be read at all (too deep, out of memory). */
package unnamed;

import com.google.gson.JsonParseException;

public final class JsonSourceException extends JsonParseException {
    public JsonSourceException(String message, Throwable cause) {
        super(message, cause);
    }
}
