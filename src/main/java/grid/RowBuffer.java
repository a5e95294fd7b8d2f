package grid;

/**
 * One row of a PDF417 barcode being laid out (ZXing's BarcodeRow): module values, one byte each
 * (1 = bar, 0 = space), written left to right from the current position.
 */
public final class RowBuffer {
    public final byte[] data;
    public int position;

    public RowBuffer(int width) {
        this.data = new byte[width];
        this.position = 0;
    }

    /** Sets the module at x. */
    public void set(int x, boolean black) {
        data[x] = (byte) (black ? 1 : 0);
    }

    /** Writes width modules of one colour at the current position and moves past them. */
    public void addBar(boolean black, int width) {
        for (int i = 0; i < width; i++) {
            set(position++, black);
        }
    }
}
