/* A message could not be written to its OutputWriter. */
package unnamed;

import java.io.IOException;

public class OutputWriteException extends IOException {
}
