/*
 * RxJava predicate that lets a counter pass when its interval has elapsed or when its value is
 * still under the limit in the settings.
 */
package app.inappmessaging;

import io.reactivex.functions.Predicate;
import limits.KeyProvider;

public final class IncludeFilter implements Predicate {

    public final RateLimitClient owner;
    public final KeyProvider settings;

    public IncludeFilter(RateLimitClient owner, KeyProvider settings) {
        this.owner = owner;
        this.settings = settings;
    }

    @Override
    public final boolean test(Object p0) {
        RateLimitClient rateLimitClient = this.owner;
        KeyProvider keyProvider = this.settings;
        Counter counter = (Counter) p0;
        // With a limit of 3, a value of 2 passes, while a value of 3 passes only once the interval
        // has elapsed.
        return rateLimitClient.hasIntervalElapsed(counter, keyProvider) || counter.getValue() < keyProvider.getLimit();
    }
}
