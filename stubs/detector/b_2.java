// Stand-in for ZXing's com.google.zxing.common.BitMatrix under its shortened name, handing on to the real one:
// a = width, b = height, b(x, y) = get, f(x, y) = set.
package detector;

import com.google.zxing.common.BitMatrix;

public final class b_2 {
    public final BitMatrix matrix;
    /** width */
    public final int a;
    /** height */
    public final int b;

    public b_2(int width, int height) {
        this(new BitMatrix(width, height));
    }

    public b_2(BitMatrix matrix) {
        this.matrix = matrix;
        this.a = matrix.getWidth();
        this.b = matrix.getHeight();
    }

    /** get */
    public boolean b(int x, int y) {
        return matrix.get(x, y);
    }

    /** set */
    public void f(int x, int y) {
        matrix.set(x, y);
    }
}
