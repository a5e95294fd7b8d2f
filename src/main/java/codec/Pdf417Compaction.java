/*
 * Converts runs of input into codeword values, appending one char per codeword to a caller's
 * StringBuilder. Bytes are packed six at a time into five base-900 values, and digit strings are
 * converted to base 900 in chunks of up to 44 digits. Text passes through four submodes whose 0 to
 * 29 values are paired into codewords. Two 128-entry lookup tables, filled once in the static
 * block from the two alphabets, map a character code to its alphabet position or -1, and
 * encodeText and isMixed read them. The encoders write only to the builder passed in, and
 * encodeText returns the submode it ends in so the next call can pass it back as initialMode.
 */
package codec;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Pdf417Compaction {
    public static final byte[] PRIMARY_ALPHABET = {};
    public static final byte[] SECONDARY_ALPHABET = {};
    /**
     * Indexed by character code 0 to 127, so looking up a char of 128 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final byte[] PRIMARY_LOOKUP = new byte[128];
    public static final byte[] SECONDARY_LOOKUP = new byte[128];
    public static final Charset LATIN_1 = StandardCharsets.ISO_8859_1;

    static {
        Arrays.fill(PRIMARY_LOOKUP, (byte) -1);
        for (int i = 0; i < PRIMARY_ALPHABET.length; ++i) {
            byte current = PRIMARY_ALPHABET[i];
            // Only positive bytes, 1 to 127, are recorded, which keeps every index inside the
            // 128-entry table; zero and negative bytes are skipped.
            if (current > 0) {
                PRIMARY_LOOKUP[current] = (byte) i;
            }
        }
        Arrays.fill(SECONDARY_LOOKUP, (byte) -1);
        for (int i = 0; i < SECONDARY_ALPHABET.length; ++i) {
            byte current = SECONDARY_ALPHABET[i];
            if (current > 0) {
                SECONDARY_LOOKUP[current] = (byte) i;
            }
        }
    }

    public static void encodeBytes(byte[] input, int offset, int length, int type, StringBuilder builder) {
        // The first char marks the run: 913 for a single byte when type is 0, 924 when length is a
        // multiple of six (6, 12 and so on), and 901 otherwise, for example for length 8.
        if (length == 1 && type == 0) {
            builder.append((char) 913);
        } else if (length % 6 == 0) {
            builder.append((char) 924);
        } else {
            builder.append((char) 901);
        }
        int index = offset;
        if (length >= 6) {
            // Every six bytes are packed into five base-900 codewords.
            char[] buffer = new char[5];
            // Each pass needs six unread bytes before the end of the range, so length 8 makes one
            // pass and leaves two bytes for the tail loop.
            while (offset + length - index >= 6) {
                long value = 0L;
                for (int i = 0; i < 6; ++i) {
                    // Six bytes fill 48 bits, which fits in a long, and & 0xFF turns each signed
                    // byte into 0 to 255.
                    value = (value << 8) + (long) (input[i + index] & 0xFF);
                }
                for (int i = 0; i < 5; ++i) {
                    // 900^5 is larger than 2^48, so five base-900 digits always hold the six
                    // bytes; they are produced least significant first.
                    buffer[i] = (char) (value % 900L);
                    value /= 900L;
                }
                // Bytes 00 00 00 00 03 84 give the value 900, which fills the buffer with
                // 0,1,0,0,0 and is appended as 0,0,0,1,0.
                for (int i = buffer.length - 1; i >= 0; --i) {
                    builder.append(buffer[i]);
                }
                index += 6;
            }
        }
        // Leftover bytes, fewer than six, are appended as they are, one codeword per byte with a
        // value from 0 to 255.
        for (int i = index; i < offset + length; ++i) {
            builder.append((char) (input[i] & 0xFF));
        }
    }

    public static void encodeNumeric(String input, int offset, int length, StringBuilder builder) {
        // Reused scratch space for one chunk's base-900 digits, least significant first; an empty
        // input appends nothing.
        StringBuilder number = new StringBuilder(length / 3 + 1);
        BigInteger divisor = BigInteger.valueOf(900L);
        BigInteger zero = BigInteger.valueOf(0L);
        int index = 0;
        int token;
        while (index < length) {
            number.setLength(0);
            // Chunks hold at most 44 digits, so 100 digits become chunks of 44, 44 and 12; any
            // non-digit makes BigInteger throw NumberFormatException.
            token = Math.min(44, length - index);
            // A leading "1" keeps leading zeros of the chunk.
            BigInteger value = new BigInteger("1" + input.substring(offset + index, offset + index + token));
            // The chunk "000" becomes 1000, giving the digits 100 and then 1, which are appended
            // in reverse as 1, 100.
            do {
                number.append((char) value.mod(divisor).intValue());
                value = value.divide(divisor);
            } while (!value.equals(zero));
            for (int i = number.length() - 1; i >= 0; --i) {
                builder.append(number.charAt(i));
            }
            index += token;
        }
    }

    public static int encodeText(CharSequence input, int offset, int length, StringBuilder builder, int initialMode) {
        // Collects submode values from 0 to 29 first, and these are paired into codewords only
        // after the whole run is read.
        StringBuilder buffer = new StringBuilder(length);
        // Modes: 0 = upper case, 1 = lower case, 2 = mixed, 3 = punctuation.
        int mode = initialMode;
        // i counts from the start of the run, and each character is read at offset + i.
        int i = 0;
        while (true) {
            char ch = input.charAt(offset + i);
            switch (mode) {
                case 0:
                    if (isUpperOrSpace(ch)) {
                        // Space is 26 in both the upper-case and lower-case submodes, so a space
                        // never forces a mode change.
                        if (ch == 32) {
                            buffer.append('\u001a');
                        } else {
                            buffer.append((char) (ch - 65));
                        }
                    } else if (isLowerOrSpace(ch)) {
                        // continue skips the ++i below, so after the latch value is appended the
                        // same character is encoded again in the new mode.
                        mode = 1;
                        buffer.append('\u001b');
                        continue;
                    } else if (isMixed(ch)) {
                        mode = 2;
                        buffer.append('\u001c');
                        continue;
                    } else {
                        // 29 followed by the character's table value encodes a single character
                        // without changing the mode.
                        buffer.append('\u001d');
                        buffer.append((char) SECONDARY_LOOKUP[ch]);
                    }
                    break;
                case 1:
                    if (isLowerOrSpace(ch)) {
                        if (ch == 32) {
                            buffer.append('\u001a');
                        } else {
                            buffer.append((char) (ch - 97));
                        }
                    } else if (isUpperOrSpace(ch)) {
                        // 27 here shifts only this one letter to upper case, and the mode stays
                        // lower case.
                        buffer.append('\u001b');
                        buffer.append((char) (ch - 65));
                    } else if (isMixed(ch)) {
                        mode = 2;
                        buffer.append('\u001c');
                        continue;
                    } else {
                        buffer.append('\u001d');
                        buffer.append((char) SECONDARY_LOOKUP[ch]);
                    }
                    break;
                case 2:
                    if (isMixed(ch)) {
                        buffer.append((char) PRIMARY_LOOKUP[ch]);
                    } else if (isUpperOrSpace(ch)) {
                        mode = 0;
                        buffer.append('\u001c');
                        continue;
                    } else if (isLowerOrSpace(ch)) {
                        mode = 1;
                        buffer.append('\u001b');
                        continue;
                    } else if (offset + i + 1 < length && SECONDARY_LOOKUP[input.charAt(offset + i + 1)] != -1) {
                        mode = 3;
                        buffer.append('\u0019');
                        continue;
                    } else {
                        buffer.append('\u001d');
                        buffer.append((char) SECONDARY_LOOKUP[ch]);
                    }
                    break;
                default:
                    if (SECONDARY_LOOKUP[ch] != -1) {
                        buffer.append((char) SECONDARY_LOOKUP[ch]);
                    } else {
                        // A character missing from the table ends mode 3: the code writes 29,
                        // returns to upper case and encodes the same character again.
                        mode = 0;
                        buffer.append('\u001d');
                        continue;
                    }
                    break;
            }
            // The loop reads a character before it tests the end, so at least one character is
            // always read.
            ++i;
            if (i >= length) {
                break;
            }
        }
        // Pairs of values are combined into one codeword; an odd tail is padded with 29.
        int bufferLen = buffer.length();
        char accumulator = 0;
        for (i = 0; i < bufferLen; ++i) {
            if (i % 2 != 0) {
                // Starting in mode 0, "Hi" yields 7, 27 and 8 ('H', the latch, 'i'); this gives
                // 7*30+27 = 237, and the odd tail gives 8*30+29 = 269.
                char current = (char) (accumulator * 30 + buffer.charAt(i));
                builder.append(current);
            } else {
                accumulator = buffer.charAt(i);
            }
        }
        if (bufferLen % 2 != 0) {
            builder.append((char) (accumulator * 30 + 29));
        }
        // For "Hi" this returns 1, because the run ended in lower case.
        return mode;
    }

    public static boolean isMixed(char ch) {
        return PRIMARY_LOOKUP[ch] != -1;
    }

    public static boolean isLowerOrSpace(char ch) {
        // 97 to 122 are the ASCII codes for 'a' to 'z', and 32 is the space.
        return ch == 32 || ch >= 97 && ch <= 122;
    }

    public static boolean isUpperOrSpace(char ch) {
        // 65 to 90 are the ASCII codes for 'A' to 'Z', and 32 is the space.
        return ch == 32 || ch >= 65 && ch <= 90;
    }

    public static boolean isDigit(char ch) {
        // 48 to 57 are the ASCII codes for '0' to '9'.
        return ch >= 48 && ch <= 57;
    }
}
