/* A plain lock object; AppHelpers keeps three of them as static fields. */
package unnamed;

public final class LockToken {
}
