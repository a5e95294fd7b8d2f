// Stand-in for the native image library's Converters (short name): list <-> matrix conversions, handing on to org.opencv.utils.Converters.
package app.ui;

import java.util.ArrayList;
import java.util.List;

import org.dalratix.core.Mat;

import r50.g;

public class o_2 {

    /** Mat_to_vector_Mat: the matrices listed in m are appended to mats */
    public static void d(Mat m, List<Mat> mats) {
        List<org.opencv.core.Mat> out = new ArrayList<>();
        org.opencv.utils.Converters.Mat_to_vector_Mat(m.toOpenCv(), out);
        for (org.opencv.core.Mat x : out) mats.add(new Mat(Mat.register(x)));
    }

    /** vector_Mat_to_Mat */
    public static Mat C(List<Mat> mats) {
        List<org.opencv.core.Mat> in = new ArrayList<>(mats.size());
        for (Mat x : mats) in.add(x.toOpenCv());
        return new Mat(Mat.register(org.opencv.utils.Converters.vector_Mat_to_Mat(in)));
    }

    /** vector_vector_Point_to_Mat: the point lists are also appended to mats */
    public static Mat D(List<g> points, List<Mat> mats) {
        List<org.opencv.core.MatOfPoint> in = new ArrayList<>(points.size());
        for (g p : points) in.add(p.points());
        mats.addAll(points);
        List<org.opencv.core.Mat> kept = new ArrayList<>();
        return new Mat(Mat.register(org.opencv.utils.Converters.vector_vector_Point_to_Mat(in, kept)));
    }
}
