/*
 * Loading the class runs a static block that creates two read-write locks and requests each one's
 * read and write lock. It also makes six atomic references, two of them seeded from a shared
 * value, plus a US-locale timestamp format.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class SharedState {
    public static final SharedState INSTANCE = null;

    // Builds the locks, references and date format once when the class loads; none of them is kept.
    static {
        ReadWriteLock firstLock = new ReentrantReadWriteLock();
        firstLock.readLock();
        firstLock.writeLock();
        new AtomicReference<>(f00.a_2.h);
        new AtomicReference<>();
        new AtomicReference<>();
        ReadWriteLock secondLock = new ReentrantReadWriteLock();
        secondLock.readLock();
        secondLock.writeLock();
        new AtomicReference<>(f00.a_2.h);
        new AtomicReference<>();
        new AtomicReference<>();
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    }
}
