// Stand-in for the native image library's Android helpers (OpenCV's org.opencv.android.Utils under the SDK's package name): copies between a Bitmap and a matrix.
package org.dalratix.android;

import android.graphics.Bitmap;

import org.dalratix.core.Mat;

/**
 * The matrix holds the pixels as four 8-bit channels in R, G, B, A order, as the library's own
 * helper makes it.
 */
public class Utils {

    /** bitmapToMat */
    public static void a(Bitmap bitmap, Mat mat) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] rgba = new byte[w * h * 4];
        for (int i = 0; i < argb.length; i++) {
            int p = argb[i];
            rgba[i * 4] = (byte) (p >> 16);
            rgba[i * 4 + 1] = (byte) (p >> 8);
            rgba[i * 4 + 2] = (byte) p;
            rgba[i * 4 + 3] = (byte) (p >>> 24);
        }
        org.opencv.core.Mat m = mat.toOpenCv();
        m.create(h, w, org.opencv.core.CvType.CV_8UC4);
        m.put(0, 0, rgba);
    }

    /** matToBitmap: the matrix must have the bitmap's size; one channel is read as grey */
    public static void b(Mat mat, Bitmap bitmap) {
        org.opencv.core.Mat m = mat.toOpenCv();
        int w = m.cols();
        int h = m.rows();
        int channels = m.channels();
        org.opencv.core.Mat bytes = new org.opencv.core.Mat();
        m.convertTo(bytes, org.opencv.core.CvType.makeType(org.opencv.core.CvType.CV_8U, channels));
        byte[] data = new byte[w * h * channels];
        bytes.get(0, 0, data);
        bytes.release();
        int[] argb = new int[w * h];
        for (int i = 0; i < argb.length; i++) {
            int o = i * channels;
            int r = data[o] & 0xff;
            int g = channels >= 3 ? data[o + 1] & 0xff : r;
            int b = channels >= 3 ? data[o + 2] & 0xff : r;
            int a = channels == 4 ? data[o + 3] & 0xff : 0xff;
            argb[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        bitmap.setPixels(argb, 0, w, 0, 0, w, h);
    }
}
