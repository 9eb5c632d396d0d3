/*
 * The times (ms) of the latest loud-sound onsets heard by SnoreLoop, oldest first, keeping at most
 * the last eight. SleepService.isSteadyIntervals reads count and the times to tell a steady snore
 * rhythm.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;

public final class SnoreOnsetHistory implements Iterable<Long> {
    private final ArrayDeque<Long> times = new ArrayDeque<>();
    public int count;

    public void add(long time) {
        if (count == 8) {
            times.removeFirst();
        } else {
            count++;
        }
        times.addLast(time);
    }

    @Override
    public Iterator<Long> iterator() {
        return times.iterator();
    }
}
