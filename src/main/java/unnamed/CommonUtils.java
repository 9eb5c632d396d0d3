/*
 * Small shared helpers of the shrunk code: closing a stream after a failure (kotlin-stdlib's
 * closeFinally), state checks, joining three strings and the ordinal of a shrunk enum value
 * (stored as ordinal + 1, 0 standing for null).
 */
package unnamed;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class CommonUtils {
    private CommonUtils() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static void checkState(String message, boolean ok) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static int ordinalOf(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }
}
