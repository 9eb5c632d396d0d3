/*
 * Describes a named resource with a byte size and a source, and derives a MIME type by parsing the
 * name with SleepUtil.parse.
 */
package unnamed;

public final class FileEntry extends ResourceEntry {
   public final String name;
   public final long size;
   public final SourceRef source;

   @Override
   public long getSize() {
      return this.size;
   }

   @Override
   public ByteSource getSource() {
      return this.source;
   }

   @Override
    public MimeType toMimeType() {
        String type = this.name;
        // A null name, or an IllegalArgumentException from parse, yields null instead of throwing.
        if (null != type) {
            try {
                return SleepUtil.parse(type);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }

   public FileEntry(String name, long size, SourceRef source) {
      this.name = name;
      this.size = size;
      this.source = source;
   }
}
