/* The charset of message strings. */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class MessageEncoding {
    public static final Charset charset = StandardCharsets.UTF_8;
}
