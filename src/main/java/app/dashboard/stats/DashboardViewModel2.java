/*
 * Builds a live dashboard: each dashboard state from StatsRepository is followed by a price stream
 * folded into it, the result is gated by refreshRelay, and the output lands in dashboardSubject.
 * The UI reads that subject through the throttled dashboardStream. Nothing passes the gate until
 * refreshRelay has a value, and its first value comes from loadFavorites finishing. Disposal
 * unsubscribes the tracked price pairs before the inherited disposal runs.
 */
package app.dashboard.stats;

import app.asset.DashboardState;
import app.inappmessaging.ActionConsumer;
import com.jakewharton.rxrelay2.BehaviorRelay;
import app.rx.ClearableDisposer;
import io.reactivex.internal.functions.Functions;
import app.shared.SharedHelpers;
import currency.details.FavoritesRepository;
import result.Result2;

import com.ralrotec.data.network.data.repository.PriceRepository;
import com.jakewharton.rxrelay2.ReplayRelay;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DashboardViewModel2 extends ClearableDisposer {
    public final StatsRepository dashboardRepository;
    public final FavoritesRepository favoriteCurrenciesRepository;
    public final BehaviorRelay<Result2<DashboardState>> dashboardSubject;
    /**
     * Samples the subject through SharedHelpers.throttleSample and keeps only the newest item for
     * a lagging consumer, per BackpressureStrategy.LATEST.
     */
    public final Flowable<Result2<DashboardState>> dashboardStream;
    public final PriceRepository priceRepository;
    /**
     * A ReplayRelay, so a Unit emitted by loadFavorites before the combineLatest below subscribes
     * is still delivered.
     */
    public final ReplayRelay<Unit> refreshRelay;
    public final Set<String> subscribedPairs;

    public DashboardViewModel2(StatsRepository dashboardRepository, PriceRepository priceRepository, FavoritesRepository favoriteCurrenciesRepository) {
        super(null, 1);
        Intrinsics.checkNotNullParameter(dashboardRepository, "dashboardRepository");
        Intrinsics.checkNotNullParameter(priceRepository, "priceRepository");
        Intrinsics.checkNotNullParameter(favoriteCurrenciesRepository, "favoriteCurrenciesRepository");
        this.dashboardRepository = dashboardRepository;
        this.priceRepository = priceRepository;
        this.favoriteCurrenciesRepository = favoriteCurrenciesRepository;
        this.dashboardSubject = BehaviorRelay.create();
        this.dashboardStream = SharedHelpers.throttleSample(this.dashboardSubject).toFlowable(BackpressureStrategy.LATEST);
        this.subscribedPairs = new LinkedHashSet<>();
        this.refreshRelay = ReplayRelay.create();
        loadFavorites();
        // Every refresh signal re-emits the latest dashboard state.
        bind(Observable.combineLatest(this.refreshRelay, dashboardRepository.getItems().switchMap(new MappingFunction(this, 0)).doOnNext(new ActionConsumer(this, 4)), DashboardCombiner.INSTANCE), this.dashboardSubject);
    }

    @Override
    public void dispose2() {
        // Runs before super.dispose2, so price subscriptions are released before the inherited
        // disposal.
        this.priceRepository.unsubscribe(this.subscribedPairs);
        super.dispose2();
    }

    public final void loadFavorites() {
        Single favoritesWatchList = this.favoriteCurrenciesRepository.getFavoritesWatchList();
        ActionHandler refreshAction = new ActionHandler(this, 0);
        // The result and any error go to empty consumers; the visible effect here is the refresh
        // from doFinally, and the subscription is tracked for disposal.
        addDisposable(favoritesWatchList.doFinally(refreshAction).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer()));
    }
}
