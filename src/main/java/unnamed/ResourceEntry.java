/* A body of bytes with its size, its source and its MIME type. */
package unnamed;

public abstract class ResourceEntry {
    public abstract long getSize();

    public abstract ByteSource getSource();

    public abstract MimeType toMimeType();
}
