/* The JSON writer fields are written to (Gson's JsonWriter). */
package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.Writer;

public class JsonOutput extends JsonWriter {
    public JsonOutput(Writer out) {
        super(out);
    }
}
