/*
 * Writes a value with the adapter of its run-time class when the declared type is Object, a type
 * variable or a class it differs from; otherwise, and for reading, with the declared type's adapter.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class RuntimeTypeAdapter extends ValueAdapter {
    private final JsonContext context;
    private final ValueAdapter delegate;
    private final Type type;

    public RuntimeTypeAdapter(JsonContext context, ValueAdapter delegate, Type type) {
        this.context = context;
        this.delegate = delegate;
        this.type = type;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        return delegate.read(in);
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value != null && (type instanceof Class || type instanceof TypeVariable) && value.getClass() != type) {
            ((TypeAdapter<Object>) context.gson.getAdapter(TypeToken.get(value.getClass()))).write(out, value);
        } else {
            delegate.write(out, value);
        }
    }
}
