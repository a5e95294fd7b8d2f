package app.monitor;

import app.analytics.ErrorEvent2;

public interface AppMonitor {

    void onStarted();

    void onError(ErrorEvent2 event, Exception e);

    void onResult(ErrorEvent2 event);

    void onEvent(String category, String event);

    /** Names the user the later events belong to (AnalyticsModule's identify); the logging monitor just logs it. */
    default void setUser(String email, String userId) {
        timber.log.Timber.i("monitor user %s", userId);
    }

    /**
     * The marker argument is never read.
     */
    final class AppMonitorDefaults {
        // Default-argument bridge for onError: bit 2 passes the exception as null.
        public static void defaultOnError(AppMonitor appMonitor, ErrorEvent2 errorEvent, Exception exception, int mask, Object marker) {
            appMonitor.onError(errorEvent, (mask & 2) != 0 ? null : exception);
        }
    }
}
