/*
 * Adapts one RxJava Function type to several unrelated mappings: the case id fixed at construction
 * picks a branch, and apply casts the captured target and the incoming value to that branch's
 * types and returns the mapped result. Some branches compute a value directly, such as a re-sorted
 * portfolio, a matching asset or an Optional. Others return what a repository or API call gives
 * back, so the caller's stream goes on with that call's result.
 */
package app.inappmessaging;


import kotlin.collections.CollectionsKt;
import com.ralrotec.data.network.data.Optional;
import com.ralrotec.data.network.data.RevokeTokenRequest;
import com.ralrotec.data.network.data.WithdrawCryptoCurrencyRequest;
import com.ralrotec.data.network.data.otp.OtpStatus;
import com.ralrotec.data.repository.auth.AuthRepositoryImpl;
import com.ralrotec.ui.dashboard.model.StatsType;
import com.ralrotec.ui.registration.finish.domain.ObbeRioInteractor;

import io.reactivex.functions.Function;

import app.asset.SortOption;
import lock.LockProvider;
import app.observable.ResponseTransform;
import app.portfolio.AllocationAscendingComparator;
import app.portfolio.AllocationDescendingComparator;
import app.portfolio.AverageCostAscendingComparator;
import app.portfolio.AverageCostDescendingComparator;
import app.portfolio.CurrentMonthDailyAverageBalanceAscendingComparator;
import app.portfolio.CurrentMonthDailyAverageBalanceDescendingComparator;
import app.portfolio.ChangeAscendingComparator;
import app.portfolio.ChangeDescendingComparator;
import app.portfolio.NameAscendingComparator;
import app.portfolio.NameDescendingComparator;
import app.portfolio.PctChangeAscendingComparator;
import app.portfolio.PctChangeDescendingComparator;
import app.portfolio.PortfolioViewModel2;
import app.portfolio.PriceAscendingComparator;
import app.portfolio.PriceDescendingComparator;
import app.portfolio.ProfitOrLossAscendingComparator;
import app.portfolio.ProfitOrLossDescendingComparator;
import app.portfolio.QuantityAscendingComparator;
import app.portfolio.QuantityDescendingComparator;
import app.portfolio.TotalMonthlyInterestPaidAscendingComparator;
import app.portfolio.TotalMonthlyInterestPaidDescendingComparator;
import app.portfolio.TotalValueAscendingComparator;
import app.portfolio.TotalValueDescendingComparator;
import app.transfer.available.TransferAvailableAsset;
import evmebex.ConfirmZalneLorWithdrawPresenter;
import funding.ApiFundingHolder;
import kyc.RegistrationState;
import portfolio2.Portfolio;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/** Function that dispatches to one of several mappings selected by its case id. */
public final class CaseFunction implements Function {

    /**
     * Ids 0 to 6 have branches, and any other id maps a RegistrationState through
     * ObbeRioInteractor.
     */
    public final int caseId;
    /**
     * Captured receiver or value. Its type depends on the case, for example the symbol String
     * searched for in case 5 or the OtpStatus.Type wrapped in case 3.
     */
    public final Object target;

