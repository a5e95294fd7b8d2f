// Stand-in for the native image library's CvType (short name): the matrix type codes, as org.opencv.core.CvType has them.
package r50;

public final class a_2 {
    /** one 8-bit channel */
    public static final int a = org.opencv.core.CvType.CV_8UC1;
    /** four 8-bit channels */
    public static final int b = org.opencv.core.CvType.CV_8UC4;
    /** three 8-bit channels */
    public static final int c = org.opencv.core.CvType.CV_8UC3;
    /** two 32-bit float channels (points) */
    public static final int f = org.opencv.core.CvType.CV_32FC2;

    private a_2() {
    }
}
