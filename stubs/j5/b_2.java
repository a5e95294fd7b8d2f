// Stands in for binaryprefs (com.ironz:binaryprefs is not served) under its short name: the locks of a store, shared by store name within the process
package j5;

import java.io.File;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class b_2 {
    private final ReentrantReadWriteLock readWrite;
    private final ReentrantLock files;

    public b_2(String name, u9.f_2 directories, Map<String, ReentrantReadWriteLock> readWriteLocks,
            Map<String, ReentrantLock> fileLocks) {
        ReentrantReadWriteLock lock = readWriteLocks.get(name);
        if (lock == null) {
            lock = new ReentrantReadWriteLock(true);
            readWriteLocks.put(name, lock);
        }
        this.readWrite = lock;
        ReentrantLock fileLock = fileLocks.get(name);
        if (fileLock == null) {
            fileLock = new ReentrantLock(true);
            fileLocks.put(name, fileLock);
        }
        this.files = fileLock;
    }

    public Lock readLock() {
        return readWrite.readLock();
    }

    public Lock writeLock() {
        return readWrite.writeLock();
    }

    /** Held while files change. */
    public Lock fileLock() {
        return files;
    }
}
