/* A stepped int progression (kotlin's IntProgression: the last element is aligned to the step). */
package unnamed;

import kotlin.ranges.IntProgression;

public final class IntSteps extends IntProgression {
    public IntSteps(int first, int last, int step) {
        super(first, last, step);
    }
}
