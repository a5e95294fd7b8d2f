// Stand-in for the native image library's MatOfInt (short name).
package r50;

import org.dalratix.core.Mat;

public class e_2 extends Mat {
    public e_2() {
        super(Mat.register(new org.opencv.core.MatOfInt()));
    }

    /** checkVector: the element count, or -1 when the layout does not fit */
    public int a(int elemChannels, int depth) {
        return toOpenCv().checkVector(elemChannels, depth);
    }
}
