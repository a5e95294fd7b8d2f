// Stand-in for Firebase In-App Messaging's RateLimiterClient (FIAM is not served): source keeps the stored limits
// (load = write), cachedLimits the last ones written, defaultValue() a fresh counter started now.
package app.inappmessaging;

import io.reactivex.Completable;

public class SourceHolder {
    public final Store source = new Store();
    public hz.i_2<CounterMap> cachedLimits = hz.i_2.wrap(io.reactivex.Maybe.empty());

    public Counter defaultValue() {
        return new Counter(0L, System.currentTimeMillis());
    }

    public static final class Store {
        private volatile CounterMap stored;

        /** Writes the limits; completes once they are kept. */
        public hz.a_2 load(CounterMap limits) {
            return hz.a_2.wrap(Completable.fromAction(() -> stored = limits));
        }
    }
}
