// Stand-in for Firebase In-App Messaging's ImpressionStorageClient (FIAM is not served): the impressions kept in
// storageClient (in memory here) and the last ones cached.
package app.inappmessaging;

import impressions.ImpressionList;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public class ImpressionStore {
    public final Storage storageClient = new Storage();
    private volatile ImpressionList cached;

    public void cacheImpressions(ImpressionList impressions) {
        cached = impressions;
    }

    /** The cached impressions, else the stored ones (cached as they are read). */
    public Maybe<ImpressionList> loadImpressions() {
        ImpressionList current = cached;
        if (current != null) {
            return Maybe.just(current);
        }
        return storageClient.read().doOnSuccess(this::cacheImpressions);
    }

    public static final class Storage {
        private volatile ImpressionList stored;

        public Completable write(ImpressionList impressions) {
            return Completable.fromAction(() -> stored = impressions);
        }

        Maybe<ImpressionList> read() {
            ImpressionList current = stored;
            return current == null ? Maybe.empty() : Maybe.just(current);
        }
    }
}
