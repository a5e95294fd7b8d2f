/*
 * Logs values and errors from RxJava streams. The kind fixed in each shared instance selects the
 * branch in accept and the type the value is cast to: a String for kind 0, a Boolean for kind 1
 * and a Throwable for the rest.
 */
package app.inappmessaging;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.pelleza.internal.r9_2;

import app.lock.ScreenOffLockReceiver;
import app.shared.SharedHelpers;
import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class EventLogConsumer implements Consumer {

    public static final EventLogConsumer logEventTriggered = new EventLogConsumer(0);
    public static final EventLogConsumer logForegroundRateLimit = new EventLogConsumer(1);
    public static final EventLogConsumer logStoppedDisposable = new EventLogConsumer(2);
    public static final EventLogConsumer logMapFilterError = new EventLogConsumer(3);
    public static final EventLogConsumer logRethrowError = new EventLogConsumer(4);
    public static final EventLogConsumer logDefaultError = new EventLogConsumer(5);

    public final int kind;

    public EventLogConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object p0) {
        int kind = this.kind;
        // A value of the wrong type for the kind throws ClassCastException at the cast.
        switch (kind) {
            case 0:
                // A null value casts without error and is concatenated as "null".
                SharedHelpers.checkHeadlessLogging("Event Triggered: " + (String) p0);
                return;
            case 1:
                SharedHelpers.logHeadlessInfo("App foreground rate limited ? : " + (Boolean) p0);
                return;
            case 2: {
                Throwable throwable = (Throwable) p0;
                // Reading the field makes sure the receiver class is initialized.
                int defaultValue = ScreenOffLockReceiver.DEFAULT_VALUE;
                Object[] arrayOfObject = new Object[0];
                // The empty argument array keeps the message unformatted.
                Timber.e(throwable, "Stopped: disposable", arrayOfObject);
                return;
            }
            case 3: {
                Throwable throwable = (Throwable) p0;
                Object[] arrayOfObject = new Object[0];
                Timber.e(throwable, "Unable to map and filter dashboard into dashboard view model list", arrayOfObject);
                // Only this kind also sends the throwable to Crashlytics, after logging it
                // locally.
                FirebaseCrashlytics.getInstance().recordException(throwable);
                return;
            }
            case 4:
                r9_2.b((Throwable) p0);
                return;
            // Kind 5 and any value outside 0 to 4 land here.
            default:
                com.pelleza.internal.w_2.a((Throwable) p0);
                return;
        }
    }
}
