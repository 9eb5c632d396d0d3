/* Gives the sensor crop rectangle that the current zoom uses. */
package unnamed;

import android.graphics.Rect;

public interface CropRegionSource {
    Rect getCropRect();
}
