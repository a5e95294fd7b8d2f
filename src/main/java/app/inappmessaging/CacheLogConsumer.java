/*
 * Logs cache messages and errors from RxJava streams. Each shared instance fixes a kind, and
 * accept picks its action by that kind, casting the value to a Throwable for every kind except 0.
 */
package app.inappmessaging;

import app.shared.SharedHelpers;
import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class CacheLogConsumer implements Consumer {

    public static final CacheLogConsumer logFetchedFromCache = new CacheLogConsumer(0);
    public static final CacheLogConsumer logLoadError = new CacheLogConsumer(1);
    public static final CacheLogConsumer logReadError = new CacheLogConsumer(2);
    public static final CacheLogConsumer logPortfolioRelay = new CacheLogConsumer(3);
    public static final CacheLogConsumer logFirstPlaidError = new CacheLogConsumer(4);
    public static final CacheLogConsumer logSecondPlaidError = new CacheLogConsumer(5);
    public static final CacheLogConsumer logThirdPlaidError = new CacheLogConsumer(6);

    public final int kind;

    public CacheLogConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object p0) {
        int kind = this.kind;
        // Kinds 1 and 2 behave the same, and kind 6 and any value outside 0 to 5 fall to the
        // default branch.
        switch (kind) {
            case 0:
                // Kind 0 ignores the value passed in.
                SharedHelpers.checkHeadlessLogging("Fetched from cache");
                return;
            case 1:
                Timber.e((Throwable) p0);
                return;
            case 2:
                Timber.e((Throwable) p0);
                return;
            case 3: {
                // An empty argument array makes Timber log "portfolioRelay" as written, with no
                // format substitution.
                Object[] arrayOfObject = new Object[0];
                Timber.e((Throwable) p0, "portfolioRelay", arrayOfObject);
                return;
            }
            case 4:
                com.pelleza.internal.m0.a((Throwable) p0);
                return;
            case 5:
                com.pelleza.internal.s_2.a((Throwable) p0);
                return;
            default:
                com.pelleza.internal.y1_2.a((Throwable) p0);
                return;
        }
    }
}
