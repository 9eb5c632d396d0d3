/* Turns a future's value into the value of a chained future. */
package unnamed;

public interface FutureTransform {
    Object apply(Object value) throws Exception;
}
