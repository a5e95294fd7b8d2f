/*
 * Validates a sampled symbol's size, finds the Version entry that matches its dimensions, and
 * strips the borders between regions so that only data modules remain in matrix. workMatrix starts
 * empty and records each module read through getBit, so callers can see which modules have been
 * consumed. readCorner builds an 8-bit codeword from eight getBit calls, most significant bit
 * first.
 */
package qrcode;

import com.google.zxing.FormatException;

import com.google.zxing.common.BitMatrix;

public final class MatrixReader {
    public final BitMatrix matrix;
    public final Version version;
    public final BitMatrix workMatrix;

    public MatrixReader(BitMatrix bitMatrix) throws FormatException {
        int height = bitMatrix.getHeight();
        // Height must be even and between 8 and 144; for example, 13 is rejected. Width is checked
        // for evenness in readVersion.
        if (height < 8 || height > 144 || (height & 1) != 0) {
            throw FormatException.getFormatInstance();
        }
        // The version must be known first, because the block sizes and region counts below come
        // from it.
        this.version = readVersion(bitMatrix);
        Version version = this.version;
        int blockWidth = version.blockWidth;
        int blockHeight = version.blockHeight;
        // Example: version 10 is 32x32 with 14x14 blocks, giving 2 by 2 regions and a 28x28 data
        // matrix. Version 25 (8 rows, 18 columns, 6x16 blocks) gives one region and a 16-wide,
        // 6-high matrix.
        int regionRows = version.symbolWidth / blockWidth;
        int regionColumns = version.symbolHeight / blockHeight;
        // Copies the data regions into one matrix, leaving out the two-module borders between them.
        BitMatrix dataBits = new BitMatrix(regionColumns * blockHeight, regionRows * blockWidth);
        for (int regionRow = 0; regionRow < regionRows; regionRow++) {
            int rowOffset = regionRow * blockWidth;
            // Each source region spans blockWidth+2 rows, and the +1 below skips its top border.
            // For version 10, region row 1 starts at source row 16+1=17 and target row 14.
            int sourceRowOffset = (blockWidth + 2) * regionRow;
            for (int regionColumn = 0; regionColumn < regionColumns; regionColumn++) {
                int columnOffset = regionColumn * blockHeight;
                int sourceColumnOffset = (blockHeight + 2) * regionColumn;
                for (int y = 0; y < blockWidth; y++) {
                    int sourceRow = sourceRowOffset + 1 + y;
                    int targetRow = rowOffset + y;
                    for (int x = 0; x < blockHeight; x++) {
                        // BitMatrix.get and set take the column first and the row second.
                        if (bitMatrix.get(sourceColumnOffset + 1 + x, sourceRow)) {
                            dataBits.set(columnOffset + x, targetRow);
                        }
                    }
                }
            }
        }
        this.matrix = dataBits;
        // Same size as matrix and all unset; getBit fills it in as modules are read.
        this.workMatrix = new BitMatrix(dataBits.getWidth(), dataBits.getHeight());
    }

    // Wraps positions outside the symbol, marks the module as read and returns its value.
    public final boolean getBit(int row, int column, int numRows, int numColumns) {
        // A negative row wraps to the bottom and shifts the column by 4 - ((numRows + 4) & 7).
        // With numRows=10, (14 & 7)=6, so row -1 becomes 9 and the column moves 2 to the left.
        // That shift can make the column negative, which the next check then wraps.
        if (row < 0) {
            row += numRows;
            column += 4 - ((numRows + 4) & 7);
        }
        if (column < 0) {
            column += numColumns;
            row += 4 - ((numColumns + 4) & 7);
        }
        // The module is marked before it is read, so every call records a position even if its
        // value is false.
        this.workMatrix.set(column, row);
        return this.matrix.get(column, row);
    }

    // Reads the eight modules ending at the given position into one codeword.
    public final int readCorner(int row, int column, int numRows, int numColumns) {
        int bits8;
        // The first module read ends up as bit 7 after seven shifts. Only (row-2, column-2) set
        // gives 128, and only (row, column) set gives 1.
        int bits1 = (getBit(row - 2, column - 2, numRows, numColumns) ? 1 : 0) << 1;
        int previousColumn = column - 1;
        if (getBit(row - 2, previousColumn, numRows, numColumns)) {
            bits1 |= 1;
        }
        int bits2 = bits1 << 1;
        int previousRow = row - 1;
        if (getBit(previousRow, column - 2, numRows, numColumns)) {
            bits2 |= 1;
        }
        int bits3 = bits2 << 1;
        if (getBit(previousRow, previousColumn, numRows, numColumns)) {
            bits3 |= 1;
        }
        int bits4 = bits3 << 1;
        if (getBit(previousRow, column, numRows, numColumns)) {
            bits4 |= 1;
        }
        int bits5 = bits4 << 1;
        if (getBit(row, column - 2, numRows, numColumns)) {
            bits5 |= 1;
        }
        int bits6 = bits5 << 1;
        if (getBit(row, previousColumn, numRows, numColumns)) {
            bits6 |= 1;
        }
        int bits7 = bits6 << 1;
        if (getBit(row, column, numRows, numColumns)) {
            bits8 = bits7 | 1;
        } else {
            bits8 = bits7;
        }
        return bits8;
    }

    private static Version readVersion(BitMatrix bitMatrix) throws FormatException {
        int height = bitMatrix.getHeight();
        int width = bitMatrix.getWidth();
        // Both dimensions must be even; otherwise FormatException is thrown.
        if ((height & 1) == 0 && (width & 1) == 0) {
            Version version = null;
            Version[] versions = Version.VERSIONS;
            int length = versions.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    break;
                }
                Version candidate = versions[index];
                // symbolWidth is compared with the height, so for rectangular entries it counts
                // rows: an 8-row, 18-column symbol matches version 25. The first match in table
                // order wins.
                if (candidate.symbolWidth == height && candidate.symbolHeight == width) {
                    version = candidate;
                    break;
                }
                index++;
            }
            if (version != null) {
                if (bitMatrix.getHeight() != version.symbolWidth) {
                    throw new IllegalArgumentException("Dimension of bitMatrix must match the version size");
                }
                return version;
            }
            // An even size with no table entry is rejected; for example, 34x34 passes the
            // constructor's range check but fails here.
            throw FormatException.getFormatInstance();
        }
        throw FormatException.getFormatInstance();
    }
}
