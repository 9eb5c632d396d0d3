/* Canonical forms, names and equality of reflective types, handed on to Gson's GsonTypes. */
package unnamed;

import com.google.gson.internal.GsonTypes;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class TypeUtils {
    private TypeUtils() {
    }

    public static Type canonicalize(Type type) {
        return GsonTypes.canonicalize(type);
    }

    public static String typeName(Type type) {
        return GsonTypes.typeToString(type);
    }

    public static boolean equalsGenericArray(GenericArrayType a, GenericArrayType b) {
        return GsonTypes.equals(a, b);
    }
}
