/*
 * Sends throwables to a log sink picked by a kind fixed at construction. Kind 0 writes a warning
 * with the throwable's message to the Android log, and kinds 2 and 3 log through Timber. Kind 4
 * goes to o_2.a, and kind 5 or any other value goes to x9_2.a. Kind 1 logs nothing.
 */
package app.inappmessaging;

import io.reactivex.functions.Consumer;
import android.content.Context;
import android.util.Log;
import timber.log.Timber;

import com.ralrotec.App;
import com.pelleza.internal.x9_2;

public final class ErrorLogger implements Consumer {
    public static final ErrorLogger LOG_ERROR = new ErrorLogger(0);
    public static final ErrorLogger LOG_CLEANUP = new ErrorLogger(1);
    public static final ErrorLogger LOG_DEFAULT = new ErrorLogger(2);
    public static final ErrorLogger LOG_FAILURE = new ErrorLogger(3);
    public static final ErrorLogger LOG_NETWORK = new ErrorLogger(4);
    /**
     * Despite the name, this instance routes errors to x9_2.a like every unmatched kind.
     */
    public static final ErrorLogger LOG_SILENT = new ErrorLogger(5);
    public final int kind;

    public ErrorLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object objValue) {
        int type = this.kind;
        if (type == 0) {
            // A throwable without a message is logged with the text "null".
            Log.w("FIAM.Headless", "Cache write error: " + ((Throwable) objValue).getMessage());
            return;
        }
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    if (type == 4) {
                        com.pelleza.internal.o_2.a((Throwable) objValue);
                        return;
                    } else {
                        x9_2.a((Throwable) objValue);
                        return;
                    }
                }
                Timber.e((Throwable) objValue);
                return;
            }
            Timber.e((Throwable) objValue);
            return;
        }
        // The error is ignored here; only the application context is read.
        Context context = App.instance;
    }
}
