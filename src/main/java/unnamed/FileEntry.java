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
        // A null name, or an IllegalArgumentException from parse, yields null instead of throwing.
        if (null != name) {
            try {
                return SleepUtil.parse(name);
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
