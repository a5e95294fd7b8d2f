/*
 * Encrypts a string by XOR-ing each byte with every key byte in turn and writing the result as
 * Base32Codec text. Decrypt decodes that text and applies the same XOR, which undoes itself. One
 * codec instance is shared by both methods, and its fields are reset at the start of each call.
 */
package app.encryption;

import com.ironz.binaryprefs.exception.EncryptionException;

import java.nio.charset.Charset;
import java.util.Arrays;

public final class XorCipher implements StringCipher {
    public final byte[] key;
    public final Base32Codec codec;

    /**
     * The key array is stored as passed, not copied. Keys shorter than 16 bytes throw, and only
     * even-length keys get the halves check.
     */
    public XorCipher(byte[] xorKey) {
        this.codec = new Base32Codec();
        this.key = xorKey;
        if (xorKey.length < 16) {
            throw new EncryptionException("XOR must be at least 16 bytes");
        }
        if (xorKey.length % 2 == 0) {
            // copyOfRange makes copies, so the sorting below leaves the stored key in its original
            // order.
            final byte[] left = Arrays.copyOfRange(xorKey, 0, xorKey.length / 2);
            final byte[] right = Arrays.copyOfRange(xorKey, xorKey.length / 2, xorKey.length);
            // halves holding the same bytes in any order are rejected
            Arrays.sort(left);
            Arrays.sort(right);
            if (Arrays.equals(left, right)) {
                throw new EncryptionException("XOR must not be mirrored");
            }
        }
    }

    @Override
    public String encrypt(String inputString) {
        // getBytes here and new String in decrypt both use the platform default charset, so the
        // round trip relies on the same default on both sides.
        byte[] value = xorWithKey(inputString.getBytes());
        // encode to Base32
        codec.buffer = null;
        codec.bufferPos = 0;
        codec.bitIndex = 0;
        codec.finished = false;
        if (value.length != 0) {
            codec.encode(value, value.length);
            codec.encode(value, -1);
            value = new byte[codec.bufferPos];
            codec.copyResult(value);
        }
        return new String(value, Base32Codec.utf8Charset);
    }

    @Override
    public String decrypt(String inputString) {
        // decode Base32
        Charset utf8Charset = Base32Codec.utf8Charset;
        byte[] value = inputString.getBytes(utf8Charset);
        codec.buffer = null;
        codec.bufferPos = 0;
        codec.bitIndex = 0;
        codec.finished = false;
        // Bytes outside the symbol set are skipped by decode. An empty input goes straight to the
        // XOR and gives an empty string.
        if (value != null && value.length != 0) {
            codec.decode(value, value.length);
            codec.decode(value, -1);
            value = new byte[codec.bufferPos];
            codec.copyResult(value);
        }
        value = xorWithKey(value);
        return new String(value);
    }

    public final byte[] xorWithKey(byte[] rv) {
        byte[] res = new byte[rv.length];
        final int length = rv.length;
        for (int i = 0; i < length; i++) {
            byte v = rv[i];
            for (byte k : key) {
                v ^= k;
            }
            res[i] = v;
        }
        return res;
    }
}
