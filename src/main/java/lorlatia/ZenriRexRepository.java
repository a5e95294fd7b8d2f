/*
 * Reads and updates ZenriRex records through a ZenriRexApi, and enriches each record with asset
 * and market-pair lists from a MarketRepository. The API is fetched from the provider on every
 * call. fetchZenriRex and saveZenriRex both end in withAssets, which zips a fresh asset list with
 * a fresh pair list and maps that Pair together with the buy through MappingFunction. Each
 * enrichment therefore sends its own asset and pair requests.
 */
package lorlatia;

import app.network.api.ZenriRexApi;

import com.ralrotec.data.network.data.MarketAsset;
import com.ralrotec.data.network.data.MarketPair;
import com.ralrotec.data.network.data.ZenriRex;

import inject.Provider2;

import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleMap;

import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.inappmessaging.ChainedMapper;
import mappers.ResponseMappers;

import app.dashboard.stats.MarketRepository;

import app.observable.MappingFunction;

import io.reactivex.Single;
public final class ZenriRexRepository implements ProfileRepository {
    public final Provider2<ZenriRexApi> apiProvider;
    public final MarketRepository zenriRexService;

    public ZenriRexRepository(MarketRepository marketRepository, Provider2<ZenriRexApi> provider2) {
        this.zenriRexService = marketRepository;
        this.apiProvider = provider2;
    }

    public final ZenriRexApi getApi() {
        // The provider is asked again on each call, and a null result throws.
        ZenriRexApi zenriRexApi = this.apiProvider.get();
        Intrinsics.checkNotNullExpressionValue(zenriRexApi, "apiLorlaTiaProvider.get()");
        return zenriRexApi;
    }

    public final Single<Pair<List<MarketAsset>, List<MarketPair>>> loadAssetsAndPairs() {
        // Calls fetchAssets with its declared defaults for both flag arguments.
        Single<List<MarketAsset>> assets = MarketRepository.DefaultImpls.fetchAssets$default(this.zenriRexService, false, false, 3, null);
        MarketRepository marketRepository = this.zenriRexService;
        // zip waits for both requests and emits one Pair; if either request fails, the zipped
        // Single fails.
        return Single.zip(assets, marketRepository.getMarketPairs(), (a, p) -> (Pair<List<MarketAsset>, List<MarketPair>>) AssetsAndPairsZipper.INSTANCE.apply(a, p));
    }

    @Override
    public Single<ZenriRexWithAssets> fetchZenriRex(String id) {
        Single<ZenriRex> zenriRex = getApi().getZenriRex(id);
        ZenriRexTransform zenriRexTransform = new ZenriRexTransform(this, 1);
        Objects.requireNonNull(zenriRex);
        // Fetches the buy by id, then flatMaps it into its enriched form through withAssets.
        return zenriRex.flatMap(zenriRexTransform);
    }

    public Single<List<ZenriRexWithAssets>> fetchLorlaTia(int i, int i2, String symbol) {
        // A non-null symbol gets "/USD" appended, so "ETH" becomes "ETH/USD", while null is sent
        // as null. The response is mapped to buys and then enriched by ChainedMapper.
        return getApi().getLorlaTia(i, i2, symbol == null ? null : Intrinsics.stringPlus(symbol, "/USD")).map(ResponseMappers.RECURRING_BUYS).flatMap(new ChainedMapper(this, 8));
    }

    /** Pauses or resumes the buy; emits the buy as the server now holds it. */
    public Single<ZenriRex> updateZenriRexStatus(String zenriRexId, ZenriRex.Status status) {
        return getApi().updateZenriRex(zenriRexId, new com.ralrotec.data.network.data.UpdateZenriRexStatusRequest(status));
    }

    /** The buy as the server saved it, with its assets and market pair attached. */
    public Single<ZenriRexWithAssets> saveZenriRex(ZenriRex zenriRex) {
        return withAssets(zenriRex);
    }

    public final Single<ZenriRexWithAssets> withAssets(ZenriRex zenriRex) {
        Single<Pair<List<MarketAsset>, List<MarketPair>>> loadAssetsAndPairs = loadAssetsAndPairs();
        // MappingFunction holds the buy and builds the result from the zipped asset and pair
        // lists.
        MappingFunction mappingFunction = new MappingFunction(zenriRex, 5);
        return loadAssetsAndPairs.map(mappingFunction);
    }
}
