package currency.details;

import app.asset.PeriodFilter;
import app.auth.Result2;
import app.dashboard.bar.AssetDetails;

import com.ralrotec.data.network.data.History;

import hz.s_2;

/**
 * The view model gets one instance per symbol from CurrencyDetailsRepositoryImpl.Factory. It casts
 * that instance to read detailsStream, so it must be that class.
 */
public interface CurrencyDetailsApi {
    hz.a_2 clearCache();

    Object getCurrencyDetails(String str, kotlin.coroutines.Continuation<? super Result2<AssetDetails>> continuation);

    s_2<AssetDetails> getCurrencyDetailsFlow(String str);

    s_2<History> getHistory(String str, PeriodFilter periodFilter);
}
