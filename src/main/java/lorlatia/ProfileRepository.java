package lorlatia;

import io.reactivex.Single;

/**
 * The user-data repositories the presenters receive under one shared type and use through their own
 * class (ZenriRexRepository for recurring buys, app.account.TransferDataSourceImpl for the profile).
 * Only the recurring-buy lookup is asked through this type itself.
 */
public interface ProfileRepository {

    /** One recurring buy with its assets; only the recurring-buy repository serves it. */
    default Single<ZenriRexWithAssets> fetchZenriRex(String id) {
        throw new UnsupportedOperationException(getClass().getName() + " does not serve recurring buys");
    }
}
