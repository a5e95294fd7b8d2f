/*
 * Implements one RxJava Function whose caseId chooses what apply does with the captured source and
 * the emitted value. Case 0 turns a trigger event into a Flowable of selected in-app campaigns. It
 * prepares a cache read that falls back from one source to another and swallows errors, loads
 * impressions with a fallback value, and zips the installation id and token. It then either forces
 * a service fetch or tries the cache before fetching, and runs campaign selection on the result.
 * The other cases place an order, find an asset by sign, pair two values, push a state, append a
 * page of results, return a fixed status or delegate.
 */
package app.inappmessaging;


import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import caching.CacheCallbacks;
import app.camera.support.CallbackDispatcher;
import com.ralrotec.data.network.data.KycStatus;
import com.ralrotec.data.network.data.Optional;
import com.ralrotec.data.network.data.PaginationData;
import com.ralrotec.data.network.data.PaginationResponse;
import com.ralrotec.data.network.data.PlaceOrder;
import com.ralrotec.data.network.data.Transfer;

import app.asset.AssetDetails;
import app.asset.DashboardState;
import app.welnevex.WelneVexState;
import app.welnevex.WelneVexRepositoryImpl;
import io.reactivex.internal.operators.maybe.MaybeCreate;
import io.reactivex.internal.operators.maybe.MaybeFlatten;
import io.reactivex.internal.operators.maybe.MaybeSwitchIfEmpty;
import io.reactivex.internal.operators.maybe.MaybeToFlowable;
import io.reactivex.internal.operators.maybe.MaybeZipArray;
import io.reactivex.internal.operators.maybe.MaybeFromCallable;
import io.reactivex.internal.operators.maybe.MaybeEmpty;
import io.reactivex.internal.operators.maybe.MaybeFilter;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.functions.Function;
import io.reactivex.internal.fuseable.FuseToFlowable;
import app.network.api.OrderApi;
import app.news.EntryValue;
import com.ralrotec.data.network.data.ZenriRex;
import tasks.TaskAdapter;
import com.google.android.gms.tasks.Task;
import currency.trading.CurrencyTradeRepository;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.EmptyList;

public final class CampaignFetchMapper implements Function {
    /**
     * Selects the branch in apply; any value other than 0 to 6 falls to the default branch.
     */
    public final int caseId;
    /**
     * Captured object whose expected type depends on caseId, for example a CampaignResolver for
     * case 0 or a String sign for case 2; a type that does not match fails with ClassCastException
     * in apply.
     */
    public final Object source;

    /**
     * Note the argument order: source comes first, then caseId.
     */
    public CampaignFetchMapper(Object source, int caseId) {
        this.caseId = caseId;
        this.source = source;
    }

