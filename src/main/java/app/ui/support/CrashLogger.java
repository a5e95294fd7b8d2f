/*
 * Contract for crash reporting: the number of days since the last crash, message logging and
 * exception recording, with report forwarding to recordException. The holder's static logger field
 * gives one shared access point and stays null until something assigns it.
 */
package app.ui.support;

public interface CrashLogger {
    /**
     * Always 0, the value createDefaultValue returns.
     */
    public static final int DEFAULT_VALUE = createDefaultValue();

    static int createDefaultValue() {
        return 0;
    }

    int getDaysSinceLastCrash();

    void log(String message);

    void recordException(Throwable throwable);

    /** The same report under the name the presenters call. */
    default void report(Throwable throwable) {
        recordException(throwable);
    }

    public static final class CrashLoggerHolder {
        public static CrashLogger logger;
        public static final CrashLoggerHolder INSTANCE = new CrashLoggerHolder();
    }
}
