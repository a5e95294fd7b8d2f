/*
 * Streams bytes to and from a 32-symbol text form made of digits and lowercase letters without i,
 * l, o and u. One instance holds all the state: pending bits, a position within the current group,
 * a growing output buffer and a finished flag. The caller resets those fields, passes all the data
 * to encode or decode, and calls the same method once more with a negative length to flush. It
 * then sizes an array to bufferPos and hands it to copyResult, as XorCipher does.
 */
package app.encryption;

import java.nio.charset.Charset;

public class Base32Codec {

    /**
     * UTF-8 is used by XorCipher to turn the ASCII symbols into a String and back.
     */
    public static final Charset utf8Charset = Charset.forName("UTF-8");
    /**
     * Indexed by a 5-bit value from 0 to 31. Leaving out i, l, o and u lets decodeSymbol read i
     * and l as 1, o as 0 and u as v.
     */
    public static final byte[] alphabet = {
            (byte) '0', (byte) '1', (byte) '2', (byte) '3',
            (byte) '4', (byte) '5', (byte) '6', (byte) '7',
            (byte) '8', (byte) '9', (byte) 'a', (byte) 'b',
            (byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f',
            (byte) 'g', (byte) 'h', (byte) 'j', (byte) 'k',
            (byte) 'm', (byte) 'n', (byte) 'p', (byte) 'q',
            (byte) 'r', (byte) 's', (byte) 't', (byte) 'v',
            (byte) 'w', (byte) 'x', (byte) 'y', (byte) 'z'
    };

    /**
     * Pending bits, newest at the low end. It is never cleared, so older bits linger above the
     * current group, and every read masks or shifts past them. A full group is 40 bits, which is
     * five bytes or eight symbols.
     */
    public long bitBuffer;
    /**
     * Position within the current group: bytes taken modulo 5 when encoding, symbols taken modulo
     * 8 when decoding; 0 means a group was just written out.
     */
    public int bitIndex;

    /**
     * Output buffer, allocated at 8192 bytes on first need and doubled when full; copyResult sets
     * it back to null.
     */
    public byte[] buffer;
    /**
     * Next write index into buffer, and so the count of output bytes produced so far.
     */
    public int bufferPos;

    /**
     * Set by a negative-length call; every later encode or decode call returns at once until the
     * caller clears it.
     */
    public boolean finished;

    //////////////
    // decoding //
    //////////////

    public final byte decodeSymbol(byte b) {
        switch (b) {
            case '0':
            case 'O':
            case 'o':
                return 0;
            case '1':
            case 'I':
            case 'i':
            case 'l':
            case 'L':
                return 1;
            case '2':
                return 2;
            case '3':
                return 3;
            case '4':
                return 4;
            case '5':
                return 5;
            case '6':
                return 6;
            case '7':
                return 7;
            case '8':
                return 8;
            case '9':
                return 9;
            case 'A':
            case 'a':
                return 10;
            case 'B':
            case 'b':
                return 11;
            case 'C':
            case 'c':
                return 12;
            case 'D':
            case 'd':
                return 13;
            case 'E':
            case 'e':
                return 14;
            case 'F':
            case 'f':
                return 15;
            case 'G':
            case 'g':
                return 16;
            case 'H':
            case 'h':
                return 17;
            case 'J':
            case 'j':
                return 18;
            case 'K':
            case 'k':
                return 19;
            case 'M':
            case 'm':
                return 20;
            case 'N':
            case 'n':
                return 21;
            case 'P':
            case 'p':
                return 22;
            case 'Q':
            case 'q':
                return 23;
            case 'R':
            case 'r':
                return 24;
            case 'S':
            case 's':
                return 25;
            case 'T':
            case 't':
                return 26;
            case 'u':
            case 'U':
            case 'v':
            case 'V':
                return 27;
            case 'W':
            case 'w':
                return 28;
            case 'X':
            case 'x':
                return 29;
            case 'Y':
            case 'y':
                return 30;
            case 'Z':
            case 'z':
                return 31;
            default:
                return -1;
        }
    }

    public final void decode(byte[] input, int length) {
        // Each accepted symbol shifts in 5 bits, and every eighth one emits the 40-bit group as
        // five bytes, highest first. A negative length skips the loop and only flushes what is
        // left.
        if (finished) {
            return;
        }
        if (length < 0) {
            finished = true;
        }
        for (int i = 0; i < length; i++) {
            byte b = input[i];
            ensureCapacity(7);
            if (decodeSymbol(b) != -1) {
                byte c = decodeSymbol(b);
                bitIndex = (bitIndex + 1) % 8;
                bitBuffer = (bitBuffer << 5) + c;
                if (bitIndex == 0) {
                    buffer[bufferPos++] = (byte) (((bitBuffer >> 32) & 0xFF));
                    buffer[bufferPos++] = (byte) (((bitBuffer >> 24) & 0xFF));
                    buffer[bufferPos++] = (byte) (((bitBuffer >> 16) & 0xFF));
                    buffer[bufferPos++] = (byte) (((bitBuffer >> 8) & 0xFF));
                    buffer[bufferPos++] = (byte) (bitBuffer & 0xFF);
                }
            }
        }
        // A leftover of k symbols holds 5k bits. Only whole bytes are written, the low surplus
        // bits are shifted away, and a lone symbol (5 bits) is dropped. Example: 'g0' is 16 then
        // 0, giving the 10 bits 1000000000; case 2 shifts off 2 bits and writes 0x80.
        if (finished && bitIndex >= 2) {
            ensureCapacity(7);
            switch (bitIndex) {
                case 7:
                    // 5 + 5 + 5 + 5 + 5 + 5 + 5 => 35 bits
                    bitBuffer = bitBuffer >> 3;
                    buffer[bufferPos++] = (byte) (((bitBuffer >> 24) & 0xFF));
                    buffer[bufferPos++] = (byte) (((bitBuffer >> 16) & 0xFF));
                    buffer[bufferPos++] = (byte) (((bitBuffer >> 8) & 0xFF));
                    buffer[bufferPos++] = (byte) ((bitBuffer & 0xFF));
                    break;
                case 6:
                    // 5 + 5 + 5 + 5 + 5 + 5 => 30 bits
                    bitBuffer = bitBuffer >> 6;
                    buffer[bufferPos++] = (byte) (((bitBuffer >> 16) & 0xFF));
                    buffer[bufferPos++] = (byte) (((bitBuffer >> 8) & 0xFF));
                    buffer[bufferPos++] = (byte) ((bitBuffer & 0xFF));
                    break;
                case 5:
                    // 5 + 5 + 5 + 5 + 5 => 25 bits
                    bitBuffer = bitBuffer >> 1;
                    buffer[bufferPos++] = (byte) (((bitBuffer >> 16) & 0xFF));
                    buffer[bufferPos++] = (byte) (((bitBuffer >> 8) & 0xFF));
                    buffer[bufferPos++] = (byte) ((bitBuffer & 0xFF));
                    break;
                case 4:
                    // 5 + 5 + 5 + 5 => 20 bits
                    bitBuffer = bitBuffer >> 4;
                    buffer[bufferPos++] = (byte) (((bitBuffer >> 8) & 0xFF));
                    buffer[bufferPos++] = (byte) ((bitBuffer & 0xFF));
                    break;
                case 3:
                    // 3 symbols => 15 bits; shifting off the low 7 leaves one byte.
                    buffer[bufferPos++] = (byte) (((bitBuffer >> 7) & 0xFF));
                    break;
                case 2:
                    // 2 symbols => 10 bits; shifting off the low 2 leaves one byte.
                    buffer[bufferPos++] = (byte) (((bitBuffer >> 2) & 0xFF));
                    break;
                default:
                    break;
            }
        }
    }

    //////////////
    // encoding //
    //////////////

    public final void encode(byte[] input, int length) {
        // Each byte shifts 8 bits in, and every fifth byte emits the 40 bits as eight symbols,
        // highest 5 bits first. A negative length flushes the partial group instead, so n bytes
        // give ceil(8n/5) symbols with no padding characters: 1 byte gives 2, 2 give 4, 3 give 5
        // and 4 give 7.
        if (finished) {
            return;
        }
        if (length < 0) {
            finished = true;
            if (bitIndex == 0) {
                return;
            }
            // pad with zeroes
            ensureCapacity(8);
            // Leftover bits are cut into 5-bit symbols from the top, and the last symbol is filled
            // out with zero bits by shifting left. Example: the byte 0x80 gives 128 >> 3 = 16
            // ('g'), then (128 << 2) & 0x1f = 0 ('0'), so 'g0', which decode turns back into 0x80.
            switch (bitIndex) {
                case 4:
                    // 8 + 8 + 8 + 8 => 32 bits
                    buffer[bufferPos++] = alphabet[(int) (bitBuffer >> 27) & 0x1f];
                    buffer[bufferPos++] = alphabet[(int) (bitBuffer >> 22) & 0x1f];
                    buffer[bufferPos++] = alphabet[(int) (bitBuffer >> 17) & 0x1f];
                    buffer[bufferPos++] = alphabet[(int) (bitBuffer >> 12) & 0x1f];
                    buffer[bufferPos++] = alphabet[(int) (bitBuffer >> 7) & 0x1f];
                    buffer[bufferPos++] = alphabet[(int) (bitBuffer >> 2) & 0x1f];
                    buffer[bufferPos++] = alphabet[(int) (bitBuffer << 3) & 0x1f];
                    break;
                case 3:
                    // 8 + 8 + 8 => 24 bits
                    buffer[bufferPos++] = alphabet[(int) (bitBuffer >> 19) & 0x1f];
                    buffer[bufferPos++] = alphabet[(int) (bitBuffer >> 14) & 0x1f];
                    buffer[bufferPos++] = alphabet[(int) (bitBuffer >> 9) & 0x1f];
                    buffer[bufferPos++] = alphabet[(int) (bitBuffer >> 4) & 0x1f];
                    buffer[bufferPos++] = alphabet[(int) (bitBuffer << 1) & 0x1f];
                    break;
                case 2:
                    // 8 + 8 => 16 bits
                    buffer[bufferPos++] = alphabet[(int) (bitBuffer >> 11) & 0x1f];
                    buffer[bufferPos++] = alphabet[(int) (bitBuffer >> 6) & 0x1f];
                    buffer[bufferPos++] = alphabet[(int) (bitBuffer >> 1) & 0x1f];
                    buffer[bufferPos++] = alphabet[(int) (bitBuffer << 4) & 0x1f];
                    break;
                case 1:
                    // 8 => 8 bits
                    buffer[bufferPos++] = alphabet[(int) (bitBuffer >> 3) & 0x1f];
                    buffer[bufferPos++] = alphabet[(int) (bitBuffer << 2) & 0x1f];
                    break;
                default:
                    break;
            }
        } else {
            for (int i = 0; i < length; i++) {
                ensureCapacity(8);
                bitIndex = (bitIndex + 1) % 5;

                // treat the byte as unsigned
                int c = input[i];
                if (c < 0) c += 256;
                bitBuffer = (bitBuffer << 8) + c;
                if (bitIndex == 0) {
                    buffer[bufferPos++] = alphabet[(int) (bitBuffer >> 35) & 0x1f];
                    buffer[bufferPos++] = alphabet[(int) (bitBuffer >> 30) & 0x1f];
                    buffer[bufferPos++] = alphabet[(int) (bitBuffer >> 25) & 0x1f];
                    buffer[bufferPos++] = alphabet[(int) (bitBuffer >> 20) & 0x1f];
                    buffer[bufferPos++] = alphabet[(int) (bitBuffer >> 15) & 0x1f];
                    buffer[bufferPos++] = alphabet[(int) (bitBuffer >> 10) & 0x1f];
                    buffer[bufferPos++] = alphabet[(int) (bitBuffer >> 5) & 0x1f];
                    buffer[bufferPos++] = alphabet[(int) (bitBuffer >> 0) & 0x1f];
                }
            }
        }
    }

    ///////////////////////////
    // reusable buffer stuff //
    ///////////////////////////

    public final void ensureCapacity(int len) {
        // One doubling always suffices, because callers ask for at most 8 bytes and the buffer is
        // at least 8192. A fresh buffer also resets bufferPos, which copyResult leaves as it was.
        if (buffer == null || buffer.length < bufferPos + len) {
            if (buffer == null) {
                buffer = new byte[8192];
                bufferPos = 0;
            } else {
                byte[] tmp = new byte[buffer.length * 2];
                System.arraycopy(buffer, 0, tmp, 0, buffer.length);
                buffer = tmp;
            }
        }
    }

    public final void copyResult(byte[] result) {
        // The result array must hold at least bufferPos bytes. If nothing was ever written, the
        // buffer is null and the result stays unchanged. Dropping the buffer makes the next write
        // start a fresh one.
        if (buffer != null) {
            System.arraycopy(buffer, 0, result, 0, bufferPos);
            buffer = null;
        }
    }
}
