// Stand-in for Timber (com.jakewharton.timber) under a renamed name: tree = Timber's Forest, e(t) = Timber.e(t),
// logger.log(t, message, args) = Timber.e(t, message, args), tag(t).log(message) = Timber.tag(t).d(message),
// instance.log(format, args) = Timber.d, instance.logError(t, message) = Timber.e.
package logging;

import timber.log.Timber;

public final class Logger2 {
    public static final Timber.Forest tree = Timber.Forest;
    public static final Logger2 logger = new Logger2(null);
    /** The same logger under the name the analytics module reads (instance.log(format, args) = Timber.d). */
    public static final Logger2 instance = logger;

    private final String tag;

    private Logger2(String tag) {
        this.tag = tag;
    }

    public static Logger2 tag(String tag) {
        return new Logger2(tag);
    }

    public static void e(Throwable t) {
        Timber.Forest.e(t);
    }

    public void log(String message) {
        Timber.Forest.tag(tag).d(message);
    }

    public void log(String format, Object... args) {
        tree().d(format, args);
    }

    public void logError(Throwable t, String message) {
        tree().e(t, message);
    }

    private Timber.Tree tree() {
        return tag != null ? Timber.Forest.tag(tag) : Timber.Forest;
    }

    public void log(Throwable t, String message, Object... args) {
        Timber.Forest.e(t, message, args);
    }
}
