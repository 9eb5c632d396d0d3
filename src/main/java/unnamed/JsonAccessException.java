/* Reading or writing a field's JSON failed (a Gson JsonParseException, as Gson's final JsonIOException is). */
package unnamed;

import com.google.gson.JsonParseException;

public class JsonAccessException extends JsonParseException {
    public JsonAccessException(String message, Throwable cause) {
        super(message, cause);
    }
}
