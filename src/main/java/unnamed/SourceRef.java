/* A ByteSource reading a file. */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class SourceRef implements ByteSource {
    public final File file;

    public SourceRef(File file) {
        this.file = file;
    }

    @Override
    public InputStream open() throws IOException {
        // Each call opens a new stream on the file, which the caller must close; a missing or
        // unreadable file throws here.
        return new FileInputStream(file);
    }
}
