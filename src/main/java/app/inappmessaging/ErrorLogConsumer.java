/*
 * RxJava Consumers that report an error according to their kind and are shared as four constants;
 * logger is just another name for REPORT_FIRST. Each accept call logs and returns.
 */
package app.inappmessaging;

import io.reactivex.functions.Consumer;
import android.util.Log;
import timber.log.Timber;

/**
 * Kinds 0 and 1 log under "FIAM.Headless". Kinds 2 and above both pass the Throwable to Timber.e,
 * so REPORT_FIRST and REPORT_SECOND behave the same.
 */
public final class ErrorLogConsumer implements Consumer {
    public static final ErrorLogConsumer LOG_RATE_LIMIT_ERROR = new ErrorLogConsumer(0);
    public static final ErrorLogConsumer LOG_CACHE_ERROR = new ErrorLogConsumer(1);
    public static final ErrorLogConsumer REPORT_FIRST = new ErrorLogConsumer(2);
    public static final ErrorLogConsumer REPORT_SECOND = new ErrorLogConsumer(3);
    /** Reports a failed cache write. */
    public static final ErrorLogConsumer logger = REPORT_FIRST;
    public final int kind;

    public ErrorLogConsumer(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(final Object input) {
        switch (kind) {
            case 0: {
                // Kind 0 ignores its input, so this fixed line is written whatever error arrives.
                Log.e("FIAM.Headless", "Rate limiter client write failure");
                break;
            }
            case 1: {
                // Kind 1 logs only the Throwable's message, at warning level; a Throwable with
                // message "timeout" gives "Cache read error: timeout", and no stack trace is
                // written.
                Log.w("FIAM.Headless", String.format("Cache read error: %s", new Object[] { ((Throwable) input).getMessage() }));
                break;
            }
            case 2: {
                Timber.e((Throwable) input);
                break;
            }
            default: {
                Timber.e((Throwable) input);
                break;
            }
        }
    }
}
