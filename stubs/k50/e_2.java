// Stands in for binaryprefs (com.ironz:binaryprefs is not served) under its short name: encrypts values with AES (CBC, PKCS5 padding) under the secret key and vector, 16 bytes each
package k50;

import app.encryption.ByteCipher;

import com.ironz.binaryprefs.exception.EncryptionException;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class e_2 implements ByteCipher {
    private final SecretKeySpec key;
    private final IvParameterSpec vector;

    public e_2(byte[] secretKey, byte[] initialVector) {
        if (secretKey.length != 16) {
            throw new EncryptionException("AES key must be 16 bytes");
        }
        if (initialVector.length != 16) {
            throw new EncryptionException("AES vector must be 16 bytes");
        }
        this.key = new SecretKeySpec(secretKey, "AES");
        this.vector = new IvParameterSpec(initialVector);
    }

    @Override
    public byte[] encryptBytes(byte[] input) {
        return run(Cipher.ENCRYPT_MODE, input);
    }

    @Override
    public byte[] decryptBytes(byte[] input) {
        return run(Cipher.DECRYPT_MODE, input);
    }

    private byte[] run(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, key, vector);
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new EncryptionException(e.getMessage());
        }
    }
}
