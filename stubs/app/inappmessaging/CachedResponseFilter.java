// Stand-in for Firebase In-App Messaging's cached-response check (FIAM is not served): a kept response is used
// for one day after it was kept.
package app.inappmessaging;

import io.reactivex.functions.Predicate;

public final class CachedResponseFilter implements Predicate<xi.e_2> {
    private static final long VALID_MILLIS = 24L * 60L * 60L * 1000L;
    public final MessagingService cacheClient;

    public CachedResponseFilter(MessagingService cacheClient) {
        this.cacheClient = cacheClient;
    }

    @Override
    public boolean test(xi.e_2 response) {
        return System.currentTimeMillis() < cacheClient.fetchedAtMillis + VALID_MILLIS;
    }
}
