/*
 * Gets the debit card id by asking the injected repository, a Refreshable of String, to refresh
 * through Refreshable.Defaults.refresh with the flag false and mask 1, and adds nothing else.
 */
package debitcard;

import app.auth.Result2;

import kotlin.coroutines.Continuation;
import portfolio.Refreshable;

public final class DebitCardIdFetcherImpl implements DebitCardIdFetcher {

    public final DebitCardRepository repository;

    public DebitCardIdFetcherImpl(DebitCardRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object fetchId(Continuation<? super Result2<String>> continuation) {
        return Refreshable.Defaults.refresh(this.repository, false, continuation, 1, null);
    }
}
