/*
 * Samples a width×height grid of bits from an image. The centre of each grid cell is mapped
 * through a perspective transform into image coordinates, and the image pixel found there is
 * copied. Work proceeds row by row in one reused float array of x,y pairs: fill with centres,
 * transform, nudge edge points back onto the image, then read. Any point that lands more than one
 * pixel outside the image, or that is still out of range when read, ends the call with
 * NotFoundException.
 */
package detector;

import com.google.zxing.NotFoundException;

import java.util.Objects;

import com.google.zxing.common.BitMatrix;

public final class GridSampler {
    /**
     * Shared instance; it holds no state, since each call allocates its own output and point
     * buffer.
     */
    public static GridSampler INSTANCE = new GridSampler();

    public BitMatrix sampleGrid(BitMatrix image, int width, int height, PerspectiveTransform transform) throws NotFoundException {
        // A zero or negative grid size is rejected before anything is allocated.
        if (width <= 0 || height <= 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        BitMatrix bits = new BitMatrix(width, height);
        // Two floats per column: x at even indices and y at the following odd index.
        int maxPoints = width << 1;
        float[] points = new float[maxPoints];
        for (int y = 0; y < height; y++) {
            float yCenter = (float) y + 0.5f;
            int fillIndex = 0;
            while (fillIndex < maxPoints) {
                // Integer division maps each pair of slots to column i, and the centre is i + 0.5;
                // fillIndex 4 gives x = 2.5.
                points[fillIndex] = (((float) (fillIndex / 2)) + 0.5f);
                points[fillIndex + 1] = yCenter;
                fillIndex += 2;
            }
            // A null transform throws here, before any pixel of this row is read.
            Objects.requireNonNull(transform);
            float m00 = transform.m00;
            float m01 = transform.m01;
            float m02 = transform.m02;
            float m10 = transform.m10;
            float m11 = transform.m11;
            float m12 = transform.m12;
            float m20 = transform.m20;
            float m21 = transform.m21;
            float m22 = transform.m22;
            // map every sample point through the perspective transform
            for (int transformIndex = 0; transformIndex < maxPoints; transformIndex += 2) {
                float pointX = points[transformIndex];
                float pointY = points[transformIndex + 1];
                // Each point is treated as homogeneous (x, y, 1), and both results are divided by
                // w = m02·x + m12·y + m22. With the identity transform (m00 = m11 = m22 = 1, all
                // others 0), the point (2.5, 0.5) is unchanged.
                float denominator = m12 * pointY + m02 * pointX + m22;
                points[transformIndex] = (m10 * pointY + m00 * pointX + m20) / denominator;
                points[transformIndex + 1] = (pointY * m11 + pointX * m01 + m21) / denominator;
            }
            // The width bounds x and the height bounds y here, whatever the local names say.
            int maxY = image.getWidth();
            int maxX = image.getHeight();
            // pull points lying just outside the image back onto its border
            boolean result = true;
            // Scanning from the front stops after the first point that needs no nudge, so only the
            // leading run of edge points is checked and clamped here.
            int forwardIndex = 0;
            while (forwardIndex < maxPoints && result) {
                int pointX = (int) points[forwardIndex];
                int pointY = (int) points[forwardIndex + 1];
                // The int cast truncates toward zero, so -0.9 becomes 0 and passes, while -1.5
                // becomes -1 and is clamped. Anything below -1 or beyond the dimension is treated
                // as too far out.
                if (pointX < -1 || pointX > maxY || pointY < -1 || pointY > maxX) {
                    throw NotFoundException.getNotFoundInstance();
                }
                // A point exactly one pixel outside is pulled onto the border: with width 100, x =
                // 100.3 truncates to 100 and becomes 99.
                if (pointX == -1) {
                    points[forwardIndex] = 0.0f;
                    result = true;
                } else if (pointX == maxY) {
                    points[forwardIndex] = (float) (maxY - 1);
                    result = true;
                } else {
                    result = false;
                }
                if (pointY == -1) {
                    points[forwardIndex + 1] = 0.0f;
                    result = true;
                } else if (pointY == maxX) {
                    points[forwardIndex + 1] = (float) (maxX - 1);
                    result = true;
                }
                forwardIndex += 2;
            }
            // The same check runs from the row's last point backward, covering the trailing run of
            // edge points.
            boolean backwardResult = true;
            int backwardIndex = maxPoints - 2;
            while (backwardIndex >= 0 && backwardResult) {
                int pointX = (int) points[backwardIndex];
                int pointY = (int) points[backwardIndex + 1];
                if (pointX < -1 || pointX > maxY || pointY < -1 || pointY > maxX) {
                    throw NotFoundException.getNotFoundInstance();
                }
                if (pointX == -1) {
                    points[backwardIndex] = 0.0f;
                    backwardResult = true;
                } else if (pointX == maxY) {
                    points[backwardIndex] = (float) (maxY - 1);
                    backwardResult = true;
                } else {
                    backwardResult = false;
                }
                if (pointY == -1) {
                    points[backwardIndex + 1] = 0.0f;
                    backwardResult = true;
                } else if (pointY == maxX) {
                    points[backwardIndex + 1] = (float) (maxX - 1);
                    backwardResult = true;
                }
                backwardIndex -= 2;
            }
            // Column sampleIndex/2 of row y is set when the image pixel is set. A point still
            // outside the image makes the read throw, and that is turned into NotFoundException.
            for (int sampleIndex = 0; sampleIndex < maxPoints; sampleIndex += 2) {
                try {
                    if (image.get((int) points[sampleIndex], (int) points[sampleIndex + 1])) {
                        bits.set(sampleIndex / 2, y);
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    throw NotFoundException.getNotFoundInstance();
                }
            }
        }
        return bits;
    }
}
