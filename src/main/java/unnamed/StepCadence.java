/*
 * The rolling two-minute window of step-counter samples ({wall-clock ms, counter total}) that
 * StepService fills under LOCK, and the walking cadence in steps per minute read from it.
 */
package unnamed;

import kotlin.collections.ArrayDeque;

public final class StepCadence {
    public static final Object LOCK = new Object();
    public static final ArrayDeque WINDOW = new ArrayDeque();

    private StepCadence() {
    }

    /** Steps per minute over the window; 0 with fewer than two samples or none in two minutes. */
    public static int getCadence() {
        synchronized (LOCK) {
            if (WINDOW.size() < 2) return 0;
            long[] first = (long[]) WINDOW.first();
            long[] last = (long[]) WINDOW.last();
            long span = last[0] - first[0];
            if (span <= 0 || System.currentTimeMillis() - last[0] > 120_000L) return 0;
            return (int) ((last[1] - first[1]) * 60_000L / span);
        }
    }
}
