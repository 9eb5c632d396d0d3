/* A value handed to the entry whose id matches. */
package unnamed;

public class Payload {
}
