/*
 * Holds a fixed array of row buffers, one per block, and a mutable cursor that selects the current
 * block. buildMatrix turns the blocks into a byte grid: each block fills heightScale consecutive
 * output rows, and each byte is repeated widthScale times across a row.
 */
package codec;

import grid.RowBuffer;

public final class ChunkMatrix {
    public final RowBuffer[] blocks;
    public final int rowStride;
    public final int blockCount;
    /**
     * -1 means no block is selected yet, so currentBlock throws ArrayIndexOutOfBoundsException
     * until this is set to 0 or more.
     */
    public int currentIndex;

    public ChunkMatrix(int columns, int rows) {
        this.blocks = new RowBuffer[columns];
        for (int i = 0; i < this.blocks.length; ++i) {
            this.blocks[i] = new RowBuffer((rows + 4) * 17 + 1);
        }
        this.rowStride = rows * 17;
        this.blockCount = columns;
        this.currentIndex = -1;
    }

    public RowBuffer currentBlock() {
        return this.blocks[this.currentIndex];
    }

    // Builds the scaled matrix with the rows in reverse order.
    public byte[][] buildMatrix(int widthScale, int heightScale) {
        int size = this.blockCount * heightScale;
        int columns = this.rowStride * widthScale;
        // The inner arrays allocated here are all replaced below by rows sized from each block's
        // own data length.
        byte[][] data = new byte[size][columns];
        int total = this.blockCount * heightScale;
        for (int i = 0; i < total; ++i) {
            // With blockCount 3 and heightScale 2, i from 0 to 5 writes rows 5 down to 0, so block
            // 0 fills rows 5 and 4 and block 2 fills rows 1 and 0.
            int rowIndex = total - i - 1;
            RowBuffer block = this.blocks[i / heightScale];
            int repeat = ((byte[]) block.data).length * widthScale;
            byte[] row = new byte[repeat];
            for (int j = 0; j < repeat; ++j) {
                // Integer division repeats each source byte: with widthScale 3, j values 0, 1 and
                // 2 all read byte 0, and 3 to 5 read byte 1.
                row[j] = ((byte[]) block.data)[j / widthScale];
            }
            data[rowIndex] = row;
        }
        return data;
    }
}