    @Override
    public final Object apply(Object data) {
        final int p0= this.caseId;
        switch (p0) {
            case 0: {
                CampaignResolver resolver = (CampaignResolver) source;
                final String triggerEvent = (String) data;
                MessagingService cacheClient = resolver.cacheClient;
                // MaybeFromCallable completes empty when the callable returns null, which is what
                // lets the switch below fall through to the storage read.
                CacheCallables cachedRead = new CacheCallables(cacheClient, 0);
                MaybeFromCallable fromMemory = new MaybeFromCallable<>(cachedRead);
                // The storage read is parsed with xi.e_2.parser() and, on success, passes through
                // CacheCallbacks bound to the same cacheClient.
                Maybe fromStorage = cacheClient.storage.read(xi.e_2.parser()).doOnSuccess(new CacheCallbacks(cacheClient, 0));
                // The storage read is subscribed only when the first source completes without a
                // value.
                MaybeSwitchIfEmpty cached = new MaybeSwitchIfEmpty<>(fromMemory, fromStorage);
                CachedResponseFilter responseFilter = new CachedResponseFilter(cacheClient);
                // Responses rejected by CachedResponseFilter become empty. Errors go to
                // CallbackDispatcher and are logged, then replaced by an empty Maybe, so a cache
                // failure never fails the chain; in the cache branch below, that empty result
                // triggers the service fetch.
                Maybe cachedCampaigns = new MaybeFilter<>(cached, responseFilter)
                        .doOnError(new CallbackDispatcher(cacheClient, 0))
                        .doOnSuccess(CacheLogConsumer.logFetchedFromCache)
                        .doOnError(ErrorLogConsumer.LOG_CACHE_ERROR)
                        .onErrorResumeNext(MaybeEmpty.INSTANCE);
                // Used only in the cache branch, as a success hook on freshly fetched responses;
                // the forced fetch path never calls it.
                CaseConsumer resolverHandlers = new CaseConsumer(resolver, 0);
                ChainedMapper contentMapper = new ChainedMapper(resolver, 0);
                TriggerHandlers triggerHandlers = new TriggerHandlers(resolver, triggerEvent, 0);
                // Applied through MaybeFlatten to whichever campaign response wins, so selection
                // runs the same way in both branches.
                CampaignSelection selection = new CampaignSelection(
                        resolver, triggerEvent, contentMapper, triggerHandlers, ResultMapper2.THICK_CONTENT_MAPPER);
                // An empty result and an error are both replaced with xi.b_2.j(), so the fetch
                // step always receives an impressions value.
                Maybe impressions = resolver.impressionStore.loadImpressions()
                        .doOnError(HeadlessLogConsumer.logReadFailure)
                        .defaultIfEmpty(xi.b_2.j())
                        .onErrorResumeNext(Maybe.just(xi.b_2.j()));
                // getId and a(false) are called when apply runs, not when the Maybe is subscribed;
                // each TaskAdapter wraps its Task for MaybeCreate.
                Task<String> id = resolver.installations.getId();
                TaskAdapter idAdapter = new TaskAdapter(id);
                MaybeCreate idSource = new MaybeCreate<>(idAdapter);
                Task<com.google.firebase.installations.InstallationTokenResult> token = resolver.installations.a(false);
                TaskAdapter tokenAdapter = new TaskAdapter(token);
                MaybeCreate tokenSource = new MaybeCreate<>(tokenAdapter);
                Function combiner = Functions.toFunction(InstallationCombiner.INSTANCE);
                io.reactivex.MaybeSource[] sources = {idSource, tokenSource};
                // MaybeZipArray emits one combined value only when both sources emit. If either
                // completes empty the zip completes empty, and if either fails the zip fails.
                // Results are delivered on resolver.schedulers.scheduler.
                Maybe installationData = new MaybeZipArray<>(sources, combiner).observeOn(resolver.schedulers.scheduler);
                // Maps each impressions value to a fetch that uses the zipped installation data.
                CampaignFetchHandlers fetchHandlers = new CampaignFetchHandlers(resolver, installationData, 0);
                DeviceStatus deviceStatus = resolver.deviceStatus;

                Flowable l;
                // For a fresh install only the trigger decides and testDevice is ignored;
                // otherwise testDevice decides. Example: freshInstall true, testDevice true and a
                // trigger other than ON_FOREGROUND takes the cache path, while freshInstall false
                // and testDevice true force a fetch.
                if (deviceStatus.freshInstall ? triggerEvent.equals("ON_FOREGROUND") :
                        deviceStatus.testDevice) {

                    app.shared.z0.D(String.format(
                            "Forcing fetch from service rather than cache. Test Device: %s | App Fresh Install: %s",
                            Boolean.valueOf(resolver.deviceStatus.testDevice),
                            Boolean.valueOf(resolver.deviceStatus.freshInstall)));
                    // The forced path never consults the cache: impressions feed the fetch
                    // directly.
                    MaybeFlatten fetched = new MaybeFlatten<>(impressions, fetchHandlers);
                    MaybeFlatten selected = new MaybeFlatten<>(fetched, selection);
                    // If selected implements FuseToFlowable, its own fuseToFlowable() is used. Otherwise it is wrapped
                    // as a Flowable.
                    l = (Object) selected instanceof FuseToFlowable ? ((FuseToFlowable) (Object) selected).fuseToFlowable()
                            : new MaybeToFlowable<>(selected);

                } else {

                    app.shared.z0.C("Attempting to fetch campaigns using cache");
                    // The fetch is subscribed only when cachedCampaigns completes empty, which
                    // includes a filtered-out response or a cache error.
                    Maybe fetched = new MaybeFlatten<>(impressions, fetchHandlers).doOnSuccess(resolverHandlers);
                    MaybeSwitchIfEmpty cachedOrFetched = new MaybeSwitchIfEmpty<>(cachedCampaigns, fetched);
                    MaybeFlatten selected = new MaybeFlatten<>(cachedOrFetched, selection);
                    l = (Object) selected instanceof FuseToFlowable ? ((FuseToFlowable) (Object) selected).fuseToFlowable()
                            : new MaybeToFlowable<>(selected);
                }

                // Both branches return a Flowable built from a Maybe, so it emits at most one
                // selected result.
                return l;
            }
            case 1: {
                CurrencyTradeRepository placer = (CurrencyTradeRepository) source;
                final PlaceOrder order = (PlaceOrder) data;

                // The OrderApi is taken from the provider on each call.
                Object ordersApi = placer.apiOrdersProvider.get();
                return ((OrderApi) ordersApi).placeOrder(order);
            }
            case 2: {
                final String sign = (String) source;
                final DashboardState data2 = (DashboardState) data;
                Optional.Companion companion = Optional.Companion;
                // A linear scan returns the first asset whose sign equals the source under
                // Objects.equals, so two nulls match; with no match, null is passed to fromValue.
                // Example: signs X, Y and source Y give the second asset.
                Iterator<AssetDetails> iterator = data2.assets.iterator();
                // The loop ends only through the return; continue skips assets that do not match.
                while (true) {
                    Object match;
                    if (iterator.hasNext()) {
                        match = iterator.next();
                        if (!Objects.equals(((AssetDetails) match).sign, sign)) {
                            continue;
                        }
                    } else {
                        match = null;
                    }
                    return companion.fromValue(match);
                }
            }
            case 3: {
                final Transfer transfer = (Transfer) source;
                final ZenriRex zenriRex = (ZenriRex) data;
                // Pairs the captured transfer, first, with the emitted ZenriRex, second.
                return new Pair<>(transfer, zenriRex);
            }
            case 4: {
                WelneVexRepositoryImpl viewModel = (WelneVexRepositoryImpl) source;
                final WelneVexState request = (WelneVexState) data;

                viewModel.state.accept(request);
                // The request is pushed to updates as a side effect. Only the fixed Unit.INSTANCE
                // value is emitted.
                return Unit.INSTANCE;
            }
            case 5: {
                // Source holds the entries accumulated so far; plus builds a new list with this
                // page appended, treating a null page as empty.
                final List l = (List) source;
                PaginationResponse pr = (PaginationResponse) data;
                List pageData = pr.getData();
                List entrys = CollectionsKt.plus(l, pageData == null ? EmptyList.INSTANCE : pageData);

                // Total stays 0 when pagination or its total is null. Example: 20 held entries, a
                // page of 10 and a total of 45 give an EntryValue of 30 entries and 45.
                int total = 0;
                PaginationData pagination = pr.getPagination();
                if (pagination != null) {
                    Integer pageTotal = pagination.getTotal();
                    if (pageTotal != null) {
                        total = pageTotal;
                    }
                }
                EntryValue value = new EntryValue(entrys, total);
                return value;
            }
            case 6: {
                final KycStatus kycStatus = (KycStatus) source;
                // Ignores the emitted value and returns the captured status.
                return kycStatus;

            }

            default:

                // Covers every caseId not matched above; source must be a u0_2 and the value a
                // List.
                return com.pelleza.internal.c1_2.a((com.pelleza.internal.u0_2) source, (List) data);
        }
    }
}
