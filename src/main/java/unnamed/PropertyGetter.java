/* A property getter: reads the property's value from the receiver it is given. */
package unnamed;

public interface PropertyGetter {
    Object get(Object receiver);
}
