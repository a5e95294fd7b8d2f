// Stand-in for Firebase In-App Messaging's step that keeps a response read from storage in memory (FIAM is not
// served).
package caching;

import app.inappmessaging.MessagingService;

import io.reactivex.functions.Consumer;

public final class CacheCallbacks implements Consumer<xi.e_2> {
    public final MessagingService cacheClient;
    public final int kind;

    public CacheCallbacks(MessagingService cacheClient, int kind) {
        this.cacheClient = cacheClient;
        this.kind = kind;
    }

    @Override
    public void accept(xi.e_2 response) {
        cacheClient.d = response;
        cacheClient.fetchedAtMillis = System.currentTimeMillis();
    }
}
