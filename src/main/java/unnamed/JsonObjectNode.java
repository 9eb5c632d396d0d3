/*
 * Wraps a map of string keys to JsonNode values as a JSON object node. toNative builds a new
 * HashMap whose values are converted recursively through JsonConvertible or else unwrapped.
 * toString renders brace-delimited key-value text, and equality combines the superclass check with
 * map equality.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

public final class JsonObjectNode extends JsonNode implements JsonConvertible {
    public final HashMap map;

    public JsonObjectNode(HashMap map) {
        this.map = map;
    }

    @Override
    public Object toNative() {
        // A fresh map is filled, so the wrapped map is left unchanged; keys must be Strings and
        // values JsonNodes, or the casts throw ClassCastException.
        HashMap nmap = new HashMap();
        Iterator keyIterator = this.map.keySet().iterator();

        while (keyIterator.hasNext()) {
            String key = (String) keyIterator.next();
            JsonNode val = (JsonNode) this.map.get(key);
            if (val instanceof JsonConvertible) {
                nmap.put(key, ((JsonConvertible) val).toNative());
            } else {
                nmap.put(key, val.unwrap());
            }
        }

        return nmap;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            if (!super.equals(other)) {
                return false;
            } else {
                JsonObjectNode that = (JsonObjectNode) other;
                return this.map.equals(that.map);
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        return 31 * result + this.map.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        Iterator keyIterator = this.map.keySet().iterator();

        while (keyIterator.hasNext()) {
            String k = (String) keyIterator.next();
            // Values are rendered through their own toString, so nested nodes print recursively.
            sb.append("\"").append(k).append("\": ").append(this.map.get(k)).append(", ");
        }

        if (this.map.size() > 0) {
            // Removes the trailing comma and space, so one entry renders as {"a": 1} rather than
            // {"a": 1, }; an empty map stays {}.
            sb.delete(sb.length() - 2, sb.length());
        }

        sb.append("}");
        return sb.toString();
    }
}
