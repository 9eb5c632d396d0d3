/* The charset of the shrunk Kotlin text code: UTF-8, from kotlin-stdlib. */
package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class TextEncoding {
    public static final Charset charset = Charsets.UTF_8;

    private TextEncoding() {
    }
}
