/*
 * One Consumer class whose accept behaviour is picked by the kind given at construction, with five
 * shared instances. Kinds 0, 1, 3 and the default cast the argument to Throwable, so anything else
 * throws ClassCastException; kind 0 logs it with a fixed message through Timber, kind 1 logs it
 * alone.
 */
package app.chart;

import io.reactivex.functions.Consumer;
import com.ralrotec.data.network.data.PhoneResponse;

import com.pelleza.internal.v8_2;
import timber.log.Timber;

public final class ErrorConsumer implements Consumer {
    public final int kind;
    public static final ErrorConsumer PLAID_ERROR = new ErrorConsumer(3);
    public static final ErrorConsumer DEFAULT_ERROR = new ErrorConsumer(4);
    public static final ErrorConsumer FETCH_ERROR = new ErrorConsumer(0);
    public static final ErrorConsumer LOG_ERROR = new ErrorConsumer(1);
    public static final ErrorConsumer PHONE_RESPONSE = new ErrorConsumer(2);

    public ErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // An empty argument array means the message has no format arguments.
                Object[] objArr = new Object[0];
                Timber.e((Throwable)obj, "Error fetching LorlaTia", objArr);
                return;
            case 1:
                Timber.e((Throwable)obj);
                return;
            case 2:
                // The phone response is only cast, nothing else is done with it
                PhoneResponse response = (PhoneResponse) obj;
                return;
            case 3:
                com.pelleza.internal.h_2.a((Throwable)obj);
                return;
            // Every kind other than 0 to 3 lands here, which is how DEFAULT_ERROR (4) is served.
            default:
                v8_2.a((Throwable)obj);
                return;
        }
    }
}
