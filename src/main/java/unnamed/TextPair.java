/*
 * A reminder's two texts: first is the title, second the body.
 */
package unnamed;

public final class TextPair {
    public final Object first;
    public final Object second;

    public TextPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
