/* The parser a lite message hands out when it has no generated one of its own. */
package unnamed;

public final class DefaultParser implements MessageParser {
}
