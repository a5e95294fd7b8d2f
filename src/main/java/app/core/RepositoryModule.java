/*
 * Static factories for market, favourites, positions and email-verification objects, a phone API
 * proxy, a scheduler provider, an asset-name resolver, a coroutine dispatcher and a ValueMerger.
 * Each method null-checks a leading argument it never uses otherwise. provideCoroutineDispatcher
 * hands back Dispatchers.Default, while the others construct or create their result. Two results
 * match other factories' parameters by type. The dispatcher fits
 * DashboardModule.provideCoroutineScope, and the PositionsMerger fits the valueMerger of
 * providePositionsRepository and DebitModule.provideDebitPortfolio.
 */
package app.core;

import app.application.ApplicationModule;
import asset.AssetNameResolver;
import app.auth.SchedulerProvider;
import app.coroutines.CoroutineUtils;
import app.dashboard.stats.MarketRepositoryImpl;
import app.data.markets.MarketPairsRepository;
import app.data.portfoliosummary.PortfolioSummaryRepository;
import app.navigation.NavigationFlow;
import app.network.api.PhoneApi;
import app.registration.hilt.ResultCallback;
import app.scheduling.DefaultSchedulerProvider;
import app.settings.FavoritesState;
import app.support.ResourceHelper;
import app.core.PositionsMerger;
import app.ui.support.CrashLogger;

import auth.AuthRepository;

import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.data.network.data.repository.UserRepository;
import com.ralrotec.data.repository.positions.PositionsRepositoryImpl;
import com.ralrotec.ui.registration.EmailVerificationInterceptorImpl;

import currency.details.FavoritesRepositoryImpl;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import java.util.Objects;

import state.MutableStateImpl;
import state.ReadableState;
import state.StateProvider;
import state.ValueMerger;

import retrofit2.Retrofit;
import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class RepositoryModule {
    public static MarketRepositoryImpl provideMarketAssets(ResourceHelper module, Provider apiMarket, MarketPairsRepository pairsRepository) {
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(apiMarket, "apiMarket");
        Intrinsics.checkNotNullParameter(pairsRepository, "pairsRepository");
        // apiMarket stays an unresolved Provider, and the constructor order matches the parameter
        // order.
        return new MarketRepositoryImpl(apiMarket, pairsRepository);
    }

    public static ResultCallback provideEmailVerificationInterceptor(ApplicationModule module, PreferencesManager manager, NavigationFlow navigationFlow) {
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(manager, "preferencesManager");
        // navigationFlow is handed on without a labelled check, and the result is returned as a
        // ResultCallback.
        return new EmailVerificationInterceptorImpl(manager, navigationFlow);
    }

    public static FavoritesRepositoryImpl provideFavoriteCurrencies(ResourceHelper module, Provider apiWatchLists, FavoritesState favoriteCurrencyCoordinator) {
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(apiWatchLists, "apiWatchLists");
        Intrinsics.checkNotNullParameter(favoriteCurrencyCoordinator, "favoriteCurrencyCoordinator");
        // A null FavoritesState is reported under the label "favoriteCurrencyCoordinator".
        return new FavoritesRepositoryImpl(apiWatchLists, favoriteCurrencyCoordinator);
    }

    public static PositionsRepositoryImpl providePositionsRepository(ResourceHelper module, UserRepository repository, Provider apiPortfolio, ReadableState readableState, StateProvider stateProvider, ValueMerger valueMerger, PreferencesManager manager, CrashLogger crashReporter, AuthRepository authRepository, PortfolioSummaryRepository portfolioIdRepository, CoroutineScope appScope) {
        Objects.requireNonNull(module);
        // Only the arguments named below pass through checkNotNullParameter; readableState, stateProvider and
        // valueMerger are handed on as given.
        Intrinsics.checkNotNullParameter(repository, "userRepository");
        Intrinsics.checkNotNullParameter(apiPortfolio, "apiPortfolio");
        Intrinsics.checkNotNullParameter(manager, "preferencesManager");
        Intrinsics.checkNotNullParameter(crashReporter, "crashReporter");
        Intrinsics.checkNotNullParameter(authRepository, "authRepository");
        Intrinsics.checkNotNullParameter(portfolioIdRepository, "portfolioIdRepository");
        Intrinsics.checkNotNullParameter(appScope, "appScope");
        // The constructor order differs from the parameters. It takes the state arguments first,
        // with a fresh MutableStateImpl, then repository, authRepository, portfolioIdRepository,
        // apiPortfolio, manager, crashReporter and appScope.
        return new PositionsRepositoryImpl(readableState, new MutableStateImpl<>(), stateProvider, valueMerger, repository, authRepository, portfolioIdRepository, apiPortfolio, manager, crashReporter, appScope);
    }

    public static PhoneApi provideApiPhone(CoroutineUtils coroutineUtils, Retrofit retrofit) {
        Objects.requireNonNull(coroutineUtils);
        // Retrofit.create returns a PhoneApi proxy whose calls go through this Retrofit instance.
        Object api = retrofit.create(PhoneApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(PhoneApi::class.java)");
        // The cast throws ClassCastException if the returned object does not implement PhoneApi.
        return (PhoneApi) api;
    }

    public static SchedulerProvider provideWalletService(ApplicationModule module) {
        Objects.requireNonNull(module);
        // Each call yields a new DefaultSchedulerProvider typed as SchedulerProvider.
        return new DefaultSchedulerProvider();
    }

    public static AssetNameResolver provideRewardsService(ResourceHelper module) {
        Objects.requireNonNull(module);
        // The resolver is built with no arguments, so nothing but module is required.
        return new AssetNameResolver();
    }

    public static kotlinx.coroutines.CoroutineDispatcher provideCoroutineDispatcher(ApplicationModule module) {
        Objects.requireNonNull(module);
        kotlinx.coroutines.CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();
        // A null dispatcher throws NullPointerException with this message instead of being
        // returned. Otherwise every call returns the same Dispatchers.Default.
        Objects.requireNonNull(coroutineDispatcher, "Cannot return null from a non-@Nullable @Provides method");
        return coroutineDispatcher;
    }

    public static ValueMerger provideRemoteConfig(ResourceHelper module) {
        Objects.requireNonNull(module);
        // A new PositionsMerger is built on each call and returned as the ValueMerger type.
        return new PositionsMerger();
    }
}
