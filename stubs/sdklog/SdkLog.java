// Stand-in for the messaging SDK's logger (Iterable's IterableLogger) under a renamed name: trace() logs the calling
// method, error(tag, message, t) logs an error; both hand on to Timber.
package sdklog;

import timber.log.Timber;

public final class SdkLog {
    private SdkLog() {
    }

    /** Logs the name of the method that called it. */
    public static void trace() {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        Timber.tag("Iterable").v("%s.%s()", caller.getClassName(), caller.getMethodName());
    }

    public static void error(String tag, String message, Throwable t) {
        Timber.tag(tag).e(t, message);
    }
}
