/*
 * Declares per-asset data access: clearing a cache as a Completable, loading details as a
 * coroutine call or as a Single, and loading History for a PeriodFilter.
 */
package currency.details;

import io.reactivex.Completable;
import app.asset.PeriodFilter;
import app.auth.Result2;
import app.dashboard.bar.AssetDetails;

import com.ralrotec.data.network.data.History;

import io.reactivex.Single;

public interface CurrencyDetailsApi {
    Completable clearCache();

    Object getCurrencyDetails(String str, kotlin.coroutines.Continuation<? super Result2<AssetDetails>> continuation);

    Single<AssetDetails> getCurrencyDetailsFlow(String str);

    Single<History> getHistory(String str, PeriodFilter periodFilter);
}
