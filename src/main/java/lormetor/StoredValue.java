/*
 * An immutable holder for a value's version, its plain key and its decrypted bytes; EMPTY_BYTES is
 * a shared zero-length array.
 */
package lormetor;

public final class StoredValue {
    public static final byte[] EMPTY_BYTES = new byte[0];
    public final int version;

    public final String key;

    public final byte[] data;

    public StoredValue(int version, String key, byte[] data) {
        this.version = version;
        this.key = key;
        this.data = data;
    }
}
