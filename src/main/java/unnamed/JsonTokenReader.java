/* Gson's streaming JSON reader; peekToken gives the next token as its JsonToken ordinal + 1 (10 = end of document). */
package unnamed;

import com.google.gson.stream.JsonReader;
import java.io.IOException;
import java.io.Reader;

public final class JsonTokenReader extends JsonReader {
    public JsonTokenReader(Reader in) {
        super(in);
    }

    public int peekToken() throws IOException {
        return peek().ordinal() + 1;
    }
}
