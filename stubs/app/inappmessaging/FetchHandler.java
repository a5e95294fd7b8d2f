// Stand-in for Firebase In-App Messaging's campaign cache client (FIAM is not served): keeps the last fetched
// campaigns in memory.
package app.inappmessaging;

import io.reactivex.Completable;
import messaging.FetchResponse;

public class FetchHandler {
    public final Store store = new Store();

    public static final class Store {
        public volatile FetchResponse cached;

        /** Completes once the response is kept. */
        public Completable save(FetchResponse response) {
            return Completable.fromAction(() -> cached = response);
        }
    }
}
