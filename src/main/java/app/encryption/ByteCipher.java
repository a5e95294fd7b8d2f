/*
 * Contract for ciphers that turn a byte array into another byte array and back.
 */
package app.encryption;

public interface ByteCipher {
    byte[] encryptBytes(byte[] input);

    byte[] decryptBytes(byte[] input);
}
