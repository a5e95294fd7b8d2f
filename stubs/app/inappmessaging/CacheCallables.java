// Stand-in for Firebase In-App Messaging's cache read (FIAM is not served): the response kept in memory, if any.
package app.inappmessaging;

import java.util.concurrent.Callable;

public final class CacheCallables implements Callable<xi.e_2> {
    public final MessagingService cacheClient;
    public final int kind;

    public CacheCallables(MessagingService cacheClient, int kind) {
        this.cacheClient = cacheClient;
        this.kind = kind;
    }

    @Override
    public xi.e_2 call() {
        return cacheClient.d;
    }
}
