package app.welnevex;

import app.asset.SortOption;
import app.data.markets.MarketPairsRepository;
import app.network.api.InterestApi;
import app.network.api.MarketApi;
import app.observable.ResultMapper;
import app.support.ResourceHelper;
import app.ui2.ScreenAdapter;

import com.jakewharton.rxrelay2.PublishRelay;
import com.ralrotec.data.network.data.MonthlyInterest;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import javax.inject.Provider;
import com.jakewharton.rxrelay2.BehaviorRelay;
import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * The interest screen's repository (LoyaltyModule.provideWelneVexRepository): the market's assets and
 * pairs, the screen's info and the user's monthly-interest enrollment, joined into one WelneVexState
 * (ScreenAdapter's four-way function) and sorted by the chosen column (ResultMapper case 3). A failed
 * load goes to the error stream; the last state stays.
 */
public final class WelneVexRepositoryImpl implements WelneVexRepository {
    /** The delegated properties' table the state builder reads (none are delegated here). */
    public static final kotlin.reflect.KProperty<?>[] properties = new kotlin.reflect.KProperty<?>[0];

    public final MarketPairsRepository pairsRepository;
    public final Provider<InterestApi> apiWelneVex;
    public final Provider<MarketApi> apiMarket;
    public final ResourceHelper resourceHelper = ResourceHelper.INSTANCE;
    /** The last state (MonthlyInterestUpdater replaces it after an enrollment change). */
    public final BehaviorRelay<WelneVexState> state = BehaviorRelay.create();
    private final PublishRelay<Throwable> errors = PublishRelay.create();
    private volatile SortOption sortOption;

    public WelneVexRepositoryImpl(MarketPairsRepository pairsRepository, Provider<InterestApi> apiWelneVex, Provider<MarketApi> apiMarket) {
        this.pairsRepository = pairsRepository;
        this.apiWelneVex = apiWelneVex;
        this.apiMarket = apiMarket;
    }

    public SortOption getSortOption() {
        return sortOption;
    }

    @Override
    public Observable<Throwable> getErrors() {
        return errors;
    }

    @Override
    public Observable<WelneVexState> getState() {
        return state;
    }

    @Override
    public boolean isMonthlyInterestEnabled() {
        WelneVexState current = state.getValue();
        return current != null && current.monthlyInterest;
    }

    @Override
    public void refresh() {
        InterestApi api = apiWelneVex.get();
        Single.zip(apiMarket.get().getMarketAssets(), pairsRepository.refreshFlow(false), api.getInterestScreenInfo(),
                        api.getInterestEnrollment().map(MonthlyInterest::getMonthlyInterest), new ScreenAdapter(this))
                .map(new ResultMapper(this, 3))
                .cast(WelneVexState.class)
                .subscribeOn(Schedulers.io())
                .subscribe(state, errors);
    }

    @Override
    public Completable updateMonthlyInterest(boolean monthlyInterest) {
        return apiWelneVex.get().updateInterestEnrollment(new MonthlyInterest(monthlyInterest))
                .doOnComplete(new MonthlyInterestUpdater(this, monthlyInterest));
    }

    @Override
    public void setSelectedSort(SortOption option) {
        sortOption = option;
        WelneVexState current = state.getValue();
        if (current != null) {
            state.accept((WelneVexState) new ResultMapper(this, 3).apply(WelneVexState.copy(current, option, false, null, null, 14)));
        }
    }
}
