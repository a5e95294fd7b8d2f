/*
 * RxJava predicate that keeps a counter only while its rate-limit interval, judged by the owning
 * client with these settings, has not yet elapsed.
 */
package app.inappmessaging;

import io.reactivex.functions.Predicate;
import limits.KeyProvider;

public final class ExcludeFilter implements Predicate {

    public final RateLimitClient owner;
    public final KeyProvider settings;

    public ExcludeFilter(RateLimitClient owner, KeyProvider settings) {
        this.owner = owner;
        this.settings = settings;
    }

    @Override
    public final boolean test(Object p0) {
        RateLimitClient rateLimitClient = this.owner;
        KeyProvider keyProvider = this.settings;
        return !rateLimitClient.hasIntervalElapsed((Counter) p0, keyProvider);
    }
}
