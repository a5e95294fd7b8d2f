// Stand-in for the native image library's Point (short name): a = x, b = y.
package r50;

public class h_2 {
    public double a;
    public double b;

    public h_2(double x, double y) {
        this.a = x;
        this.b = y;
    }

    public h_2() {
        this(0, 0);
    }

    public org.opencv.core.Point toOpenCv() {
        return new org.opencv.core.Point(a, b);
    }

    public static h_2 of(org.opencv.core.Point p) {
        return new h_2(p.x, p.y);
    }

    @Override
    public String toString() {
        return "{" + a + ", " + b + "}";
    }
}
