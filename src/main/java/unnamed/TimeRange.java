/* The time span of a Health Connect read: from startTime up to endTime; null leaves that side open. */
package unnamed;

import java.time.Instant;

public final class TimeRange {
    public final Instant startTime;
    public final Instant endTime;

    public TimeRange(Instant startTime, Instant endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
