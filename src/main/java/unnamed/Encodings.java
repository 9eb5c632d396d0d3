/*
 * Charsets the app writes with: header is US-ASCII, used for the four-letter chunk names of the
 * WAV header in SleepService.
 */
package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class Encodings {
    private Encodings() {
    }

    public static final Charset header = Charsets.US_ASCII;
}
