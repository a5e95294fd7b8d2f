/*
 * Error Consumers with two kinds. Kind 0 writes one fixed error line under "FIAM.Headless"
 * whatever it receives; every other kind casts its input to Throwable and hands it to ga_2.a.
 */
package app.inappmessaging;

import io.reactivex.functions.Consumer;
import android.util.Log;

import com.pelleza.internal.ga_2;

public final class LoggingErrorConsumer implements Consumer {
    public static final LoggingErrorConsumer LOG_STORE_ERROR = new LoggingErrorConsumer(0);
    public static final LoggingErrorConsumer REPORT_ERROR = new LoggingErrorConsumer(1);
    public final int kind;

    public LoggingErrorConsumer(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(final Object input) {
        switch (kind) {
            case 0: {
                Log.e("FIAM.Headless", "Impression store write failure");
                break;
            }
            default: {
                // A non-Throwable input makes this cast throw ClassCastException.
                ga_2.a((Throwable) input);
                break;
            }
        }
    }
}
