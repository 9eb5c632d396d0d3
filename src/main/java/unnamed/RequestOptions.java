/* The capture request options that the shrunk camera code submits to a request processor. */
package unnamed;

public class RequestOptions {
}
