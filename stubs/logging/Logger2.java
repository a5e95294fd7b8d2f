// Stand-in for Timber (com.jakewharton.timber) under a renamed name: tree = Timber's Forest, e(t) = Timber.e(t),
// logger.log(t, message, args) = Timber.e(t, message, args), tag(t).log(message) = Timber.tag(t).d(message).
package logging;

import timber.log.Timber;

public final class Logger2 {
    public static final Timber.Forest tree = Timber.Forest;
    public static final Logger2 logger = new Logger2(null);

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

    public void log(Throwable t, String message, Object... args) {
        Timber.Forest.e(t, message, args);
    }
}
