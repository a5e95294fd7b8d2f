// Stand-in for the native image library's MatOfPoint (short name).
package r50;

import java.util.ArrayList;
import java.util.List;

import org.dalratix.core.Mat;

public class g extends Mat {
    public g() {
        super(Mat.register(new org.opencv.core.MatOfPoint()));
    }

    /** Wraps a point list the library made. */
    public g(org.opencv.core.MatOfPoint m) {
        super(Mat.register(m));
    }

    /** fromList */
    public void o(List<h_2> points) {
        List<org.opencv.core.Point> p = new ArrayList<>(points.size());
        for (h_2 h : points) p.add(h.toOpenCv());
        ((org.opencv.core.MatOfPoint) toOpenCv()).fromList(p);
    }

    /** toArray */
    public h_2[] p() {
        org.opencv.core.Point[] p = ((org.opencv.core.MatOfPoint) toOpenCv()).toArray();
        h_2[] out = new h_2[p.length];
        for (int i = 0; i < p.length; i++) out[i] = h_2.of(p[i]);
        return out;
    }

    public org.opencv.core.MatOfPoint points() {
        return (org.opencv.core.MatOfPoint) toOpenCv();
    }
}
