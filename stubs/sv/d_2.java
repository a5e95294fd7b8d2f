// Stands in for binaryprefs (com.ironz:binaryprefs is not served) under its short name: encrypts keys (file names) with the secret key; the app's own app.encryption.XorCipher does the work
package sv;

import app.encryption.StringCipher;
import app.encryption.XorCipher;

public final class d_2 implements StringCipher {
    private final XorCipher cipher;

    public d_2(byte[] key) {
        this.cipher = new XorCipher(key);
    }

    @Override
    public String encrypt(String inputString) {
        return cipher.encrypt(inputString);
    }

    @Override
    public String decrypt(String inputString) {
        return cipher.decrypt(inputString);
    }
}
