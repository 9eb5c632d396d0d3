/* The declared type of a field. */
package unnamed;

import java.lang.reflect.Type;

public final class TypeHolder {
    public final Type type;

    public TypeHolder(Type type) {
        this.type = type;
    }
}
