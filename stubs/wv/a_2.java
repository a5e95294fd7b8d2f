// Stands in for binaryprefs (com.ironz:binaryprefs is not served) under its short name: the store's files with encrypted names and contents
package wv;

import app.encryption.ByteCipher;
import app.encryption.StringCipher;

import java.util.HashSet;
import java.util.Set;

public final class a_2 {
    private final vv.b_2 files;
    private final j5.b_2 locks;
    private final StringCipher keyEncryption;
    private final ByteCipher valueEncryption;

    public a_2(vv.b_2 files, j5.b_2 locks, StringCipher keyEncryption, ByteCipher valueEncryption) {
        this.files = files;
        this.locks = locks;
        this.keyEncryption = keyEncryption;
        this.valueEncryption = valueEncryption;
    }

    public Set<String> keys() {
        Set<String> keys = new HashSet<>();
        for (String name : files.names()) {
            keys.add(keyEncryption.decrypt(name));
        }
        return keys;
    }

    public byte[] read(String key) {
        return valueEncryption.decryptBytes(files.read(keyEncryption.encrypt(key)));
    }

    public void write(String key, byte[] value) {
        locks.fileLock().lock();
        try {
            files.write(keyEncryption.encrypt(key), valueEncryption.encryptBytes(value));
        } finally {
            locks.fileLock().unlock();
        }
    }

    public void remove(String key) {
        locks.fileLock().lock();
        try {
            files.remove(keyEncryption.encrypt(key));
        } finally {
            locks.fileLock().unlock();
        }
    }
}
