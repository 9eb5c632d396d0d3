/*
 * A focus and metering request: points (x and y from 0 to 1 across the preview) for AF, AE and AWB,
 * and after how many milliseconds it cancels itself (0 never).
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public final class MeteringAction {
    public final List<PointF> afPoints;
    public final List<PointF> aePoints;
    public final List<PointF> awbPoints;
    public final long autoCancelDurationMs;

    public MeteringAction(List<PointF> afPoints, List<PointF> aePoints, List<PointF> awbPoints, long autoCancelDurationMs) {
        this.afPoints = afPoints;
        this.aePoints = aePoints;
        this.awbPoints = awbPoints;
        this.autoCancelDurationMs = autoCancelDurationMs;
    }
}
