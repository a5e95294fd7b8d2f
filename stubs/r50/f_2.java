// Stand-in for the native image library's MatOfPoint2f (short name).
package r50;

import org.dalratix.core.Mat;

public class f_2 extends Mat {
    public f_2(h_2... points) {
        super(Mat.register(points(points)));
    }

    private static org.opencv.core.MatOfPoint2f points(h_2[] points) {
        org.opencv.core.Point[] p = new org.opencv.core.Point[points.length];
        for (int i = 0; i < points.length; i++) p[i] = points[i].toOpenCv();
        return new org.opencv.core.MatOfPoint2f(p);
    }
}
