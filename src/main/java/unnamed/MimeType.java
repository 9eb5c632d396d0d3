/* A parsed media type: the whole text and its lower-case type and subtype. */
package unnamed;

public final class MimeType {
    public final String mediaType;
    public final String type;
    public final String subtype;

    public MimeType(String mediaType, String type, String subtype) {
        this.mediaType = mediaType;
        this.type = type;
        this.subtype = subtype;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MimeType m && m.mediaType.equals(mediaType);
    }

    @Override
    public int hashCode() {
        return mediaType.hashCode();
    }

    @Override
    public String toString() {
        return mediaType;
    }
}
