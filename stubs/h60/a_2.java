// Stand-in for Timber (com.jakewharton.timber) under its shortened name, handing on to timber.log.Timber:
// b = the Forest (a = d, d = e, f = e with a Throwable, g = i, i = w), b(tag) = tag(tag), a(error) = e(error).
package h60;

import timber.log.Timber;

public final class a_2 {
    /** Timber.Forest */
    public static final Logger b = new Logger(null);

    private a_2() {
    }

    /** Timber.e(throwable) */
    public static void a(Throwable error) {
        Timber.e(error);
    }

    /** Timber.tag(tag) */
    public static Logger b(String tag) {
        return new Logger(tag);
    }

    /** Log calls, each under the tag given (if any), handed on to Timber. */
    public static final class Logger {
        private final String tag;

        Logger(String tag) {
            this.tag = tag;
        }

        private Timber.Tree tree() {
            return tag != null ? Timber.tag(tag) : Timber.Forest;
        }

        /** d */
        public void a(String message, Object... args) {
            tree().d(message, args);
        }

        /** e */
        public void d(String message, Object... args) {
            tree().e(message, args);
        }

        /** e(throwable, ...) */
        public void f(Throwable error, String message, Object... args) {
            tree().e(error, message, args);
        }

        /** i */
        public void g(String message, Object... args) {
            tree().i(message, args);
        }

        /** w */
        public void i(String message, Object... args) {
            tree().w(message, args);
        }
    }
}
