/* A JSON node that converts itself to plain Java values (maps, lists, strings, numbers). */
package unnamed;

public interface JsonConvertible {
    Object toNative();
}
