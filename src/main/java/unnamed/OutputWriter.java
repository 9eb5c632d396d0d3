/* Sink that serialized messages are written to. */
package unnamed;

public interface OutputWriter {
}
