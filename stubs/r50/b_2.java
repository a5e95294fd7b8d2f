// Stand-in for the native image library's MatOfDouble (short name).
package r50;

import org.dalratix.core.Mat;

public class b_2 extends Mat {
    public b_2() {
        super(Mat.register(new org.opencv.core.MatOfDouble()));
    }

    /** Shares the data of m. */
    public b_2(Mat m) {
        super(Mat.register(new org.opencv.core.MatOfDouble(m.toOpenCv())));
    }

    /** checkVector: the element count, or -1 when the layout does not fit */
    public int a(int elemChannels, int depth) {
        return toOpenCv().checkVector(elemChannels, depth);
    }
}