    public CaseFunction(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object apply(Object collection) {
        switch (this.caseId) {
            // Re-sorts the portfolio's positions by the selected statistic and direction. With no
            // selection it falls back to SortOption(Price, false), and since ascending is false
            // this picks PriceDescendingComparator, so the highest price comes first.
            case 6: {
                PortfolioViewModel2 portfolioViewModel = (PortfolioViewModel2)this.target;
                Portfolio portfolio = (Portfolio)collection;
                List list = portfolio.positions;
                SortOption sortOption = portfolio.selectedSort;
                if (sortOption == null) {
                    sortOption = new SortOption(StatsType.Price, false);
                }
                // Kotlin's sortedWith returns a new list and leaves the original positions as they
                // were. Stats types not listed here fall into default and keep their current
                // order.
                switch (sortOption.statsType) {
                    case Name: {
                        list = sortOption.ascending ? CollectionsKt.sortedWith((Iterable)list, new NameAscendingComparator<>()) : CollectionsKt.sortedWith((Iterable)list, new NameDescendingComparator<>());
                        break;
                    }
                    case Quantity: {
                        list = sortOption.ascending ? CollectionsKt.sortedWith((Iterable)list, new QuantityAscendingComparator<>()) : CollectionsKt.sortedWith((Iterable)list, new QuantityDescendingComparator<>());
                        break;
                    }
                    case TotalValue: {
                        list = sortOption.ascending ? CollectionsKt.sortedWith((Iterable)list, new TotalValueAscendingComparator<>()) : CollectionsKt.sortedWith((Iterable)list, new TotalValueDescendingComparator<>());
                        break;
                    }
                    case Price: {
                        list = sortOption.ascending ? CollectionsKt.sortedWith((Iterable)list, new PriceAscendingComparator<>()) : CollectionsKt.sortedWith((Iterable)list, new PriceDescendingComparator<>());
                        break;
                    }
                    case AverageCost: {
                        list = sortOption.ascending ? CollectionsKt.sortedWith((Iterable)list, new AverageCostAscendingComparator<>()) : CollectionsKt.sortedWith((Iterable)list, new AverageCostDescendingComparator<>());
                        break;
                    }
                    case ProfitOrLoss: {
                        list = sortOption.ascending ? CollectionsKt.sortedWith((Iterable)list, new ProfitOrLossAscendingComparator<>()) : CollectionsKt.sortedWith((Iterable)list, new ProfitOrLossDescendingComparator<>());
                        break;
                    }
                    case PctChange: {
                        list = sortOption.ascending ? CollectionsKt.sortedWith((Iterable)list, new PctChangeAscendingComparator<>()) : CollectionsKt.sortedWith((Iterable)list, new PctChangeDescendingComparator<>());
                        break;
                    }
                    case Allocation: {
                        list = sortOption.ascending ? CollectionsKt.sortedWith((Iterable)list, new AllocationAscendingComparator<>()) : CollectionsKt.sortedWith((Iterable)list, new AllocationDescendingComparator<>());
                        break;
                    }
                    case DailyChange: {
                        list = sortOption.ascending ? CollectionsKt.sortedWith((Iterable)list, new ChangeAscendingComparator<>()) : CollectionsKt.sortedWith((Iterable)list, new ChangeDescendingComparator<>());
                        break;
                    }
                    case CurrentMonthDailyAverageBalance: {
                        list = sortOption.ascending ? CollectionsKt.sortedWith((Iterable)list, new CurrentMonthDailyAverageBalanceAscendingComparator<>()) : CollectionsKt.sortedWith((Iterable)list, new CurrentMonthDailyAverageBalanceDescendingComparator<>());
                        break;
                    }
                    case TotalMonthlyInterestPaid: {
                        list = sortOption.ascending ? CollectionsKt.sortedWith((Iterable)list, new TotalMonthlyInterestPaidAscendingComparator<>()) : CollectionsKt.sortedWith((Iterable)list, new TotalMonthlyInterestPaidDescendingComparator<>());
                        break;
                    }
                    default:
                        break;
                }
                return Portfolio.copy(portfolio, null, null, list, null, 11);
            }
            // Finds the first asset whose symbol equals the captured string and returns it only
            // when withdrawEnabled is true. No match, or a match with withdrawals disabled, gives
            // null. For example, searching for S in a list whose S entry has withdrawEnabled false
            // returns null.
            case 5: {
                String structure = (String)this.target;
                Iterable iterable = (List)collection;
                Iterator iterator = iterable.iterator();
                Object found;
                // The loop ends in one of two ways: with found set to null when the iterator runs
                // out, or with found holding the first element whose symbol matches under
                // Objects.equals.
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                } while (!Objects.equals(((TransferAvailableAsset)found).symbol, structure));
                TransferAvailableAsset transferAvailableAsset = (TransferAvailableAsset)found;
                return transferAvailableAsset != null && transferAvailableAsset.withdrawEnabled ? transferAvailableAsset : null;
            }
            // Calls the crypto withdrawal through the repository's transferApi, using the symbol
            // of the presenter's current screen, and returns that call's result. requireNonNull
            // fails at once with NullPointerException when cryptoRepository is null.
            case 4: {
                ConfirmZalneLorWithdrawPresenter confirmZalneLorWithdrawPresenter = (ConfirmZalneLorWithdrawPresenter)this.target;
                WithdrawCryptoCurrencyRequest withdrawCryptoCurrencyRequest = (WithdrawCryptoCurrencyRequest)collection;
                LockProvider lockProvider = confirmZalneLorWithdrawPresenter.cryptoRepository;
                String string2 = confirmZalneLorWithdrawPresenter.screen.getSymbol();
                Objects.requireNonNull(lockProvider);
                return lockProvider.transferApi.withdrawCryptoCurrency(string2, withdrawCryptoCurrencyRequest);
            }
            // The result depends only on the captured type, which is wrapped with
            // Optional.Companion.fromValue. The incoming value is not used.
            case 3: {
                OtpStatus.Type type = (OtpStatus.Type)this.target;
                return Optional.Companion.fromValue(type);
            }
            // Returns the API's revokeToken call for the received request.
            case 2: {
                AuthRepositoryImpl authRepositoryImpl = (AuthRepositoryImpl)this.target;
                RevokeTokenRequest revokeTokenRequest = (RevokeTokenRequest)collection;
                return authRepositoryImpl.getApi().revokeToken(revokeTokenRequest);
            }
            // Returns what the captured ResponseTransform produces from the received Retrofit
            // response.
            case 1: {
                ResponseTransform responseTransform = (ResponseTransform)this.target;
                retrofit2.Response response = (retrofit2.Response)collection;
                return responseTransform.transform(response);
            }
            // Loads from the holder's source with the received CounterMap. Once that load
            // completes, it runs a SwitchMapFunction built from the same holder and map.
            case 0: {
                SourceHolder sourceHolder = (SourceHolder)this.target;
                CounterMap counterMap = (CounterMap)collection;
                return sourceHolder.source.load(counterMap).doOnComplete(new SwitchMapFunction(sourceHolder, counterMap, 0));
            }
        }
        // The target must be an ObbeRioInteractor and the value a RegistrationState, otherwise
        // these casts throw ClassCastException.
        return ((ObbeRioInteractor)this.target).mapEventToState((RegistrationState)collection, false);
    }
}
