// Stand-in for the native image library's Scalar (short name): a holds the four values.
package r50;

public class k {
    public final double[] a;

    public k(double v0, double v1, double v2, double v3) {
        a = new double[]{v0, v1, v2, v3};
    }

    public k(double v0, double v1, double v2) {
        this(v0, v1, v2, 0);
    }

    public k(double v0) {
        this(v0, 0, 0, 0);
    }

    public org.opencv.core.Scalar toOpenCv() {
        return new org.opencv.core.Scalar(a);
    }
}
