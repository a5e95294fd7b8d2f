// Stand-in for Firebase In-App Messaging's RateLimiterClient (FIAM is not served): source keeps the stored limits
// (load = write), cachedLimits the last ones written, defaultValue() a fresh counter started now.
package app.inappmessaging;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public class SourceHolder {
    public final Store source = new Store();
    public Maybe<CounterMap> cachedLimits = io.reactivex.Maybe.empty();

    public Counter defaultValue() {
        return new Counter(0L, System.currentTimeMillis());
    }

    public static final class Store {
        private volatile CounterMap stored;

        /** Writes the limits; completes once they are kept. */
        public Completable load(CounterMap limits) {
            return Completable.fromAction(() -> stored = limits);
        }
    }
}
