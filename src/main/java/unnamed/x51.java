/* A shared boolean cell (kotlin's Ref.BooleanRef): a lambda-captured "done" flag. */
package unnamed;

public final class x51 {
    public boolean element;
}
