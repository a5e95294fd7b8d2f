// Stand-in for Timber (com.jakewharton.timber) under a second renamed name: logError(t) = Timber.e(t),
// INSTANCE.log / INSTANCE.error(t, message, args) and error(t, message) = Timber.e(t, message, args).
package logging;

import timber.log.Timber;

public final class Logger {
    public static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static void logError(Throwable t) {
        Timber.Forest.e(t);
    }

    public void log(Throwable t, String message, Object... args) {
        Timber.Forest.e(t, message, args);
    }

    /** The same error log under the name the dashboard and news consumers call. */
    public void error(Throwable t, String message, Object... args) {
        Timber.Forest.e(t, message, args);
    }

    /** The static form the order-history paging calls (Kotlin: Logger.error(t, message)). */
    public static void error(Throwable t, String message) {
        Timber.Forest.e(t, message);
    }
}
