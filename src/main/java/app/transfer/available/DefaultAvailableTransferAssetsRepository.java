/*
 * Builds the transfer data from two sources. The market asset list is fetched and passed through
 * two mapping steps and one side-effect step, and each of these steps receives this repository.
 * The transfer limits come from zipping the watched portfolio positions with a portfolio summary
 * fetched from the API. The shared state lives in public fields that those steps can reach through
 * the reference they are given: the asset comparator and two atomic references, one for a refresh
 * subscription and one for the selected symbol.
 */
package app.transfer.available;

import app.dashboard.stats.MarketRepository;
import app.inappmessaging.AssetOrderComparator;
import app.inappmessaging.ResponseMapper;
import app.network.api.PortfolioApi;
import app.observable.MultiplexFunction;
import app.portfolio2.PortfolioRepository;

import com.ralrotec.data.network.data.PortfolioPosition;
import com.ralrotec.data.network.data.repository.SwitchingConsumer;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import transfer.TransferDirectionAmounts;

/**
 * Runtime implementation backed by [MarketRepository] and [PortfolioApi].
 */
public final class DefaultAvailableTransferAssetsRepository implements AvailableTransferAssetsRepository {

    public final Provider<PortfolioApi> apiPortfolioProvider;
    public final MarketRepository marketRepository;
    public final PortfolioRepository portfolioRepository;
    public final Comparator<TransferAvailableAsset> positionOrder = AssetOrderComparator.INSTANCE;
    /**
     * Both references start empty; atomic holders let them be read and replaced from different
     * threads without locking.
     */
    public final AtomicReference<Disposable> refreshDisposable = new AtomicReference<>(null);
    /** The symbol of the chosen asset; the first asset of a loaded list while none is chosen. */
    public final AtomicReference<String> selectedAsset = new AtomicReference<>(null);

    public DefaultAvailableTransferAssetsRepository(
            Provider<PortfolioApi> apiPortfolioProvider,
            MarketRepository assetsRepository,
            PortfolioRepository portfolioRepository
    ) {
        this.apiPortfolioProvider = apiPortfolioProvider;
        this.marketRepository = assetsRepository;
        this.portfolioRepository = portfolioRepository;
    }

    @Override
    public Observable<List<TransferAvailableAsset>> getAvailableAssets() {
        // The fetch result is a single-shot source, as its doOnSuccess shows, so the returned
        // Observable emits at most one list. The side-effect step runs once per successful fetch,
        // after both maps have run.
        Observable<List<TransferAvailableAsset>> source = MarketRepository.DefaultImpls.fetchAssets$default(marketRepository, true, false, 2, null)
                .map(new MultiplexFunction(this, 4))
                .map(new ResponseMapper(this, 3))
                .doOnSuccess(new SwitchingConsumer(this, 9))
                .toObservable();

        // The check throws if the chain ever yields null, instead of handing a null to callers.
        Intrinsics.checkNotNullExpressionValue(source, "assetsRepository.getCach\u2026dating() }.toObservable()");
        return source;
    }

    @Override
    public Single<TransferDirectionAmounts> getTransferLimits() {
        Single<List<PortfolioPosition>> periodicPortfolio = portfolioRepository.watchPortfolio();

        // The API is taken from the provider on each call rather than once in the constructor, so
        // each limits request uses whatever instance the provider supplies at that moment.
        Object api = apiPortfolioProvider.get();
        Intrinsics.checkNotNullExpressionValue(api, "apiPortfolioProvider.get()");

        // Zip waits for both the portfolio and the summary, then calls the combiner once. If
        // either source fails, the returned Single fails and no limits are produced.
        return Single.zip(periodicPortfolio, ((PortfolioApi) api).getPortfolioSummary(), TransferLimitsCombiner.INSTANCE);
    }
}
