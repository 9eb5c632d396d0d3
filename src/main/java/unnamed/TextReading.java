/* Reads a whole Reader into a String, handing on to kotlin-stdlib's readText. */
package unnamed;

import java.io.Reader;

import kotlin.io.TextStreamsKt;

public final class TextReading {
    private TextReading() {
    }

    public static String readText(Reader reader) {
        return TextStreamsKt.readText(reader);
    }
}
