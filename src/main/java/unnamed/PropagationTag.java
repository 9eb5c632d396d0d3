/* Placeholder tag of a completer until its future is registered. */
package unnamed;

public final class PropagationTag {
}
