/*
 * Confirms candidate square patterns in a BitMatrix whose runs follow a 1:1:1 ratio of unset, set
 * and unset modules near moduleSize. A caller passes handlePossibleCenter the three horizontal run
 * lengths, the row and the end column. The method re-scans vertically through the candidate's
 * centre. On success it either records a new centre and notifies the optional callback, or merges
 * the candidate with a nearby recorded centre. stateCount is scratch space rewritten on each call,
 * while possibleCenters grows across calls.
 */
package finder;

import com.google.zxing.common.BitMatrix;
import java.util.ArrayList;
import java.util.List;

import com.google.zxing.ResultPointCallback;
public final class PatternFinder
{
    public final BitMatrix image;
    public final List<SizedPoint> possibleCenters;
    public final int cropLeft;
    public final int cropTop;
    public final int cropWidth;
    public final int cropHeight;
    public final float moduleSize;
    public final int[] stateCount;
    public final ResultPointCallback callback;

    public PatternFinder(BitMatrix image, int startX, int startY, int width, int height, float moduleSize,
                  ResultPointCallback resultPointCallback)
       {
        this.image = image;
        possibleCenters = new ArrayList<>(5);
        cropLeft = startX;
        cropTop = startY;
        cropWidth = width;
        cropHeight = height;
        this.moduleSize = moduleSize;
        stateCount = new int[3];
        callback = resultPointCallback;
    }

    /**
     * Returns the middle of the centre run from the index just past the last run; for example,
     * runs {3,4,3} ending at 20 give 20 - 3 - 4/2 = 15.
     */
    public static float centerFromEnd(int[] stateCount, int end)
       {
        return (float) (end - stateCount[2]) - (float) stateCount[1] / 2.0f;
    }

    /**
     * Each run must differ from moduleSize by strictly less than half of it. With moduleSize 4,
     * runs of 3 to 5 pass, and 6 fails because |4-6| = 2 is not below 2.
     */
    public final boolean isRatioValid(int[] state)
       {
        float f = moduleSize;
        float f2 = f / 2.0f;
        for (int i = 0; i < 3; i++)
           {
            if (Math.abs(f - state[i]) >= f2)
               {
                return false;
            }
        }
        return true;
    }

    // Checks the column at the candidate for the same pattern vertically; a new center is
    // remembered and null returned, a confirmed one is merged with the earlier match.
    public final SizedPoint handlePossibleCenter(int[] state, int top, int col)
       {
        int tot = state[0] + state[1] + state[2];
        float centerCol = centerFromEnd(state, col);
        int centerInt = (int) centerCol;
        float centerRow = Float.NaN;
        // Any vertical run longer than twice the horizontal centre run ends that scan as a
        // mismatch.
        int maxCount = state[1] * 2;
        BitMatrix bitMatrix = image;
        int iMax = bitMatrix.getHeight();
        int[] stateCount = this.stateCount;
        stateCount[0] = 0;
        stateCount[1] = 0;
        stateCount[2] = 0;
        int id = top;
        while (id >= 0 && bitMatrix.get(centerInt, id) && stateCount[1] <= maxCount)
           {
            stateCount[1] = stateCount[1] + 1;
            id--;
        }
        // Reaching the top edge while still inside the set run rejects the candidate.
        if (id >= 0 && stateCount[1] <= maxCount)
           {
            while (id >= 0 && !bitMatrix.get(centerInt, id) && stateCount[0] <= maxCount)
               {
                stateCount[0] = stateCount[0] + 1;
                id--;
            }
            if (stateCount[0] <= maxCount)
               {
                // The downward scan starts one row below, so the candidate row is counted only
                // once.
                int id2 = top + 1;
                while (id2 < iMax && bitMatrix.get(centerInt, id2) && stateCount[1] <= maxCount)
                   {
                    stateCount[1] = stateCount[1] + 1;
                    id2++;
                }
                // Hitting the bottom edge inside the set run rejects the candidate, but either
                // outer unset run may end at an image edge.
                if (id2 != iMax && stateCount[1] <= maxCount)
                   {
                    while (id2 < iMax && !bitMatrix.get(centerInt, id2) && stateCount[2] <= maxCount)
                       {
                        stateCount[2] = stateCount[2] + 1;
                        id2++;
                    }
                    // The vertical total must lie within 40% of the horizontal total; with tot 12,
                    // the test 5*|v-12| < 24 allows v from 8 to 16.
                    if (stateCount[2] <= maxCount &&
                            5 * Math.abs(((stateCount[0] + stateCount[1]) + stateCount[2]) - tot) < tot * 2 &&
                            isRatioValid(stateCount))
                       {
                        centerRow = centerFromEnd(stateCount, id2);
                    }
                }
            }
        }
        if (!Float.isNaN(centerRow))
           {
            float averageModuleSize = (float) (state[0] + state[1] + state[2]) / 3.0f;
            for (SizedPoint center : possibleCenters)
               {
                // A recorded centre within one module size on both axes, whose size differs by at
                // most 1 or by at most its own size, is merged. For example, a recorded (50, 60,
                // 4) and a new (51, 60.5, 4.33) become (50.5, 60.25, about 4.17).
                if (Math.abs(centerRow - center.getY()) <= averageModuleSize &&
                        Math.abs(centerCol - center.getX()) <= averageModuleSize)
                   {
                    if (Math.abs(averageModuleSize - center.estimatedModuleSize) <= 1.0f ||
                            Math.abs(averageModuleSize - center.estimatedModuleSize) <=
                                    center.estimatedModuleSize)
                       {
                        // The merged point is returned but not stored; possibleCenters keeps the
                        // earlier entry unchanged.
                        return new SizedPoint((center.getX() + centerCol) / 2.0f, (center.getY() + centerRow) / 2.0f,
                                (center.estimatedModuleSize + averageModuleSize) / 2.0f);
                    }
                }
            }
            SizedPoint point = new SizedPoint(centerCol, centerRow, averageModuleSize);
            possibleCenters.add(point);
            ResultPointCallback resultPointCallback = callback;
            if (resultPointCallback != null)
               {
                resultPointCallback.foundPossibleResultPoint(point);
            }
        }
        return null;
    }
}
