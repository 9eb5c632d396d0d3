/* The Gson instance that field adapters look further adapters up in. */
package unnamed;

import com.google.gson.Gson;

public final class JsonContext {
    public final Gson gson;

    public JsonContext(Gson gson) {
        this.gson = gson;
    }
}
