/*
 * Static Java front for native routines: each wrapper passes the nativeObj addresses of its Mat
 * arguments to a matching native method, and minMaxLoc unpacks a returned array into a
 * MinMaxResult.
 */
package org.dalratix.core;

import geometry.Point2d;

public class Core {

    public static void addWeighted(Mat src1, double alpha, Mat src2, double beta, double gamma, Mat dst) {

        // Any null Mat argument throws NullPointerException here when its nativeObj is read.
        addWeighted_1(src1.nativeObj, alpha, src2.nativeObj, beta, gamma, dst.nativeObj);

    }

    public static class MinMaxResult {
        public double minVal = 0.0;
        public double maxVal = 0.0;
        /**
         * Each result gets its own Point2d objects, so minMaxLoc can fill coordinates in place.
         */
        public Point2d minLoc = new Point2d(0, 0);
        public Point2d maxLoc = new Point2d(0, 0);
    }

    /**
     * @return <code>MinMaxResult</code> containing minVal, maxVal as <code>double</code> and
     * minLoc, maxLoc as <code>Point2d</code>
     */
    public static MinMaxResult minMaxLoc(Mat src) {
        MinMaxResult res = new MinMaxResult();
        // Passes 0 as the mask address and expects six values in order: minimum, maximum, then x
        // and y of the minimum location and of the maximum location.
        double[] values = n_minMaxLocManual(src.nativeObj, 0);
        res.minVal = values[0];
        res.maxVal = values[1];
        res.minLoc.x = values[2];
        res.minLoc.y = values[3];
        res.maxLoc.x = values[4];
        res.maxLoc.y = values[5];
        return res;
    }

    public static native double[] n_minMaxLocManual(long src_nativeObj, long mask_nativeObj);

    public static native void normalize_1(long src_nativeObj, long dst_nativeObj, double alpha, double beta, int norm_type, int dtype);

    public static native void addWeighted_1(long src1_nativeObj, double alpha, long src2_nativeObj, double beta, double gamma, long dst_nativeObj);

    public static native void mixChannels_0(long src_mat_nativeObj, long dst_mat_nativeObj, long fromTo_mat_nativeObj);

    public static native void merge_0(long mv_mat_nativeObj, long dst_nativeObj);

    public static native void reduce_0(long src_nativeObj, long dst_nativeObj, int dim, int rtype, int dtype);

    public static native void convertScaleAbs_0(long src_nativeObj, long dst_nativeObj, double alpha, double beta);

    public static native void meanStdDev_1(long src_nativeObj, long mean_nativeObj, long stddev_nativeObj);

    public static native void split_0(long m_nativeObj, long mv_mat_nativeObj);

}
