/*
 * Static factories for dashboard repositories, an asset-delisting repository, one Retrofit API
 * proxy and a coroutine scope. Each method first null-checks an argument it never uses further and
 * checks most of the rest with labelled Intrinsics calls. It then returns a new object on each
 * call. A repository that takes a ReadableState also gets a freshly built MutableStateImpl, so no
 * mutable state is shared between the instances produced here.
 */
package app.core;

import app.context.AppContext;
import app.coroutines.CoroutineUtils;
import app.dashboard.stats.MarketRepository;
import app.dashboard.stats.PositionTracker;
import app.data.markets.MarketPairsRepositoryImpl;
import delisting.AssetDelistingRepository;
import app.featureflag.FeatureFlagProvider;
import dates.DateFormatter;
import app.monitor.AppMonitor;
import app.network.api.TransferApi;
import app.portfolio2.PortfolioRepository;
import app.support.ResourceHelper;

import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.ui.dashboard.domain.DashboardRepositoryImpl;

import kotlinx.coroutines.CoroutineScope;

import java.util.Objects;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import state.MutableStateImpl;
import state.ReadableState;


import retrofit2.Retrofit;
import javax.inject.Provider;

public final class DashboardModule {
    /**
     * apiMarket is passed on as the Provider itself, so no market API instance is obtained while
     * the repository is being built.
     */
    public static DashboardRepositoryImpl provideDashboardRepository(ResourceHelper module, PositionTracker positionTracker, MarketRepository assetsRepository, PortfolioRepository positionsRepository, Provider apiMarket) {
        // positionTracker gets no checkNotNullParameter call and is passed on as given; the other three are
        // labelled.
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(assetsRepository, "assetsRepository");
        Intrinsics.checkNotNullParameter(positionsRepository, "positionsRepository");
        Intrinsics.checkNotNullParameter(apiMarket, "apiMarket");
        return new DashboardRepositoryImpl(positionTracker, assetsRepository, positionsRepository, apiMarket);
    }

    public static MarketPairsRepositoryImpl provideFundingRepository(ResourceHelper module, ReadableState readableState) {
        Objects.requireNonNull(module);
        // The shared readableState is paired with a new MutableStateImpl on every call, so two
        // calls give repositories whose mutable states are separate.
        return new MarketPairsRepositoryImpl(readableState, new MutableStateImpl<>());
    }

    public static TransferApi provideApiFunding(CoroutineUtils coroutineUtils, Retrofit retrofit) {
        Objects.requireNonNull(coroutineUtils);
        // The proxy shares this Retrofit's configuration with the other API proxies; only the
        // interface requested differs.
        Object api = retrofit.create(TransferApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(TransferApi::class.java)");
        // The cast throws ClassCastException if the returned object is not an TransferApi.
        return (TransferApi) api;
    }

    public static CoroutineScope provideCoroutineScope(AppContext appContext, kotlinx.coroutines.CoroutineDispatcher dispatcher) {
        Objects.requireNonNull(appContext);
        // Scope backed by a new Job running on the given dispatcher.
        return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.JobKt.Job((kotlinx.coroutines.Job) null).plus(dispatcher));
    }

    public static AssetDelistingRepository provideDashboardPreferences(ResourceHelper module, PreferencesManager manager, FeatureFlagProvider featureFlagService, AppMonitor appMonitor, DateFormatter dateFormatter) {
        Objects.requireNonNull(module);
        // A null manager is reported as "preferencesManager", not by its parameter name.
        Intrinsics.checkNotNullParameter(manager, "preferencesManager");
        Intrinsics.checkNotNullParameter(featureFlagService, "featureFlagService");
        Intrinsics.checkNotNullParameter(appMonitor, "appMonitor");
        Intrinsics.checkNotNullParameter(dateFormatter, "dateFormatter");
        // The four checked arguments reach the AssetDelistingRepository constructor in the order
        // they are declared.
        return new AssetDelistingRepository(manager, featureFlagService, appMonitor, dateFormatter);
    }
}
