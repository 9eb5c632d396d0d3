/* Schema that computes a message's serialized form. */
package unnamed;

public interface SerializationSchema {
}
