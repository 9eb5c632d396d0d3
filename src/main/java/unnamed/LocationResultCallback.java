/* A callback that reads a value from the receiver it is given. */
package unnamed;

public interface LocationResultCallback {
    Object get(Object receiver);
}
