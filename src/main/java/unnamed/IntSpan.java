/* An int range first..last with a step (kotlin's IntProgression), printed as "first..last". */
package unnamed;

import kotlin.ranges.IntProgression;

public final class IntSpan extends IntProgression {
    public static final IntSpan empty = new IntSpan(1, 0, 1);

    public IntSpan(int first, int last, int step) {
        super(first, last, step);
    }

    @Override
    public String toString() {
        return getFirst() + ".." + getLast();
    }
}
