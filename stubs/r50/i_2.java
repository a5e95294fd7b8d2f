// Stand-in for the native image library's Rect (short name): a = x, b = y, c = width, d = height.
package r50;

public class i_2 {
    public int a;
    public int b;
    public int c;
    public int d;

    public i_2(int x, int y, int width, int height) {
        a = x;
        b = y;
        c = width;
        d = height;
    }

    /** From the library's four values x, y, width, height. */
    public i_2(double[] vals) {
        this((int) vals[0], (int) vals[1], (int) vals[2], (int) vals[3]);
    }

    /** area */
    public double a() {
        return (double) c * d;
    }
}
