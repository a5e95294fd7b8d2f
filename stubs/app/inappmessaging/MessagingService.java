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

        public hz.i_2<xi.e_2> read(Class<xi.e_2> type) {
            xi.e_2 current = stored;
            return hz.i_2.wrap(current == null ? Maybe.empty() : Maybe.just(current));
        }

        public hz.a_2 write(xi.e_2 response) {
            return hz.a_2.wrap(Completable.fromAction(() -> stored = response));
        }
    }
}
