/*
 * Each static instance fixes a case id, and accept casts the incoming value to match it: a
 * FetchResponse for id 0 and a Throwable for every other id. Ids 1, 2 and 3 log the same way
 * through Timber.e, and ids 4 and above go to a static helper.
 */
package app.inappmessaging;

import app.shared.SharedHelpers;
import io.reactivex.functions.Consumer;
import timber.log.Timber;
import messaging.FetchResponse;

import java.util.Locale;

/** Logging consumers; case 0 reports fetched messages, the others report errors. */
public final class LogConsumer implements Consumer {

    /**
     * An instance holds no state beyond its id, so these shared instances can serve any number of
     * subscriptions.
     */
    public static final LogConsumer fetchedMessagesLogger = new LogConsumer(0);
    public static final LogConsumer throwableLogger = new LogConsumer(1);
    public static final LogConsumer throwableLoggerSecond = new LogConsumer(2);
    public static final LogConsumer throwableLoggerThird = new LogConsumer(3);
    public static final LogConsumer plaidErrorLogger = new LogConsumer(4);

    public final int caseId;

    public LogConsumer(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final void accept(Object collection) {
        switch (this.caseId) {
            default: {
                com.pelleza.internal.f1_2.a((Throwable)collection);
                return;
            }
            case 3: {
                Timber.e((Throwable)collection);
                return;
            }
            case 2: {
                Timber.e((Throwable)collection);
                return;
            }
            case 1: {
                Timber.e((Throwable)collection);
                return;
            }
            // Case 0 leaves the switch and reaches the fetch-count log below. Putting default
            // first does not change which case matches.
            case 0: 
        }
        FetchResponse fetchResponse = (FetchResponse)collection;
        // Locale.US keeps the number formatting the same on every device. For example, a response
        // with 3 messages logs "Successfully fetched 3 messages from backend".
        SharedHelpers.logHeadlessInfo(String.format(Locale.US, "Successfully fetched %d messages from backend", fetchResponse.getMessagesList().size()));
    }
}
