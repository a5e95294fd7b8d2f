/*
 * Logs failures from in-app messaging streams. Each shared instance fixes a kind, and accept casts
 * the value to a Throwable and picks the log call by that kind.
 */
package app.inappmessaging;

import android.util.Log;

import com.pelleza.internal.x9_2;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class HeadlessLogConsumer implements Consumer {

    public static final HeadlessLogConsumer logReadFailure = new HeadlessLogConsumer(0);
    public static final HeadlessLogConsumer logImpressionReadFailure = new HeadlessLogConsumer(1);
    public static final HeadlessLogConsumer logServiceFetchError = new HeadlessLogConsumer(2);
    public static final HeadlessLogConsumer logNewsFetchError = new HeadlessLogConsumer(3);
    public static final HeadlessLogConsumer logDefaultError = new HeadlessLogConsumer(4);
    public static final HeadlessLogConsumer logRethrowError = new HeadlessLogConsumer(5);

    public final int kind;

    public HeadlessLogConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object p0) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // Kinds 0 to 2 write warnings under the "FIAM.Headless" tag, and a throwable with
                // no message appends the text "null".
                Log.w("FIAM.Headless", "Impressions store read fail: " + ((Throwable) p0).getMessage());
                return;
            case 1:
                // Differs from kind 0 only in the wording of the message.
                Log.w("FIAM.Headless", "Impression store read fail: " + ((Throwable) p0).getMessage());
                return;
            case 2:
                Log.w("FIAM.Headless", "Service fetch error: " + ((Throwable) p0).getMessage());
                return;
            case 3: {
                Object[] arrayOfObject = new Object[0];
                // The empty argument array keeps the message unformatted.
                Timber.e((Throwable) p0, "Error fetching news", arrayOfObject);
                return;
            }
            case 4:
                Timber.e((Throwable) p0);
                return;
            // Kind 5 and any value outside 0 to 4 land here.
            default:
                x9_2.b((Throwable) p0);
                return;
        }
    }
}
