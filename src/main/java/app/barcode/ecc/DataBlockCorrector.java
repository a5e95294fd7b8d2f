/*
 * Runs Reed-Solomon correction over a block of codewords held in a byte array and writes the
 * corrected data codewords back in place. It works either on the whole block or on one of two
 * interleaved halves, and a decode failure is reported as a checksum exception.
 */
package app.barcode.ecc;

import com.google.zxing.ChecksumException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import reedsolomon.ErrorCorrectionDecoder;
import reedsolomon.GaloisField;

public final class DataBlockCorrector {

    public final ErrorCorrectionDecoder decoder = new ErrorCorrectionDecoder(GaloisField.CORRECTION_FIELD);

    /**
     * Corrects a block in place. A partition of 0 uses every codeword; otherwise every second
     * codeword is used, starting at index {@code partition - 1}.
     */
    public final void correct(byte[] data, int dataOffset, int dataSize, int ecSize, int partition) throws ChecksumException {
        int length = dataSize + ecSize;
        int step = partition == 0 ? 1 : 2;

        // Each used codeword gets one slot. For example, with partition 2 and length 10, the odd
        // indices 1, 3, 5, 7 and 9 fill slots 0 to 4.
        int[] codewordBytes = new int[length / step];
        for (int j = 0; j < length; j++) {
            if (partition == 0 || j % 2 == partition - 1) {
                codewordBytes[j / step] = data[j + dataOffset] & 0xFF;
            }
        }
        try {
            decoder.decode(codewordBytes, ecSize / step);
        } catch (ReedSolomonException rse) {
            throw ChecksumException.getChecksumInstance();
        }
        // Only the first dataSize positions are written back; the error-correction codewords stay
        // as they were received.
        for (int j = 0; j < dataSize; j++) {
            if (partition == 0 || j % 2 == partition - 1) {
                data[j + dataOffset] = (byte) codewordBytes[j / step];
            }
        }
    }

}
