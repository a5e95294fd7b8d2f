/*
 * Contract for ciphers that map a string to an encrypted string and back.
 */
package app.encryption;

public interface StringCipher {
    String encrypt(String inputString);

    String decrypt(String inputString);
}
