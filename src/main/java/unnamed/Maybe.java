/* An optional value; empty holds null. */
package unnamed;

public final class Maybe {
    public static final Maybe empty = new Maybe(0, null);
    public final int kind;
    public final Object value;

    public Maybe(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
