/* The carried protobuf runtime's shared instance; reading it sets the runtime up before registries are resolved. */
package unnamed;

public final class ProtoRuntime {
    public static final ProtoRuntime instance = new ProtoRuntime();
}
