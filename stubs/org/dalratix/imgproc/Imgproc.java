// Stand-in for the native image library's Imgproc (OpenCV's image processing under the SDK's package name): hands on to org.opencv.imgproc.Imgproc.
package org.dalratix.imgproc;

import java.util.ArrayList;
import java.util.List;

import org.dalratix.core.Mat;
import org.opencv.core.MatOfInt;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.RotatedRect;
import org.opencv.core.Scalar;
import org.opencv.core.Size;

import r50.g;
import r50.h_2;
import r50.i_2;
import r50.k;
import r50.l_2;

/**
 * The SDK calls these in two forms, as the library has them: with matrices, or with the matrices'
 * native addresses and the values of points, sizes and colours spelled out.
 */
public class Imgproc {

    /**
     * Unlike the library, whose native functions take the address of any live matrix, an address
     * that org.dalratix.core.Mat never registered makes Mat.of throw IllegalArgumentException
     * here. So every address passed to the address-taking methods below must come from
     * Mat.register or from a matrix that Mat built.
     */
    private static org.opencv.core.Mat m(long addr) {
        return Mat.of(addr);
    }

    private static Scalar s(double v0, double v1, double v2, double v3) {
        return new Scalar(v0, v1, v2, v3);
    }

    public static void cvtColor_1(long src, long dst, int code) {
        org.opencv.imgproc.Imgproc.cvtColor(m(src), m(dst), code);
    }

    /** cvtColor */
    public static void g(Mat src, Mat dst, int code) {
        cvtColor_1(src.a, dst.a, code);
    }

    public static void Canny_4(long image, long edges, double threshold1, double threshold2) {
        org.opencv.imgproc.Imgproc.Canny(m(image), m(edges), threshold1, threshold2);
    }

    /** Canny */
    public static void a(Mat image, Mat edges, double threshold1, double threshold2, int apertureSize, boolean l2gradient) {
        org.opencv.imgproc.Imgproc.Canny(image.toOpenCv(), edges.toOpenCv(), threshold1, threshold2, apertureSize, l2gradient);
    }

    public static void GaussianBlur_2(long src, long dst, double kw, double kh, double sigmaX) {
        org.opencv.imgproc.Imgproc.GaussianBlur(m(src), m(dst), new Size(kw, kh), sigmaX);
    }

    public static void blur_2(long src, long dst, double kw, double kh) {
        org.opencv.imgproc.Imgproc.blur(m(src), m(dst), new Size(kw, kh));
    }

    public static void medianBlur_0(long src, long dst, int ksize) {
        org.opencv.imgproc.Imgproc.medianBlur(m(src), m(dst), ksize);
    }

    public static void Laplacian_4(long src, long dst, int ddepth) {
        org.opencv.imgproc.Imgproc.Laplacian(m(src), m(dst), ddepth);
    }

    public static void equalizeHist_0(long src, long dst) {
        org.opencv.imgproc.Imgproc.equalizeHist(m(src), m(dst));
    }

    public static void HoughLines_4(long image, long lines, double rho, double theta, int threshold) {
        org.opencv.imgproc.Imgproc.HoughLines(m(image), m(lines), rho, theta, threshold);
    }

    /** HoughLinesP */
    public static void b(Mat image, Mat lines, double rho, double theta, int threshold, double minLineLength, double maxLineGap) {
        org.opencv.imgproc.Imgproc.HoughLinesP(image.toOpenCv(), lines.toOpenCv(), rho, theta, threshold, minLineLength, maxLineGap);
    }

    /** adaptiveThreshold */
    public static void d(Mat src, Mat dst, double maxValue, int adaptiveMethod, int thresholdType, int blockSize, double c) {
        org.opencv.imgproc.Imgproc.adaptiveThreshold(src.toOpenCv(), dst.toOpenCv(), maxValue, adaptiveMethod, thresholdType, blockSize, c);
    }

    public static void dilate_4(long src, long dst, long kernel) {
        org.opencv.imgproc.Imgproc.dilate(m(src), m(dst), m(kernel));
    }

    public static void erode_4(long src, long dst, long kernel) {
        org.opencv.imgproc.Imgproc.erode(m(src), m(dst), m(kernel));
    }

    public static void morphologyEx_4(long src, long dst, int op, long kernel) {
        org.opencv.imgproc.Imgproc.morphologyEx(m(src), m(dst), op, m(kernel));
    }

    /** getStructuringElement */
    public static Mat j(int shape, l_2 ksize) {
        return new Mat(Mat.register(org.opencv.imgproc.Imgproc.getStructuringElement(shape, ksize.toOpenCv())));
    }

    /** findContours: the contours found are appended to contours */
    public static void i(Mat image, List<g> contours, Mat hierarchy, int mode, int method) {
        List<MatOfPoint> found = new ArrayList<>();
        org.opencv.imgproc.Imgproc.findContours(image.toOpenCv(), found, hierarchy.toOpenCv(), mode, method);
        for (MatOfPoint c : found) contours.add(new g(c));
    }

