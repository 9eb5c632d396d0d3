/* Parser of a lite protobuf message type. */
package unnamed;

public interface MessageParser {
}
