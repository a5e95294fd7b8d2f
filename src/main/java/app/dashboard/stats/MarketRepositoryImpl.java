/*
 * Caches market assets and pairs in two BehaviorRelays that serve as both the streams and the
 * snapshots. refreshAssets runs the pairs repository's refresh flow and stores the result in
 * pairsCache through ActionHandler case 4. refreshPairs fetches from MarketApi and hands the
 * result to a CaseConsumer. fetchAssets chooses between the cached assets and a refreshPairs round
 * trip followed by a cache read.
 */
package app.dashboard.stats;

import app.data.markets.MarketPairsRepository;
import portfolio.Refreshable;
import app.inappmessaging.CaseConsumer;
import app.inappmessaging.ChainedMapper;
import app.network.api.MarketApi;
import javax.inject.Provider;
import com.jakewharton.rxrelay2.BehaviorRelay;

import com.ralrotec.data.network.data.MarketAsset;
import com.ralrotec.data.network.data.MarketPair;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MarketRepositoryImpl implements MarketRepository {
    public final Provider<MarketApi> apiMarketProvider;
    public final MarketPairsRepository assetsRepository;
    public final BehaviorRelay<List<MarketAsset>> assetsCache;
    public final BehaviorRelay<List<MarketPair>> pairsCache;

    public MarketRepositoryImpl(Provider<MarketApi> apiMarketProvider, MarketPairsRepository marketPairsRepository) {
        this.apiMarketProvider = apiMarketProvider;
        this.assetsRepository = marketPairsRepository;
        this.assetsCache = BehaviorRelay.create();
        this.pairsCache = BehaviorRelay.create();
    }

    @Override // app.dashboard.stats.MarketRepository
    public boolean hasAssets() {
        return this.assetsCache.hasValue();
    }

    @Override // app.dashboard.stats.MarketRepository
    public List<MarketAsset> getAssets() {
        List<MarketAsset> list = this.assetsCache.getValue();
        // Returns an empty list when nothing has been cached yet.
        return list == null ? CollectionsKt.emptyList() : list;
    }

    @Override // app.dashboard.stats.MarketRepository
    public Observable<List<MarketAsset>> getAssetsStream() {
        return this.assetsCache;
    }

    @Override // app.dashboard.stats.MarketRepository
    public Observable<List<MarketPair>> getPairsStream() {
        return this.pairsCache;
    }

    @Override // app.dashboard.stats.MarketRepository
    public Completable refreshAssets() {
        Single single = Refreshable.Defaults.refreshFlow(this.assetsRepository, false, 1, null).doOnSuccess(new ActionHandler(this, 4));
        // Only the doOnSuccess side effect survives; ignoreElement drops the list.
        return single.ignoreElement();
    }

    @Override // app.dashboard.stats.MarketRepository
    public Completable refreshPairs() {
        // The API is taken from the provider each time this method is called, not at subscription,
        // and a null result throws right here.
        MarketApi marketApi = this.apiMarketProvider.get();
        Intrinsics.checkNotNullExpressionValue(marketApi, "apiMarketProvider.get()");
        Single single = marketApi.getMarketAssets().doOnSuccess(new CaseConsumer(this, 4));
        return single.ignoreElement();
    }

    @Override // app.dashboard.stats.MarketRepository
    public Single<List<MarketPair>> getMarketPairs() {
        // Starting from Single.just defers ChainedMapper's work until subscription.
        return Single.just(Unit.INSTANCE).flatMap(new ChainedMapper(this, 2));
    }

    @Override // app.dashboard.stats.MarketRepository
    public Single<List<MarketAsset>> fetchAssets(boolean refresh, boolean cachedOnly) {
        Single single;
        if (this.assetsCache.hasValue()) {
            if (refresh && !cachedOnly) {
                Single current = this.assetsCache.firstOrError();
                // blockingGet returns at once because the cache has a value, and it runs while
                // fetchAssets is being called, not when the result is subscribed.
                List marketAssets = (List) current.blockingGet();
                Intrinsics.checkNotNullExpressionValue(marketAssets, "currentMarketAssets");
                // Reload when none of the cached assets can be deposited or withdrawn.
                boolean anyEnabled = false;
                Iterator it = marketAssets.iterator();
                while (it.hasNext()) {
                    MarketAsset asset = (MarketAsset) it.next();
                    if (asset.getWithdrawEnabled() || asset.getDepositEnabled()) {
                        anyEnabled = true;
                        break;
                    }
                }
                // Example: a cached list whose assets all have withdraw and deposit disabled
                // leaves anyEnabled false and forces the reload, while one enabled asset keeps the
                // cache.
                if (!anyEnabled) {
                    // The inner fetchAssets(false, true) is built now, but its firstOrError only
                    // subscribes after refreshPairs completes, so it reads the cache as it stands
                    // then; with cachedOnly true it cannot recurse again.
                    single = refreshPairs().andThen(fetchAssets(false, true));
                } else {
                    single = this.assetsCache.firstOrError();
                }
            } else {
                single = this.assetsCache.firstOrError();
            }
        } else if (!cachedOnly) {
            single = refreshPairs().andThen(fetchAssets(false, true));
        } else {
            // With no cached value and cachedOnly set, the Single waits until a first value is
            // cached, since a BehaviorRelay never completes.
            single = this.assetsCache.firstOrError();
        }
        return single;
    }
}
