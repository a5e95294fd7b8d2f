// Stand-in for the native image library's RotatedRect (short name): a = centre, b = size, c = angle.
package r50;

public class j_2 {
    public h_2 a;
    public l_2 b;
    public double c;

    public j_2(h_2 center, l_2 size, double angle) {
        a = center;
        b = size;
        c = angle;
    }

    /** From the library's five values: centre x, y, width, height, angle. */
    public j_2(double[] vals) {
        this(new h_2(vals[0], vals[1]), new l_2(vals[2], vals[3]), vals[4]);
    }

    public org.opencv.core.RotatedRect toOpenCv() {
        return new org.opencv.core.RotatedRect(a.toOpenCv(), b.toOpenCv(), c);
    }

    /** points: writes the four corners into pts */
    public void b(h_2[] pts) {
        org.opencv.core.Point[] corners = new org.opencv.core.Point[4];
        toOpenCv().points(corners);
        for (int i = 0; i < 4 && i < pts.length; i++) pts[i] = h_2.of(corners[i]);
    }

    /** boundingRect */
    public i_2 a() {
        org.opencv.core.Rect r = toOpenCv().boundingRect();
        return new i_2(r.x, r.y, r.width, r.height);
    }
}
