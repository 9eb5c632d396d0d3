/*
 * Base of the carried lite protobuf messages: keeps each class's default instance and makes builders
 * through dynamicMethod (shrunk method ids are ordinal + 1: 4 new instance, 5 new builder).
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class LiteMessage {
    private static final ConcurrentHashMap<Class<?>, LiteMessage> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class<?> type, LiteMessage instance) {
        DEFAULT_INSTANCES.put(type, instance);
    }

    public abstract Object dynamicMethod(int method);

    public Object createBuilder() {
        return dynamicMethod(5);
    }
}
