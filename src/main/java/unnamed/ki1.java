/* kotlin-stdlib's CharSequence.isBlank. */
package unnamed;

import kotlin.text.StringsKt;

public final class ki1 {
    public static boolean y0(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
