// Stand-in for Firebase In-App Messaging's CampaignCacheClient (FIAM is not served): d (inherited) = the response
// kept in memory, fetchedAtMillis = when it was kept, storage = the stored copy (in memory here).
package app.inappmessaging;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public class MessagingService extends ph.h_2 {
    public final Storage storage = new Storage();
    public volatile long fetchedAtMillis;

    public static final class Storage {
        private volatile xi.e_2 stored;

        public Maybe<xi.e_2> read(Class<xi.e_2> type) {
            xi.e_2 current = stored;
            return current == null ? Maybe.empty() : Maybe.just(current);
        }

        public Completable write(xi.e_2 response) {
            return Completable.fromAction(() -> stored = response);
        }
    }
}
