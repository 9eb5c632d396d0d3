/* Converts a value to and from JSON (a Gson TypeAdapter). */
package unnamed;

import com.google.gson.TypeAdapter;

public abstract class ValueAdapter extends TypeAdapter<Object> {
}
