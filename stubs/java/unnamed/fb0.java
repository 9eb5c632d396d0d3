/* Stand-in for Flutter's MethodCall: the method name and its arguments (a Map of named arguments, or one value). */
package unnamed;

import java.util.Map;

public final class fb0 {
    public final String j;
    public final Object k;

    public fb0(String method, Object arguments) {
        j = method;
        k = arguments;
    }

    public Object W(String key) {
        return k == null ? null : ((Map<?, ?>) k).get(key);
    }
}
