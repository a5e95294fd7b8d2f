// Stand-in for OpenCV's org.opencv.core.CvType (type codes only): depth in the low 3 bits, (channels - 1) above them.
package opencv;

public final class CvType {
    private CvType() {
    }

    public static final int CV_32S = 4;

    /** Two 32-bit signed ints per element. */
    public static final int CV_32SC2 = makeType(CV_32S, 2);

    public static int makeType(int depth, int channels) {
        return (depth & 7) + ((channels - 1) << 3);
    }
}
