// Stand-in for the native image library's matrix (OpenCV's Mat under the SDK's package name): hands on to org.opencv.core.Mat.
package org.dalratix.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import r50.l_2;

/**
 * A matrix is known by its native address (a, the same as nativeObj), as in the library: the SDK
 * passes addresses to the static functions. Every matrix made here stays registered under its
 * address, so an address handed back always finds the same matrix. Like the library, nothing
 * works until the native code is loaded (UnsatisfiedLinkError otherwise).
 */
public class Mat {

    private static final Map<Long, org.opencv.core.Mat> LIVE = new ConcurrentHashMap<>();

    public final long a;
    public final long nativeObj;

    public Mat() {
        this(register(new org.opencv.core.Mat()));
    }

    public Mat(int rows, int cols, int type) {
        this(register(new org.opencv.core.Mat(rows, cols, type)));
    }

    public Mat(int rows, int cols, int type, r50.k scalar) {
        this(register(new org.opencv.core.Mat(rows, cols, type, scalar.toOpenCv())));
    }

    /** Wraps a matrix made by one of the library's functions, known by its address. */
    public Mat(long addr) {
        if (addr == 0) throw new UnsupportedOperationException("Native object address is NULL");
        this.a = addr;
        this.nativeObj = addr;
    }

    /** The library's matrix at this address. */
    public static org.opencv.core.Mat of(long addr) {
        org.opencv.core.Mat m = LIVE.get(addr);
        if (m == null) throw new IllegalArgumentException("No matrix at native address " + addr);
        return m;
    }

    /** Registers a matrix made by the library and gives its address. */
    public static long register(org.opencv.core.Mat m) {
        LIVE.put(m.nativeObj, m);
        return m.nativeObj;
    }

    public org.opencv.core.Mat toOpenCv() {
        return of(a);
    }

    /** cols */
    public int c() {
        return of(a).cols();
    }

    public int cols() {
        return c();
    }

    /** rows */
    public int j() {
        return of(a).rows();
    }

    /** type */
    public int m() {
        return of(a).type();
    }

    public int type() {
        return m();
    }

    /** empty */
    public boolean d() {
        return of(a).empty();
    }

    /** size */
    public l_2 k() {
        org.opencv.core.Size s = of(a).size();
        return new l_2(s.width, s.height);
    }

    /** get: the channel values at (row, col) */
    public double[] f(int row, int col) {
        return of(a).get(row, col);
    }

    /** get into an int buffer */
    public int e(int row, int col, int[] data) {
        return of(a).get(row, col, data);
    }

    /** put from an int buffer */
    public int i(int row, int col, int[] data) {
        return of(a).put(row, col, data);
    }

    @Override
    public Mat clone() {
        return new Mat(register(of(a).clone()));
    }

    public static void n_release(long addr) {
        of(addr).release();
    }

    public static void n_copyTo(long src, long dst) {
        of(src).copyTo(of(dst));
    }

    public static void n_copyTo(long src, long dst, long mask) {
        of(src).copyTo(of(dst), of(mask));
    }

    public static void n_convertTo(long src, long dst, int rtype) {
        of(src).convertTo(of(dst), rtype);
    }

    public static void n_convertTo(long src, long dst, int rtype, double alpha, double beta) {
        of(src).convertTo(of(dst), rtype, alpha, beta);
    }

    public static long n_zeros(int rows, int cols, int type) {
        return register(org.opencv.core.Mat.zeros(rows, cols, type));
    }

    public static long n_zeros(double width, double height, int type) {
        return register(org.opencv.core.Mat.zeros(new org.opencv.core.Size(width, height), type));
    }

    /** get doubles: reads count values from (row, col) into data */
    public static int nGetD(long addr, int row, int col, int count, double[] data) {
        double[] all = new double[Math.min(count, data.length)];
        int n = of(addr).get(row, col, all);
        System.arraycopy(all, 0, data, 0, all.length);
        return n;
    }

    @Override
    public String toString() {
        org.opencv.core.Mat m = LIVE.get(a);
        return m == null ? "Mat [ released ]" : m.toString();
    }
}
