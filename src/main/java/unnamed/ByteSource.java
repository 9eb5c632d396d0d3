/* Where a ResourceEntry's bytes are read from. */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface ByteSource {
    InputStream open() throws IOException;
}
