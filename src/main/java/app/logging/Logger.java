package app.logging;

import timber.log.Timber;

/**
 * The app's log: errors go to Timber (and from there to whatever trees the app planted).
 */
public final class Logger {
    private Logger() {
    }

    public static void error(Throwable throwable, String message) {
        Timber.Forest.e(throwable, message);
    }
}