    /** drawContours */
    public static void h(Mat image, List<g> contours, int contourIdx, k color, int thickness) {
        List<MatOfPoint> list = new ArrayList<>(contours.size());
        for (g c : contours) list.add(c.points());
        org.opencv.imgproc.Imgproc.drawContours(image.toOpenCv(), list, contourIdx, color.toOpenCv(), thickness);
    }

    /** boundingRect */
    public static i_2 e(g points) {
        org.opencv.core.Rect r = org.opencv.imgproc.Imgproc.boundingRect(points.toOpenCv());
        return new i_2(r.x, r.y, r.width, r.height);
    }

    /** contourArea */
    public static double f(g contour) {
        return org.opencv.imgproc.Imgproc.contourArea(contour.toOpenCv());
    }

    /** x, y, width, height of the bounding rectangle */
    public static double[] boundingRect_0(long points) {
        org.opencv.core.Rect r = org.opencv.imgproc.Imgproc.boundingRect(m(points));
        return new double[]{r.x, r.y, r.width, r.height};
    }

    public static void convexHull_2(long points, long hull) {
        org.opencv.imgproc.Imgproc.convexHull(new MatOfPoint(m(points)), (MatOfInt) m(hull));
    }

    /** centre x, y, width, height and angle of the smallest enclosing rectangle */
    public static double[] minAreaRect_0(long points) {
        RotatedRect r = org.opencv.imgproc.Imgproc.minAreaRect((MatOfPoint2f) m(points));
        return new double[]{r.center.x, r.center.y, r.size.width, r.size.height, r.angle};
    }

    public static long getPerspectiveTransform_1(long src, long dst) {
        return Mat.register(org.opencv.imgproc.Imgproc.getPerspectiveTransform(m(src), m(dst)));
    }

    public static long getRotationMatrix2D_0(double cx, double cy, double angle, double scale) {
        return Mat.register(org.opencv.imgproc.Imgproc.getRotationMatrix2D(new Point(cx, cy), angle, scale));
    }

    public static void getRectSubPix_0(long image, double w, double h, double cx, double cy, long patch, int patchType) {
        org.opencv.imgproc.Imgproc.getRectSubPix(m(image), new Size(w, h), new Point(cx, cy), m(patch), patchType);
    }

    public static void warpAffine_2(long src, long dst, long matrix, double w, double h, int flags) {
        org.opencv.imgproc.Imgproc.warpAffine(m(src), m(dst), m(matrix), new Size(w, h), flags);
    }

    public static void warpPerspective_0(long src, long dst, long matrix, double w, double h, int flags, int borderMode,
                                         double b0, double b1, double b2, double b3) {
        org.opencv.imgproc.Imgproc.warpPerspective(m(src), m(dst), m(matrix), new Size(w, h), flags, borderMode, s(b0, b1, b2, b3));
    }

    public static void resize_3(long src, long dst, double w, double h) {
        org.opencv.imgproc.Imgproc.resize(m(src), m(dst), new Size(w, h));
    }

    public static void fillPoly_3(long img, long pts, double c0, double c1, double c2, double c3) {
        org.opencv.core.Mat all = m(pts);
        List<MatOfPoint> polygons = new ArrayList<>();
        // pts holds the polygons packed into one matrix, the form the library's Java fillPoly
        // passes to its native fillPoly_3. The stub unpacks that matrix back into a list because
        // it calls the library's Java fillPoly instead of native code.
        org.opencv.utils.Converters.Mat_to_vector_vector_Point(all, polygons);
        org.opencv.imgproc.Imgproc.fillPoly(m(img), polygons, s(c0, c1, c2, c3));
    }

    public static void line_2(long img, double x1, double y1, double x2, double y2,
                              double c0, double c1, double c2, double c3, int thickness) {
        org.opencv.imgproc.Imgproc.line(m(img), new Point(x1, y1), new Point(x2, y2), s(c0, c1, c2, c3), thickness);
    }

    /** line */
    public static void k(Mat img, h_2 pt1, h_2 pt2, k color, int thickness) {
        org.opencv.imgproc.Imgproc.line(img.toOpenCv(), pt1.toOpenCv(), pt2.toOpenCv(), color.toOpenCv(), thickness);
    }

    public static void rectangle_2(long img, double x1, double y1, double x2, double y2,
                                   double c0, double c1, double c2, double c3, int thickness) {
        org.opencv.imgproc.Imgproc.rectangle(m(img), new Point(x1, y1), new Point(x2, y2), s(c0, c1, c2, c3), thickness);
    }

    public static void rectangle_6(long img, int x, int y, int width, int height,
                                   double c0, double c1, double c2, double c3, int thickness) {
        org.opencv.imgproc.Imgproc.rectangle(m(img), new org.opencv.core.Rect(x, y, width, height), s(c0, c1, c2, c3), thickness);
    }

    public static long createCLAHE_2() {
        return CLAHE.register(org.opencv.imgproc.Imgproc.createCLAHE());
    }
}
