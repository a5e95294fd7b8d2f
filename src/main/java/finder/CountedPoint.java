/*
 * Holds a ResultPoint with its estimated module size and a count. The three-argument constructor
 * takes x, y and the size in that order and starts count at 1.
 */
package finder;

import com.google.zxing.ResultPoint;
public final class CountedPoint extends ResultPoint
{
    public final float estimatedModuleSize;
    public final int count;

    public CountedPoint(float averageModuleSize, float moduleSize, float xPos)
       {
        super(averageModuleSize, moduleSize);
        estimatedModuleSize = xPos;
       count = 1;
    }

    public CountedPoint(float x, float y, float estimatedModuleSize, int count)
       {
        super(x, y);
        this.estimatedModuleSize = estimatedModuleSize;
        this.count = count;
    }
}
