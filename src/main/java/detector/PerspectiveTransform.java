/*
 * 3×3 projective transform stored as nine floats, where a point (x, y) maps to ((m00·x + m10·y +
 * m20)/w, (m01·x + m11·y + m21)/w) with w = m02·x + m12·y + m22, as GridSampler applies it.
 * quadrilateralToSquare builds the mapping that carries the unit square's corners (0,0), (1,0),
 * (1,1), (0,1) onto four given points. quadrilateralToQuadrilateral inverts one such mapping and
 * chains it with another, so that four source points land on four target points.
 */
package detector;

public final class PerspectiveTransform {
    public final float m00;
    public final float m01;
    public final float m02;
    public final float m10;
    public final float m11;
    public final float m12;
    public final float m20;
    public final float m21;
    public final float m22;

    /**
     * Arguments come row by row in the formula above, not in field declaration order, so m10 is
     * the second argument.
     */
    public PerspectiveTransform(float m00, float m10, float m20, float m01, float m11, float m21, float m02, float m12, float m22) {
        this.m00 = m00;
        this.m10 = m10;
        this.m20 = m20;
        this.m01 = m01;
        this.m11 = m11;
        this.m21 = m21;
        this.m02 = m02;
        this.m12 = m12;
        this.m22 = m22;
    }

    public static PerspectiveTransform quadrilateralToQuadrilateral(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3, float x0p, float y0p, float x1p, float y1p, float x2p, float y2p, float x3p, float y3p) {
        // qToS carries the unit square onto the source points. Its adjoint reverses that mapping
        // up to a scale factor, which cancels in the division by w.
        PerspectiveTransform qToS = quadrilateralToSquare(x0, y0, x1, y1, x2, y2, x3, y3);
        float q00 = qToS.m00;
        float q01 = qToS.m01;
        float q02 = qToS.m02;
        float q10 = qToS.m10;
        float q11 = qToS.m11;
        float q12 = qToS.m12;
        float q20 = qToS.m20;
        float q21 = qToS.m21;
        float q22 = qToS.m22;
        // adjoint of the first mapping
        PerspectiveTransform sToQ = new PerspectiveTransform(
                q11 * q22 - q12 * q21,
                q12 * q20 - q10 * q22,
                q10 * q21 - q11 * q20,
                q02 * q21 - q01 * q22,
                q22 * q00 - q02 * q20,
                q20 * q01 - q21 * q00,
                q01 * q12 - q02 * q11,
                q02 * q10 - q12 * q00,
                q00 * q11 - q01 * q10);
        // This second mapping carries the unit square onto the target points.
        PerspectiveTransform extendedSquareToQuadrilateral = quadrilateralToSquare(x0p, y0p, x1p, y1p, x2p, y2p, x3p, y3p);
        float e00 = extendedSquareToQuadrilateral.m00;
        float e01 = extendedSquareToQuadrilateral.m01;
        float e02 = extendedSquareToQuadrilateral.m02;
        float e10 = extendedSquareToQuadrilateral.m10;
        float e11 = extendedSquareToQuadrilateral.m11;
        float e12 = extendedSquareToQuadrilateral.m12;
        float e20 = extendedSquareToQuadrilateral.m20;
        float e21 = extendedSquareToQuadrilateral.m21;
        float e22 = extendedSquareToQuadrilateral.m22;
        // The product applies sToQ first and then the square-to-target mapping, so source point i
        // lands on target point i.
        return new PerspectiveTransform(
                (sToQ.m00 * e00) + (sToQ.m01 * e10) + (sToQ.m02 * e20),
                (sToQ.m10 * e00) + (sToQ.m11 * e10) + (sToQ.m12 * e20),
                (sToQ.m20 * e00) + (sToQ.m21 * e10) + (sToQ.m22 * e20),
                (sToQ.m00 * e01) + (sToQ.m01 * e11) + (sToQ.m02 * e21),
                (sToQ.m10 * e01) + (sToQ.m11 * e11) + (sToQ.m12 * e21),
                (sToQ.m20 * e01) + (sToQ.m21 * e11) + (sToQ.m22 * e21),
                (sToQ.m00 * e02) + (sToQ.m01 * e12) + (sToQ.m02 * e22),
                (sToQ.m10 * e02) + (sToQ.m11 * e12) + (sToQ.m12 * e22),
                (sToQ.m20 * e02) + (sToQ.m21 * e12) + (sToQ.m22 * e22));
    }

    /**
     * Point order matters: points 0 to 3 receive square corners (0,0), (1,0), (1,1) and (0,1) in
     * that order.
     */
    public static PerspectiveTransform quadrilateralToSquare(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
        float dx3 = (x0 - x1) + x2 - x3;
        float dy3 = (y0 - y1) + y2 - y3;
        // When point 3 equals point 0 − point 1 + point 2 the shape is a parallelogram, and the
        // mapping is affine with w fixed at 1. For example, points (0,0), (2,0), (2,2), (0,2) give
        // x' = 2x and y' = 2y.
        if (dx3 == 0.0f && dy3 == 0.0f) {
            return new PerspectiveTransform(
                    x1 - x0, x2 - x1, x0,
                    y1 - y0, y2 - y1, y0,
                    0.0f, 0.0f, 1.0f);
        }
        float dx1 = x1 - x2;
        float dx2 = x3 - x2;
        float dy1 = y1 - y2;
        float dy2 = y3 - y2;
        float denominator = (dx1 * dy2) - (dx2 * dy1);
        // a13 and a23 become m02 and m12, making w vary with x and y so that the opposite sides
        // may converge.
        float a13 = ((dx3 * dy2) - (dx2 * dy3)) / denominator;
        float a23 = ((dx1 * dy3) - (dx3 * dy1)) / denominator;
        return new PerspectiveTransform(
                ((x1 - x0) + (a13 * x1)), (((x3 - x0) + (a23 * x3))), x0,
                ((y1 - y0) + (a13 * y1)), (((y3 - y0) + (a23 * y3))), y0,
                a13, a23, 1.0f);
    }
}
