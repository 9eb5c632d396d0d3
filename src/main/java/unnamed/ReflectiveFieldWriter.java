package unnamed;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public final class ReflectiveFieldWriter {
    public final String jsonName;
    public final Field field;
    public final String fieldName;
    public final boolean serialized;
    public final boolean deserialized;
    public final Method accessor;
    public final boolean hasCustomAdapter;
    public final ValueAdapter adapter;
    public final JsonContext context;
    public final TypeHolder typeToken;
    public final boolean isPrimitive;
    public final boolean isStaticFinal;

    public ReflectiveFieldWriter(String jsonName, Field field, boolean serialized, boolean deserialized, Method accessor, boolean hasCustomAdapter, ValueAdapter adapter, JsonContext context, TypeHolder typeToken, boolean isPrimitive, boolean isStaticFinal) {
        this.accessor = accessor;
        this.hasCustomAdapter = hasCustomAdapter;
        this.adapter = adapter;
        this.context = context;
        this.typeToken = typeToken;
        this.isPrimitive = isPrimitive;
        this.isStaticFinal = isStaticFinal;
        this.jsonName = jsonName;
        this.field = field;
        this.fieldName = field.getName();
        this.serialized = serialized;
        this.deserialized = deserialized;
    }

    public final void writeField(JsonOutput writer, Object source) throws IOException, IllegalAccessException {
        if (this.serialized) {
            Method method = this.accessor;
            Object value;
            if (method != null) {
                try {
                    value = method.invoke(source, null);
                } catch (InvocationTargetException e) {
                    throw new JsonAccessException(CommonUtils.concat("Accessor ", ReflectionStrings.describe(method, false), " threw exception"), e.getCause());
                }
            } else {
                value = this.field.get(source);
            }
            // A field that refers back to its own object is not written.
            if (value == source) {
                return;
            }
            writer.name(this.jsonName);
            ValueAdapter valueAdapter = this.adapter;
            if (!this.hasCustomAdapter) {
                valueAdapter = new RuntimeTypeAdapter(this.context, valueAdapter, this.typeToken.type);
            }
            valueAdapter.write(writer, value);
        }
    }
}
