/* Shared time zones. */
package unnamed;

import java.util.TimeZone;

public final class TimeZones {
    /**
     * The GMT zone ID gives offset zero with no daylight saving.
     */
    public static final TimeZone utc = TimeZone.getTimeZone("GMT");
}
