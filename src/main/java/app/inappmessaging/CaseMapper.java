/*
 * Maps a stream value with the help of two captured objects, an owner and an argument, and the
 * case id picks how. The branches store login data, build deposit details, zip two price
 * histories, or read a counter with a fallback. Ids without a branch of their own take the
 * login-storing branch.
 */
package app.inappmessaging;

import com.ralrotec.app.data.prefs.PreferenceValue;
import com.ralrotec.data.network.data.AuthData;
import com.ralrotec.data.network.data.History;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableZip;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.ObservableSource;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;
import java.util.Objects;

import app.account.LoginInteractor;
import app.asset.PeriodFilter;
import app.transfer.available.TransferAvailableAsset;
import app.ui.util.ImageUtils;
import currency.details.CurrencyDetailsViewModel2;
import deposit.DepositHolder;
import deposit.DepositDetails;
import keys.KeyProvider;
import kotlin.Pair;
import kotlin.Unit;

/** Function over a pair of captured values, selected by its case id. */
public final class CaseMapper implements Function {

    /**
     * 0, 1 and 2 select their own branches. Every other id, including 3, runs the default branch
     * that stores login data.
     */
    public final int caseId;
    public final Object owner;
    /**
     * Second captured value. Depending on the case it is the login email, the deposit asset, the
     * symbol to compare against, or the key provider.
     */
    public final Object argument;

    public CaseMapper(Object owner, Object object, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
        this.argument = object;
    }

    @Override
    public final Object apply(Object collection) {
        switch (this.caseId) {
            default: {
                // Marks registration as skipped and stores the captured email along with the
                // token, refresh token and expiry from AuthData, then emits Unit. The email and
                // both tokens go under secure preference keys, while the skip flag and the expiry
                // go under unsecure ones.
                LoginInteractor loginInteractor = (LoginInteractor)this.owner;
                String string2 = (String)this.argument;
                AuthData authData = (AuthData)collection;
                loginInteractor.preferencesManager.put(Boolean.TRUE, PreferenceValue.Unsecure.SkippedRegistration.INSTANCE);
                loginInteractor.preferencesManager.put(string2, PreferenceValue.Secure.Email.INSTANCE);
                loginInteractor.preferencesManager.put(authData.getToken(), PreferenceValue.Secure.Token.INSTANCE);
                loginInteractor.preferencesManager.put(authData.getRefreshToken(), PreferenceValue.Secure.RefreshToken.INSTANCE);
                loginInteractor.preferencesManager.put(authData.getExpiresIn(), PreferenceValue.Unsecure.TokenExpiration.INSTANCE);
                return Unit.INSTANCE;
            }
            // Splits the deposit string with splitQuery and combines its first part and the dt
            // query value with the captured asset's symbol and name. The dt value is null when the
            // map has no dt entry.
            case 2: {
                DepositHolder depositHolder = (DepositHolder)this.owner;
                TransferAvailableAsset transferAvailableAsset = (TransferAvailableAsset)this.argument;
                String string3 = (String)collection;
                Pair pair = ((ImageUtils)depositHolder.urlUtils).splitQuery(string3);
                String string4 = (String)pair.getFirst();
                Map map = (Map)pair.getSecond();
                return new DepositDetails(transferAvailableAsset.symbol, transferAvailableAsset.name, string4, (String)map.get("dt"));
            }
            // Requests history for the view model's own symbol and for the captured symbol over
            // the same period, then zips the two pairwise with CombineFunction.zipper. Building
            // ObservableZip directly is the same as Observable.zip with the default buffer size
            // and delayError false, so it emits only as many pairs as the shorter source produces.
            case 1: {
                CurrencyDetailsViewModel2 currencyDetailsViewModel = (CurrencyDetailsViewModel2)this.owner;
                String string5 = (String)this.argument;
                PeriodFilter periodFilter = (PeriodFilter)collection;
                Observable<History> history = currencyDetailsViewModel.currencyDetailsRepository.getHistory(currencyDetailsViewModel.symbol, periodFilter).toObservable();
                Observable<History> signHistory = currencyDetailsViewModel.currencyDetailsRepository.getHistory(string5, periodFilter).toObservable();
                CombineFunction zipper = CombineFunction.zipper;
                Objects.requireNonNull(history, "source1 is null");
                Objects.requireNonNull(signHistory, "source2 is null");
                Function zipFunction = Functions.toFunction(zipper);
                int bufferSize = Flowable.bufferSize();
                ObservableSource[] sources = {history, signHistory};
                ObjectHelper.verifyPositive(bufferSize, "bufferSize");
                ObservableZip observableZip = new ObservableZip<>(sources, null, zipFunction, bufferSize, false);
                return observableZip;
            }
            // Reads the counter for the provider's key and falls back to the holder's
            // defaultValue. requireNonNull makes a null owner fail at once with
            // NullPointerException.
            case 0: {
                SourceHolder sourceHolder = (SourceHolder)this.owner;
                KeyProvider keyProvider = (KeyProvider)this.argument;
                CounterMap counterMap = (CounterMap)collection;
                Objects.requireNonNull(sourceHolder);
                return counterMap.get(keyProvider.getKey(), sourceHolder.defaultValue());
            }
        }
    }
}
