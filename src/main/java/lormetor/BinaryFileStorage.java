/*
 * Reads values stored one per file: each file name is the key in its StringCipher-encrypted form,
 * and each file's content is the ByteCipher-encrypted value. keys() lists the values directory and
 * decrypts every name back into a key. read(key) goes the other way: it encrypts the key to find
 * the file and reads the file's bytes through microRead. It then decrypts those bytes and returns
 * them in a StoredValue. Before the read, a backup file left in the backup directory is moved over
 * the value file.
 */
package lormetor;

import com.ironz.binaryprefs.exception.FileOperationException;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.Lock;

import app.encryption.ByteCipher;
import app.encryption.StringCipher;
import app.files.Directories;
import app.files.FileLocations;
import app.locks.LockProvider;

public final class BinaryFileStorage {

    public final Directories directories;

    public final ByteCipher cipher;

    public final StringCipher serializer;

    public final Lock lock;

    public BinaryFileStorage(Directories directories, LockProvider locks,
                             StringCipher serializer, ByteCipher cipher) {
        this.directories = directories;
        this.lock = (Lock) locks.lock;
        this.cipher = cipher;
        this.serializer = serializer;
    }

    public Set<String> keys() {
        // File.list() returns null when the directory is missing or cannot be read; EMPTY_NAMES
        // turns that into an empty key set instead of a NullPointerException.
        String[] rawKeys = ((FileLocations) directories).valuesDir.list();
        if (rawKeys == null) {
            rawKeys = FileLocations.EMPTY_NAMES;
        }
        Set<String> set = new HashSet<>();

        // Names that decrypt to the same key collapse into one entry, because the result is a set.
        for (String key : rawKeys) {
            String serializedKey = serializer.decrypt(key);
            set.add(serializedKey);
        }
        return set;
    }

    public final StoredValue read(String key) {
        String serializedKey = serializer.encrypt(key);
        byte[] v1 = microRead(serializedKey);
        // The version is always 1, whatever the file holds.
        return new StoredValue(1, key, cipher.decryptBytes(v1));
    }

    private byte[] microRead(String serializedKey) {
        FileChannel fc = null;
        RandomAccessFile randomAccessFile = null;
        FileLocations locations = (FileLocations) directories;
        // The backup for key K is the file "K.bak" in the backup directory, beside the value file
        // K.
        File temp = new File(locations.backupDir, serializedKey + ".bak");
        File file = new File(locations.valuesDir, serializedKey);

        // A leftover backup replaces the value file before reading.
        if (temp.exists()) {

            if (file.exists()) {
                file.delete();
            }

            if (temp.exists()) {
                if (file.exists()) {
                    file.delete();
                }

                // The value file is deleted before the rename, because File.renameTo may fail on
                // some platforms when the target already exists.
                temp.renameTo(file);
            }
        }

        byte[] v1;
        try {
            randomAccessFile = new RandomAccessFile(file, "r");
            fc = randomAccessFile.getChannel();
            int size = (int) randomAccessFile.length();
            // The mapping starts at 0 and its length is the whole file, so raw receives every
            // byte; an empty file gives an empty array.
            MappedByteBuffer mappedByteBuffer = fc.map(FileChannel.MapMode.READ_ONLY, 0, size);
            byte[] raw = new byte[size];
            mappedByteBuffer.get(raw);
            v1 = raw;
        } catch (Exception e) {
            // Any failure becomes a FileOperationException, including a value file that does not
            // exist.
            throw new FileOperationException(e);
        } finally {
            // Errors while closing are swallowed, so they never replace the result or the
            // exception thrown above.
            try {
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
                if (fc != null) {
                    fc.close();
                }
            } catch (Exception ignored) {
            }
        }
        return v1;
    }
}
