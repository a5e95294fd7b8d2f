/*
 * RxJava function whose kind selects one of three jobs: rewriting the stored impression list
 * without cleared campaigns, building the increment step for a rate-limit counter, or loading the
 * funding for a transfer asset. owner and payload are cast to the types each kind needs, so a kind
 * paired with the wrong objects fails at the cast. In every case apply builds and returns a stream
 * for the caller to subscribe to.
 */
package app.inappmessaging;

import com.google.protobuf.GeneratedMessageLite;

import io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import io.reactivex.internal.operators.single.SingleMap;

import app.shared.SharedHelpers;
import app.transfer.available.TransferAvailableAsset;
import flow.SingleValue;
import flow.Stream;
import funding.ApiFundingHolder;
import funds.TransferAssetsInteractor;
import io.reactivex.functions.Function;
import impressions.Impression;
import impressions.ImpressionList;
import limits.KeyProvider;
import operators.FilterStream;
import operators.MapStream;
import operators.SwitchIfEmptyStream;

import java.util.HashSet;

public final class ImpressionMapper implements Function {

    public final int kind;
    public final Object owner;
    public final Object payload;

    public ImpressionMapper(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object apply(Object p0) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                ImpressionStore store = (ImpressionStore) owner;
                HashSet clearedIds = (HashSet) payload;
                ImpressionList existing = (ImpressionList) p0;
                SharedHelpers.checkHeadlessLogging("Existing impressions: " + existing.toString());
                GeneratedMessageLite.Builder builder = ImpressionList.newBuilder();
                for (Impression impression : existing.getImpressionsList()) {
                    // Every impression whose campaign id is in the cleared set is dropped,
                    // including repeats of that id. With stored campaigns A, B and C and cleared
                    // {B}, the new list holds A and C.
                    if (!clearedIds.contains(impression.getCampaignId())) {
                        // copyOnWrite gives the builder its own instance before appendImpression
                        // mutates that instance directly.
                        builder.copyOnWrite();
                        ImpressionList.appendImpression((ImpressionList) builder.instance, impression);
                    }
                }
                GeneratedMessageLite cleared = (ImpressionList) builder.build();
                String str1 = "New cleared impression list: " + cleared.toString();
                SharedHelpers.checkHeadlessLogging(str1);
                // The cleared list is written to storage first, and StoreAction runs only after
                // the write completes.
                return store.storageClient.write(cleared).doOnComplete(new StoreAction(store, cleared, 1));
            }
            case 1: {
                RateLimitClient rateLimitClient = (RateLimitClient) owner;
                KeyProvider keyProvider = (KeyProvider) payload;
                CounterMap counterMap = (CounterMap) p0;
                // Reading the field makes sure the client class is initialized.
                CounterMap defaultLimits = RateLimitClient.DEFAULT_LIMITS;
                // Starts from the stored counter for this key, or from a new counter if the map
                // has none.
                Stream counters = Stream.just(counterMap.getCounterOrDefault(keyProvider.getKey(), rateLimitClient.newCounter()));
                ExcludeFilter excludeFilter = new ExcludeFilter(rateLimitClient, keyProvider);
                FilterStream filtered = new FilterStream<>(counters, excludeFilter);
                Stream freshCounter = Stream.just(rateLimitClient.newCounter());
                // When the interval has elapsed the filter empties the stream, so a fresh counter
                // from newCounter() takes the old one's place and counting restarts from it.
                SwitchIfEmptyStream counterOrFresh = new SwitchIfEmptyStream<>(filtered, freshCounter);
                CounterIncrementer counterIncrementer = new CounterIncrementer(counterMap, keyProvider);
                MapStream incremented = new MapStream<>(counterOrFresh, counterIncrementer);
                CaseFunction caseFunction = new CaseFunction(rateLimitClient, 0);
                // The chosen counter goes to CounterIncrementer with the map and key, and each
                // result is mapped to a completable by CaseFunction. The false argument means
                // errors are not delayed.
                return new ObservableFlatMapCompletableCompletable<>(incremented, caseFunction, false);
            }
            default: {
                TransferAssetsInteractor interactor = (TransferAssetsInteractor) owner;
                String currencySign = (String) payload;
                TransferAvailableAsset asset = (TransferAvailableAsset) p0;
                ApiFundingHolder apiFundingHolder = (ApiFundingHolder) interactor.fundingHolder;
                // Fetches funding in the given currency, maps it with the shared FUNDING_MAPPER,
                // and then combines the result with the asset through AssetMapper kind 2.
                SingleValue funding = apiFundingHolder.getApiFunding().fetchByCurrency(currencySign);
                FundingMappers fundingMapper = FundingMappers.FUNDING_MAPPER;
                SingleMap mapped = new SingleMap<>(funding,
                        fundingMapper);
                AssetMapper assetMapper = new AssetMapper(interactor, asset, 2);
                return new SingleMap<>(mapped, assetMapper);
            }
        }
    }
}
