// Stand-in for the native image library's Size (short name): a = width, b = height.
package r50;

public class l_2 {
    public double a;
    public double b;

    public l_2(double width, double height) {
        this.a = width;
        this.b = height;
    }

    public org.opencv.core.Size toOpenCv() {
        return new org.opencv.core.Size(a, b);
    }

    @Override
    public String toString() {
        return (int) a + "x" + (int) b;
    }
}
