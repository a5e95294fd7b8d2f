/*
 * A ResultPoint with an estimated module size; the constructor's first two arguments become x and
 * y, and the third becomes the size.
 */
package finder;

import com.google.zxing.ResultPoint;
public final class SizedPoint extends ResultPoint
{
    public final float estimatedModuleSize;

    public SizedPoint(float averageModuleSize, float moduleSize, float xPos)
       {
        super(averageModuleSize, moduleSize);
        estimatedModuleSize = xPos;
    }
}
