/* A JSON value; a leaf holds its plain value, which unwrap gives back. */
package unnamed;

import java.util.Objects;

/**
 * Wraps one plain value, null by default. Two nodes are equal only when their runtime classes are
 * the same and their values are equal, and toString quotes strings but prints other values, null
 * included, through String.valueOf.
 */
public class JsonNode {
    public final Object value;

    public JsonNode() {
        this(null);
    }

    public JsonNode(Object value) {
        this.value = value;
    }

    public Object unwrap() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        // Because getClass must match exactly, a subclass node never equals a plain JsonNode that
        // holds the same value.
        return other != null && other.getClass() == getClass() && Objects.equals(value, ((JsonNode) other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return value instanceof String ? "\"" + value + "\"" : String.valueOf(value);
    }
}
