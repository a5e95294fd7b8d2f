/*
 * Wires the app's object graph in plain Java. The top-level component keeps one lazily built
 * instance per binding id, and the nested retained, activity, fragment, view-model and service
 * components reach those instances through their appComponent field, while building short-lived
 * screen objects anew on each call. Hilt's runtime asks the builders here for each nested
 * component in turn, each holding its parents. The network stack is built in layers: server URLs
 * and a base client feed the auth API, then a signed client, then one Retrofit instance from which
 * most repositories create their API interfaces. Shared state is the singleton array, guarded by
 * the component's monitor, plus two per-activity objects in the retained component.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.biometric.BiometricManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.analytics.AnalyticsModule2;
import app.featureflag.FeatureFlagProvider;
import app.flags.LaunchDarklyFeatureFlags;
import app.monitor.AppMonitor;
import app.network.api.BootstrapApi;
import com.google.gson.GsonBuilder;
import app.application.ApplicationModule;
import app.biometric.TouchIdAvailability;
import app.biometric.TouchIdAvailabilityImpl;
import app.core.AppModule;
import app.core.InfoModule;
import app.core.NavControllerFactory;
import app.core.PriceModule;
import app.coroutines.CoroutineUtils;
import app.dispatchers.NavigationDispatcherModule;
import app.dialogs.UpgradeViewModel;
import app.dialogs.UpgradeViewModelAssistedFactory;
import app.dialogs.UserErrorViewModel;
import app.dialogs.UserErrorViewModelAssistedFactory;
import app.lock.AppForegroundTracker;
import app.mainactivity.MainActivityAttacher;
import app.navigation.AuthNavigationInterceptor;
import app.navigation.NavigationDispatcher;
import app.navigation.NavigationInterceptor;
import app.navigation.RegistrationRedirect;
import app.navigation.RouterFactory;
import app.support.ResourceHelper;
import app.ui.click.AppearancePresenterImpl;
import app.ui.click.DarkModeApplier;
import app.validation.ArgumentChecker;

import com.ralrotec.App;
import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.ui.AuthActivity;
import com.ralrotec.ui.activity.main.MainActivity;
import com.ralrotec.ui.appearance.AppearanceFragment;
import com.ralrotec.ui.appearance.AppearanceViewModel;
import com.ralrotec.ui.dialogs.error.ErrorWarningDialogFragment;
import com.ralrotec.ui.dialogs.error.MaintenanceModeDialogFragment;
import com.ralrotec.ui.dialogs.error.UpdateAvailableDialogFragment;
import com.ralrotec.ui.dialogs.issue.PopupDialogFragment;
import com.ralrotec.ui.error.UserError;
import com.ralrotec.ui.dialogs.error.Upgrade;
import com.ralrotec.ui.scan.qrcode.QrCodeScannerActivity;
import com.ralrotec.ui.scan.qrcode.old.OldScanQrCodeActivity;
import com.ralrotec.ui.splash.SplashFragment;

import coroutines.CoroutineModule;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import general.GeneralModule;
import mapping.LifecycleMapping;
import theme.ThemeModule;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The app's Dagger graph, written out by hand in the shape of the component Hilt generates for an
 * application (there is no annotation processing in this build). This class is the singleton
 * component that BaseApplication builds; the nested classes are the activity-retained, activity,
 * fragment, view, view-with-fragment, view-model and service components. Hilt's runtime
 * (ApplicationComponentManager, ActivityComponentManager, FragmentComponentManager,
 * DefaultViewModelFactories) reaches them through the entry points they implement, and the Hilt
 * bases of the screens cast them to their injector interfaces.
 *
 * Singleton bindings are created on first use through a SwitchingProvider and kept in a
 * DoubleCheck-like cache: each id names one binding.
 */
public final class AppComponent extends ServiceComponentBase
        implements ServiceComponentManager.ServiceComponentBuilderEntryPoint,
                FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    /**
     * Modules and helpers that the bindings pass on. Many static provide* calls take
     * resourceHelper, applicationModule or argumentChecker as their first argument. PriceModule
     * and AppModule read applicationContextModule for the Context and the Application.
     */
    public final GeneralModule generalModule;
    public final ApplicationModule applicationModule;
    public final oy.a_2 applicationContextModule;
    public final ResourceHelper resourceHelper;
    public final metrics.AnalyticsModule analyticsModule;
    public final CoroutineModule coroutineModule;
    public final ThemeModule themeModule;
    public final LifecycleMapping lifecycleMapping;
    public final CoroutineUtils coroutineUtils;
    public final ArgumentChecker argumentChecker;
    public final NavigationDispatcherModule navigationDispatcherModule;

    /** Singleton instances by binding id, filled on first use. */
    private final Object[] singletons = new Object[SwitchingProvider.COUNT];

    /**
     * Providers over the singleton array. get() calls singleton(id), so nothing is built until the
     * first get, and every get returns the same instance. analyticsProvider is the one handed to
     * each ParamFactory and CurrencyDetailsRepositoryFactory, and navigationDispatcherProvider
     * feeds the help chat.
     */
    public final SwitchingProvider<AnalyticsModule2> analyticsProvider = new SwitchingProvider<>(this, SwitchingProvider.ANALYTICS);
    public final SwitchingProvider<PreferencesManager> preferencesManagerProvider = new SwitchingProvider<>(this, SwitchingProvider.PREFERENCES);
    public final SwitchingProvider<NavigationDispatcher> navigationDispatcherProvider = new SwitchingProvider<>(this, SwitchingProvider.NAVIGATION_DISPATCHER);
    public final SwitchingProvider<RouterFactory> routerFactoryProvider = new SwitchingProvider<>(this, SwitchingProvider.ROUTER_FACTORY);
    /** Providers the graph's assisted factories read (CurrencyDetailsRepositoryFactory). */
    public final javax.inject.Provider<app.dashboard.stats.MarketRepository> assetsRepositoryProvider = this::marketRepository;
    /**
     * The method reference is bound to this component when the field is initialised but runs only
     * on get, so the positions repository is made on first use. The same holds for
     * assetsRepositoryProvider just above.
     */
    public final javax.inject.Provider<app.portfolio2.PortfolioRepository> positionsRepositoryProvider = this::positionsRepository;
    /**
     * Each get runs retrofit().create again rather than keeping the interface. The first get also
     * builds the Retrofit singleton and the client chain behind it.
     */
    public final javax.inject.Provider<app.network.api.MarketApi> marketApiProvider = () -> retrofit().create(app.network.api.MarketApi.class);
    /** Current time for the bootstrap checker (the maintenance-mode timestamp). */
    public final javax.inject.Provider<Object> currentTimeInstantProvider = () -> kotlinx.datetime.Clock.System.INSTANCE.now();
    /** The process lifecycle the bootstrap checker is handed. */
    public final javax.inject.Provider<Object> applicationLifecycleListenerProvider = () -> androidx.lifecycle.ProcessLifecycleOwner.get();

    /**
     * Several arguments share a type, so they bind by position only (see BaseApplication). The
     * second instance of a module type is the same stateless module and is not kept; the last
     * argument is the navigation dispatcher module, created here when null.
     */
    public AppComponent(
            GeneralModule generalModule,
            ApplicationModule applicationModule,
            oy.a_2 applicationContextModule,
            ResourceHelper resourceHelper,
            GeneralModule generalModule2,
            metrics.AnalyticsModule analyticsModule,
            ApplicationModule applicationModule2,
            GeneralModule generalModule3,
            CoroutineModule coroutineModule,
            ThemeModule themeModule,
            LifecycleMapping lifecycleMapping,
            CoroutineModule coroutineModule2,
            CoroutineUtils coroutineUtils,
            ResourceHelper resourceHelper2,
            ArgumentChecker argumentChecker,
            NavigationDispatcherModule navigationDispatcherModule) {
        this.generalModule = generalModule;
        this.applicationModule = applicationModule;
        this.applicationContextModule = applicationContextModule;
        this.resourceHelper = resourceHelper;
        this.analyticsModule = analyticsModule;
        this.coroutineModule = coroutineModule;
        this.themeModule = themeModule;
        this.lifecycleMapping = lifecycleMapping;
        this.coroutineUtils = coroutineUtils;
        this.argumentChecker = argumentChecker;
        this.navigationDispatcherModule = navigationDispatcherModule != null ? navigationDispatcherModule : new NavigationDispatcherModule();
    }

    // ---- singleton bindings -------------------------------------------------------------------

    public Context context() {
        // Not kept in the singleton array. Every binding that needs a Context, including several
        // create cases, calls through to the module again.
        return PriceModule.provideContext(applicationContextModule);
    }

    public Application application() {
        return AppModule.provideApplication(applicationContextModule);
    }

    /**
     * Returns the instance for id, building it on first use. The whole call holds the component's
     * monitor, and Java monitors are re-entrant, so create may call other accessors, which nest:
     * the first analytics() builds the resource provider, feature flags and app monitor inside
     * create(ANALYTICS) before slot 0 is filled. The slot is written only after create returns, so
     * a binding must never need its own id, directly or through others, or create recurses without
     * end. While create runs, other threads wait on the monitor.
     */
    @SuppressWarnings("unchecked")
    private synchronized <T> T singleton(int id) {
        Object instance = singletons[id];
        if (instance == null) {
            instance = create(id);
            singletons[id] = instance;
        }
        return (T) instance;
    }

    /** Builds the binding with the given id; each id is built once, through singleton(). */
    private Object create(int id) {
        // Every id from 0 to 36 has a case, so the default is reached only for an id outside the
        // constants. Each case builds a new object, so only singleton() may call this, or the
        // one-instance rule breaks.
        switch (id) {
            case SwitchingProvider.NAVIGATION_DISPATCHER:
                // The dispatcher module's static provider makes this object. The same instance is
                // returned by navigationDispatcher() and set on MainActivity under two field
                // names.
                return InfoModule.provideCardService(navigationDispatcherModule);
            case SwitchingProvider.ROUTER_FACTORY:
                // navigationInterceptor() is not cached, so this router factory keeps the
                // interceptor made at its own first use, which wraps the auth repository
                // singleton.
                return new NavControllerFactory(navigationInterceptor());
            case SwitchingProvider.DARK_MODE:
                return new DarkModeApplier();
            case SwitchingProvider.ANALYTICS:
                // Building analytics first builds the resource provider, feature flags and app
                // monitor singletons it takes. inject(App) asks for analytics first, so those
                // three are made at that point.
                return new com.ralrotec.data.analytics.AnalyticsModule(context(), resourceProvider(), featureFlags(), appMonitor());
            case SwitchingProvider.FEATURE_FLAGS:
                // A new GsonBuilder is handed over only once, since this case runs once per
                // component.
                return new LaunchDarklyFeatureFlags(application(), resourceProvider(), new GsonBuilder());
            case SwitchingProvider.BOOTSTRAP_CHECKER: {
                // lazyBootstrapApi() is passed instead of bootstrapApi(), so making the tracker
                // builds no Retrofit or server URLs. The clock and the process lifecycle go in as
                // providers, not as values.
                AppForegroundTracker tracker = PriceModule.provideCurrentTimeInstant(applicationModule, lazyBootstrapApi(), preferencesManager(), currentTimeInstantProvider, applicationLifecycleListenerProvider);
                // The supplier runs madeSingletons each time it is called, so session listeners
                // made after the tracker are still found.
                tracker.sessionListeners = () -> madeSingletons(app.session2.SessionListener.class);
                return tracker;
            }
            case SwitchingProvider.PREFERENCES:
                // The old store is a second plain store over the default preferences file: nothing
                // hands BinaryPreferences its secret key and vector, so the app builds none.
                return new com.ralrotec.app.data.prefs.PreferencesManagerImpl(
                        com.ralrotec.app.data.prefs.SecurePreferences.Companion.createIfPossible(context(), appMonitor()),
                        new com.ralrotec.app.data.prefs.UnsecurePreferences(context()),
                        new com.ralrotec.app.data.prefs.UnsecurePreferences(context()),
                        appMonitor());
            case SwitchingProvider.AUTH_REPOSITORY:
                // this::authApi defers the auth API until the repository first calls it. The
                // repository also takes the app scope, so creating it builds APP_SCOPE as well.
                return new com.ralrotec.data.repository.auth.AuthRepositoryImpl(
                        this::authApi, com.ralrotec.data.network.NetworkModule.CLIENT_ID, preferencesManager(), appScope());
            case SwitchingProvider.RESOURCE_PROVIDER:
                return new resources.ResourceProviderImpl(context());
            case SwitchingProvider.APP_MONITOR:
                // Has no dependencies, so any other case can ask for it without building anything
                // further.
                return new LoggingAppMonitor();
            case SwitchingProvider.BOOTSTRAP_API:
                // Creating the API builds RETROFIT and, with it, the server URLs, base client,
                // auth API and a signed client, unless they already exist.
                return retrofit().create(BootstrapApi.class);
            case SwitchingProvider.SERVER_URLS:
                // Made on first network use, so a URL setting stored at start (launcher, tests) is seen.
                return com.ralrotec.data.network.NetworkModule.provideServerUrls(preferencesManager(), new app.core.ApiUrlProvider(resourceProvider()));
            case SwitchingProvider.BASE_CLIENT:
                // Takes no other binding. The auth API and every signed client are built over this
                // one instance.
                return com.ralrotec.data.network.NetworkModule.provideBaseClient();
            case SwitchingProvider.AUTH_API:
                // Built on the base client, not on signedClient(). signedClient() itself asks for
                // authApi(), so if this case needed a signed client it would ask for AUTH_API
                // again before its slot is filled.
                return com.ralrotec.data.network.NetworkModule.provideAuthApi(baseClient(), analytics(), serverUrls());
            case SwitchingProvider.RETROFIT:
                // signedClient() is called once here, so this Retrofit keeps that one client for
                // good. Server URLs are read through SERVER_URLS, which is made now if nothing
                // made it earlier.
                return com.ralrotec.data.network.NetworkModule.provideRetrofit(
                        com.ralrotec.data.network.NetworkModule.provideRetrofitFactory(signedClient(), analytics()), serverUrls());
            case SwitchingProvider.CRASH_LOGGER:
                // Takes the crash-reporting SDK's shared instance, the preferences and the time
                // provider. It is one of the singletons inject(App) sets.
                return new app.ui.support.FirebaseCrashLogger(com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance(), preferencesManager(), currentTimeInstantProvider);
            case SwitchingProvider.VIBRATION:
                return new app.ui.support.VibrationDelegate();
            case SwitchingProvider.APP_SCOPE:
                // MainScope pairs a SupervisorJob with the main dispatcher, so one failing child
                // does not cancel the rest. No code in this component cancels the scope.
                return kotlinx.coroutines.CoroutineScopeKt.MainScope();
            case SwitchingProvider.MARKET_REPOSITORY:
                // marketApiProvider::get hands over the provider's get as a function, so the
                // market API is created on use. The market pairs singleton is made now.
                return new app.dashboard.stats.MarketRepositoryImpl(marketApiProvider::get, marketPairsRepository());
            case SwitchingProvider.DEBIT_SERVICE: {
                // portfolioSummary is read once and shared by the card-info fetcher and the debit
                // repository. cardInfo feeds both the card-id source and the repository, so all
                // three parts work over the same fetchers.
                app.data.portfoliosummary.PortfolioSummaryRepository portfolioSummary = portfolioSummary();
                debitcard.DebitCardInfoFetcher cardInfo = app.core.InfoModule.provideDebitCardInfoRepository(resourceHelper, portfolioSummary, debitCardApi(), appMonitor());
                debitcard.DebitCardIdFetcher cardId = app.core.PriceModule.provideDebitCardId(resourceHelper,
                        app.core.AppModule.provideDebitCardSource(resourceHelper, new com.ralrotec.data.repository.debit.DebitCardIdDataSourceImpl(cardInfo)));
                // The user profile API is given as a lambda and made on use. debitCardApi() runs
                // twice in this case, once for the info fetcher and once for the transactions, and
                // this::debitCardApi is kept for later calls. Each call creates the interface
                // again.
                return app.core.DebitModule.provideDebitRepositoryImpl(resourceHelper, this::debitCardApi,
                        () -> retrofit().create(app.network.api.UserProfileApi.class), appScope(), authRepository(), portfolioSummary,
                        analytics(), cardId, cardInfo, app.core.TransactionModule.provideDebitCardTransactions(resourceHelper, cardId, debitCardApi()),
                        featureFlags(), crashLogger(), resourceProvider());
            }
            case SwitchingProvider.DEEP_LINK_CONTROLLER:
                // deepLinkResolver() is not cached, so the controller holds a resolver built now.
                // Building it also builds the loyalty, feature-flag and market repository
                // singletons.
                return new com.ralrotec.ui.activity.main.DeepLinkControllerImpl(analytics(), deepLinkResolver(), appScope());
            case SwitchingProvider.GSON:
                return com.ralrotec.data.network.NetworkModule.provideGson();
            case SwitchingProvider.USER_SOCKET:
                // Each socket gets its own factory, over a new builder from the shared Gson and
                // its own signedClient(), so the user and price sockets never share a client. The
                // socket type is the only difference from PRICE_SOCKET.
                return com.ralrotec.data.network.NetworkModule.provideWebSocketRepository(
                        com.ralrotec.data.network.NetworkModule.provideSocketServiceFactory(
                                com.ralrotec.data.network.NetworkModule.provideScarletBuilder(gson()), signedClient(), serverUrls()),
                        com.ralrotec.data.network.data.socket.ScarletSocketServiceFactory.SocketType.User, gson(), appMonitor());
            case SwitchingProvider.USER_REPOSITORY:
                // The user account API is created once, when this repository is made, not per
                // request.
                return com.ralrotec.data.network.UserSocketModule.provideUserRepository(
                        userSocket(), crashLogger(), retrofit().create(app.network.api.UserAccountApi.class));
            case SwitchingProvider.PORTFOLIO_SUMMARY:
                // The portfolio API is wrapped in a lambda, so it is created each time the data
                // source calls the lambda.
                return app.core.InfoModule.provideDebitCardRepository(resourceHelper,
                        new com.ralrotec.data.repository.portfolio.PortfolioIdDataSourceImpl(() -> retrofit().create(app.network.api.PortfolioApi.class)));
            case SwitchingProvider.POSITIONS: {
                // apiPortfolio is one provider shared by the repository and its network data
                // source. Each get still runs retrofit().create again.
                javax.inject.Provider<app.network.api.PortfolioApi> apiPortfolio = () -> retrofit().create(app.network.api.PortfolioApi.class);
                // Building positions first builds the user repository, preferences, crash logger,
                // auth repository, portfolio summary and app scope, in argument order. The user
                // repository is asked for twice and returns the same instance.
                return app.core.RepositoryModule.providePositionsRepository(resourceHelper, userRepository(), apiPortfolio,
                        new com.ralrotec.data.repository.positions.PositionsNetworkDataSourceRx(apiPortfolio),
                        new app.portfolio2.PositionLiveSource(userRepository()),
                        app.core.RepositoryModule.provideRemoteConfig(resourceHelper),
                        preferencesManager(), crashLogger(), authRepository(), portfolioSummary(), appScope());
            }
            case SwitchingProvider.LOYALTY:
                // Needs the positions singleton, so the first loyalty request also builds the
                // whole positions chain above.
                return app.core.LoyaltyModule.provideLoyaltyRepository(resourceHelper, positionsRepository(),
                        (javax.inject.Provider<app.network.api.LoyaltyApi>) () -> retrofit().create(app.network.api.LoyaltyApi.class),
                        crashLogger(), appScope(), authRepository(), userRepository());
            case SwitchingProvider.LOYALTY_LEVEL_UP:
                // argumentChecker goes in first, and the user profile API is made on use. The
                // concrete analytics comes from analyticsModuleImpl(), so ANALYTICS must keep
                // building that type.
                return app.core.DebitServiceModule.provideLoyaltyLevelUpUseCase(argumentChecker, loyaltyRepository(), analyticsModuleImpl(),
                        appMonitor(), () -> retrofit().create(app.network.api.UserProfileApi.class), crashLogger(), appScope(), authRepository());
            case SwitchingProvider.MARKET_PAIRS:
                return app.core.DashboardModule.provideFundingRepository(resourceHelper,
                        new com.ralrotec.data.repository.pairs.PairsNetworkDataSourceRx(() -> retrofit().create(app.network.api.MarketApi.class)));
            case SwitchingProvider.WELNEVEX:
                // The interest API is a lambda made on use, while marketApiProvider is passed as
                // the provider itself.
                return app.core.LoyaltyModule.provideWelneVexRepository(resourceHelper, marketPairsRepository(),
                        (javax.inject.Provider<app.network.api.InterestApi>) () -> retrofit().create(app.network.api.InterestApi.class), marketApiProvider);
            case SwitchingProvider.PRICE_SOCKET:
                // Same as USER_SOCKET but with the Prices socket type, over yet another signed
                // client.
                return com.ralrotec.data.network.NetworkModule.provideWebSocketRepository(
                        com.ralrotec.data.network.NetworkModule.provideSocketServiceFactory(
                                com.ralrotec.data.network.NetworkModule.provideScarletBuilder(gson()), signedClient(), serverUrls()),
                        com.ralrotec.data.network.data.socket.ScarletSocketServiceFactory.SocketType.Prices, gson(), appMonitor());
            case SwitchingProvider.PRICE_REPOSITORY:
                // The price API is created once, when this repository is made.
                return PriceModule.providePriceRepository(resourceHelper, priceSocket(), retrofit().create(app.network.api.PriceApi.class));
            case SwitchingProvider.FAVORITES_STATE:
                return new app.settings.FavoritesState();
            case SwitchingProvider.STATS_REPOSITORY:
                // The period store is built over the preferences singleton. The market and
                // positions repositories are the singletons, and marketApiProvider is passed for
                // later use.
                return app.core.DashboardModule.provideDashboardRepository(resourceHelper, new app.dashboard.stats.DashboardPeriodStore(preferencesManager()),
                        marketRepository(), positionsRepository(), marketApiProvider);
            case SwitchingProvider.MARKETING_CAROUSEL:
                return new com.ralrotec.data.repository.MarketingCarouselRepositoryImpl();
            case SwitchingProvider.DEBIT_REGISTRATION_ERROR:
                return new app.session.LogoutErrorHandler();
            case SwitchingProvider.PROFILE:
                // The user's personal info (cached) and primary phone.
                return new app.account.TransferDataSourceImpl(
                        app.core.PriceModule.provideDebitCardIdCache(resourceHelper,
                                new com.ralrotec.data.repository.user.PersonalInfoNetworkDataSourceRx(() -> retrofit().create(app.network.api.UserProfileApi.class)), null),
                        () -> retrofit().create(app.network.api.PhoneApi.class), preferencesManager());
            default:
                throw new AssertionError(id);
        }
    }

    /**
     * The singletons made so far that implement a listener type: the session followers
     * (app.session2.SessionListener, told by the foreground tracker) and the log-out listeners
     * (app.session2.LogoutListener: the repositories holding the user's data). Ones not made yet hold nothing.
     */
    public synchronized <L> java.util.List<L> madeSingletons(Class<L> type) {
        // Holds the same monitor as singleton(), so no slot changes while it scans. Empty slots
        // fail isInstance and are skipped. The result is a new ArrayList in id order that callers
        // may add to, as transferAssetsUseCase does. For example, if only slots 1 and 28 are
        // filled and only the slot-28 instance implements the type, the list has that one element.
        java.util.List<L> made = new java.util.ArrayList<>();
        for (Object instance : singletons) {
            if (type.isInstance(instance)) {
                made.add(type.cast(instance));
            }
        }
        return made;
    }

    /**
     * Sign-out: the log-out steps over the user repository, the stored values, the log-out listeners (the singletons
     * made so far, the profile's cached personal info and the warned-about assets), a disposer and a scope of its own,
     * then the token's revoke.
     */
    public pc.TransferAssetsUseCase transferAssetsUseCase() {
        // Each call builds a new use case. The listener lambda runs only when the use case calls
        // it, so the list then holds every LogoutListener made by that time; it also builds
        // PROFILE if it is missing. this::userRepository is deferred because signedClient() calls
        // this method while RETROFIT is being made. The user repository needs retrofit(), so an
        // eager call would re-enter create(RETROFIT) before its slot is set.
        return new pc.TransferAssetsUseCase(authRepository(), this::userRepository, preferencesManager(), () -> {
            java.util.List<app.session2.LogoutListener> listeners = madeSingletons(app.session2.LogoutListener.class);
            listeners.add((app.session2.LogoutListener) profileRepository().assetApi);
            listeners.add(app.core.InfoModule.provideStatusHolder(resourceHelper));
            return listeners;
        }, app.core.DebitServiceModule.provideDisposer(applicationModule),
                app.core.DashboardModule.provideCoroutineScope(new app.context.AppContext(), app.core.RepositoryModule.provideCoroutineDispatcher(applicationModule)));
    }

    public PreferencesManager preferencesManager() {
        return singleton(SwitchingProvider.PREFERENCES);
    }

    public AnalyticsModule2 analytics() {
        return singleton(SwitchingProvider.ANALYTICS);
    }

    public NavigationDispatcher navigationDispatcher() {
        return singleton(SwitchingProvider.NAVIGATION_DISPATCHER);
    }

    public RouterFactory routerFactory() {
        return singleton(SwitchingProvider.ROUTER_FACTORY);
    }

    public DarkModeApplier darkModeApplier() {
        return singleton(SwitchingProvider.DARK_MODE);
    }

    /**
     * Not cached: each call wraps the auth repository singleton and a new RegistrationRedirect
     * over the preferences.
     */
    public NavigationInterceptor navigationInterceptor() {
        return new AuthNavigationInterceptor(authRepository(), new RegistrationRedirect(preferencesManager()));
    }

    public TouchIdAvailability touchIdAvailability() {
        // A new availability check on each call, built over BiometricManager.from for the
        // application context.
        return new TouchIdAvailabilityImpl(preferencesManager(), BiometricManager.from(context()));
    }

    public auth.AuthRepository authRepository() {
        return singleton(SwitchingProvider.AUTH_REPOSITORY);
    }

    public com.ralrotec.data.analytics.AnalyticsModule analyticsModuleImpl() {
        // Casts the ANALYTICS singleton to its concrete type. This holds only while
        // create(ANALYTICS) builds the data layer's AnalyticsModule; inject(App) and several view
        // models rely on the same cast.
        return (com.ralrotec.data.analytics.AnalyticsModule) analytics();
    }

    public resources.ResourceProvider resourceProvider() {
        return singleton(SwitchingProvider.RESOURCE_PROVIDER);
    }

    public FeatureFlagProvider featureFlags() {
        return singleton(SwitchingProvider.FEATURE_FLAGS);
    }

    public AppMonitor appMonitor() {
        return singleton(SwitchingProvider.APP_MONITOR);
    }

    public BootstrapApi bootstrapApi() {
        return singleton(SwitchingProvider.BOOTSTRAP_API);
    }

    /**
     * The bootstrap API made on its first call: the tracker the App is injected with must not fix the server URLs
     * (ServerUrls reads the stored setting once) before the start has stored them.
     */
    private BootstrapApi lazyBootstrapApi() {
        // A dynamic proxy whose handler calls bootstrapApi() for every method. So the first method
        // call on the proxy, not its creation, builds BOOTSTRAP_API and the network chain behind
        // it, and later calls reuse that singleton. The Object methods such as toString and equals
        // also go through the handler.
        return (BootstrapApi) java.lang.reflect.Proxy.newProxyInstance(BootstrapApi.class.getClassLoader(),
                new Class<?>[]{BootstrapApi.class}, (proxy, method, args) -> method.invoke(bootstrapApi(), args));
    }

    public AppForegroundTracker bootstrapChecker() {
        return singleton(SwitchingProvider.BOOTSTRAP_CHECKER);
    }

    /**
     * Made on first network use. documentsUploader() and the QA settings presenter read this same
     * instance.
     */
    public app.settings.ServerUrls serverUrls() {
        return singleton(SwitchingProvider.SERVER_URLS);
    }

    public okhttp3.OkHttpClient baseClient() {
        return singleton(SwitchingProvider.BASE_CLIENT);
    }

    public app.network.api.AuthApi authApi() {
        return singleton(SwitchingProvider.AUTH_API);
    }

    /** The client of the signed-in calls: the bearer token, refreshed when the server refuses it. */
    public okhttp3.OkHttpClient signedClient() {
        // Each call builds a new client over the shared base client, with an interceptor over the
        // preferences and an authenticator over the unsigned auth API. Each client gets its own
        // transferAssetsUseCase. RETROFIT, USER_SOCKET and PRICE_SOCKET each call this once, so
        // three such clients exist once all three are made.
        return com.ralrotec.data.network.NetworkModule.provideAuthorizedClient(
                baseClient(),
                new app.core.AuthInterceptor(preferencesManager()),
                com.ralrotec.data.network.NetworkModule.provideTokenAuthenticator(authApi(), preferencesManager(), transferAssetsUseCase(), context(), crashLogger(), appMonitor()));
    }

    /**
     * Most repositories create their API interfaces from this one instance. Its first call builds
     * the signed client chain.
     */
    public retrofit2.Retrofit retrofit() {
        return singleton(SwitchingProvider.RETROFIT);
    }

    public app.ui.support.CrashLogger crashLogger() {
        return singleton(SwitchingProvider.CRASH_LOGGER);
    }

    public app.ui.support.VibrationDelegate vibrationDelegate() {
        return singleton(SwitchingProvider.VIBRATION);
    }

    /** The app-wide coroutine scope (main dispatcher, lives as long as the process). */
    public kotlinx.coroutines.CoroutineScope appScope() {
        return singleton(SwitchingProvider.APP_SCOPE);
    }

    /** Resolves the app's deep links (AuthActivity, MainActivity's pending link). */
    public app.navigation.ScreenStateProvider deepLinkResolver() {
        // Not cached: each call makes a new resolver over singletons, building any that are
        // missing.
        return app.core.DebitModule.provideDeepLinkResolver(applicationModule, analytics(), preferencesManager(), resourceProvider(), loyaltyRepository(), featureFlags(), marketRepository());
    }

    public app.mainactivity.MainNavigator deepLinkController() {
        return singleton(SwitchingProvider.DEEP_LINK_CONTROLLER);
    }

    /** The splash screen's presenter, made for the screen it is opened with. */
    public splash.SplashPresenter.SplashPresenterFactory splashPresenterFactory() {
        // The lambda runs once per splash screen, so each screen gets its own interactor and
        // bootstrap handler. bootstrapApi() here is the real API singleton, built when the first
        // presenter is made.
        return screen -> new splash.SplashPresenter(screen, routerFactory(),
                new splash.SplashInteractor(preferencesManager(), new bootstrap.BootstrapHandler(bootstrapApi(), preferencesManager())));
    }

    // The data layer's repositories for deep links and the main screen's view models.
    public loyalty.LoyaltyRepository loyaltyRepository() {
        return singleton(SwitchingProvider.LOYALTY);
    }

    /** The tier the user has reached and not yet been greeted for: one for the app, re-checked when the app comes to the foreground. */
    public loyalty4.LoyaltyTiersSource loyaltyLevelUpUseCase() {
        return singleton(SwitchingProvider.LOYALTY_LEVEL_UP);
    }

    /** The debit card's registration, card and transactions (the main screen's debit tab reads it). */
    public debitcard.DebitCardService debitCardService() {
        return singleton(SwitchingProvider.DEBIT_SERVICE);
    }

    public app.network.api.DebitCardApi debitCardApi() {
        // Runs retrofit().create on every call. DEBIT_SERVICE calls it twice and also keeps
        // this::debitCardApi for later calls.
        return retrofit().create(app.network.api.DebitCardApi.class);
    }

    public app.portfolio2.PortfolioRepository positionsRepository() {
        return singleton(SwitchingProvider.POSITIONS);
    }

    public com.google.gson.Gson gson() {
        return singleton(SwitchingProvider.GSON);
    }

    public com.ralrotec.data.network.data.socket.WebSocketRepository<com.ralrotec.data.network.data.socket.UserAction> userSocket() {
        return singleton(SwitchingProvider.USER_SOCKET);
    }

    /** The user socket's repository: also every *LiveRepository (positions, summary, orders, verification, loyalty). */
    public com.ralrotec.data.network.data.repository.UserRepository userRepository() {
        return singleton(SwitchingProvider.USER_REPOSITORY);
    }

    public app.data.portfoliosummary.PortfolioSummaryRepository portfolioSummary() {
        return singleton(SwitchingProvider.PORTFOLIO_SUMMARY);
    }

    public app.data.markets.MarketPairsRepository marketPairsRepository() {
        return singleton(SwitchingProvider.MARKET_PAIRS);
    }

    /** Server errors to the messages the screens show. */
    public errors.ExceptionMapper exceptionMapper() {
        // A new mapper on each call, over the resource provider singleton. The WelvaLio view model
        // builds the same mapper directly.
        return new errors.ApiExceptionMapper(resourceProvider());
    }

    /** The user's two-step (OTP) settings. */
    public security.SecurityRepository securityRepository() {
        // A new repository on each call. The account API is created each time the repository calls
        // the lambda.
        return new security.SecurityRepository(() -> retrofit().create(app.network.api.UserAccountApi.class));
    }

    /** The user's linked bank accounts. */
    public account.bank.BankAccountRepository bankAccountRepository() {
        return new account.bank.BankAccountRepository(() -> retrofit().create(app.network.api.BankAccountApi.class));
    }

    /** The assets the user can send or receive (positions joined with the market's assets). */
    public app.transfer.available.AvailableTransferAssetsRepository availableTransferAssets() {
        // A new repository on each call, over the portfolio API lambda and the market and
        // positions singletons.
        return app.core.LoyaltyModule.provideAssetsHoldings(resourceHelper, () -> retrofit().create(app.network.api.PortfolioApi.class),
                marketRepository(), positionsRepository());
    }

    /** The user's transfer options (assets, bank accounts, profile) and sign-out, as the account screens read them. */
    public app.account.TransferViewModel transferViewModel() {
        // A new view model on each call, with its own assets, bank and recurring-buy repositories
        // and its own sign-out use case. The dashboard view model and the profile presenter each
        // get a separate one.
        return new app.account.TransferViewModel(availableTransferAssets(), profileRepository(), bankAccountRepository(),
                zenriRexRepository(), loyaltyRepository(), transferAssetsUseCase(),
                new app.scheduling.DefaultSchedulerProvider());
    }

    /** The prices socket's subscriptions. */
    public com.ralrotec.data.network.data.socket.WebSocketRepository priceSocket() {
        return singleton(SwitchingProvider.PRICE_SOCKET);
    }

    /** Live prices of the pairs the screens subscribe to. */
    public com.ralrotec.data.network.data.repository.PriceRepository priceRepository() {
        // Built over the price socket singleton, so the first price request also builds that
        // socket chain.
        return singleton(SwitchingProvider.PRICE_REPOSITORY);
    }

    /** The user's favourite assets as last loaded (shared by the markets table and the details screen). */
    public app.settings.FavoritesState favoritesState() {
        return singleton(SwitchingProvider.FAVORITES_STATE);
    }

    public currency.details.FavoritesRepository favoritesRepository() {
        // A new repository on each call, but every instance shares the FAVORITES_STATE singleton,
        // so they all work on one favourites state.
        return app.core.RepositoryModule.provideFavoriteCurrencies(resourceHelper, () -> retrofit().create(app.network.api.WatchlistApi.class), favoritesState());
    }

    /** The markets dashboard's state: assets with prices and stats, period and sort. */
    public app.dashboard.stats.StatsRepository statsRepository() {
        // Built once, over the market and positions singletons and a period store. The dashboard's
        // and the portfolio's market tables both read this instance.
        return singleton(SwitchingProvider.STATS_REPOSITORY);
    }

    public portfolio.MarketingCarouselSource marketingCarousel() {
        return singleton(SwitchingProvider.MARKETING_CAROUSEL);
    }

    /** The earn (interest) screen's assets, rates and the user's monthly-interest enrollment. */
    public app.welnevex.WelneVexRepository welneVexRepository() {
        return singleton(SwitchingProvider.WELNEVEX);
    }

    /** The user's recurring buys, with their assets and pairs. */
    public lorlatia.ZenriRexRepository zenriRexRepository() {
        return new lorlatia.ZenriRexRepository(marketRepository(), () -> retrofit().create(app.network.api.ZenriRexApi.class));
    }

    /** The account's verification (KYC) status: stored, followed live while not final. */
    public kyc.KycStatusRepository kycStatusSource() {
        // Not cached: each caller gets its own repository over the shared user repository and
        // preferences.
        return new kyc.KycStatusRepository(userRepository(), () -> retrofit().create(app.network.api.UserAccountApi.class), preferencesManager());
    }

    /** The identity documents' upload (the ID scanner's images) and the account's document state. */
    public kyc.DocumentsUploader documentsUploader() {
        // serverUrls().baseUrl is read once, when the uploader is made. A base URL changed after
        // that is not seen by this uploader.
        return new kyc.DocumentsUploader(new com.dalratix.idplus.upload.ImageUploader(context(), null, serverUrls().baseUrl),
                () -> retrofit().create(app.network.api.UserAccountApi.class), preferencesManager());
    }

    /** The portfolio's summary and positions with the account's verification state (portfolio tab, USD account). */
    public app.portfolio.PortfolioViewModel2 portfolioAccount(kyc.DocumentsUploader documents) {
        // users is shared by the portfolio view model and the registration status mapper.
        // documents comes from the caller, so the portfolio view-model entry can hand the same
        // uploader to its registration controller.
        kyc.ApiUsersHolder users = new kyc.ApiUsersHolder(() -> retrofit().create(app.network.api.UserAccountApi.class), preferencesManager());
        return new app.portfolio.PortfolioViewModel2(new app.portfolio.DefaultPortfolioRepository(
                () -> retrofit().create(app.network.api.PortfolioApi.class), marketRepository(), marketApiProvider::get), users, documents,
                kycStatusSource(), new kyc.RegistrationStatusMapper(positionsRepository(), users, preferencesManager()),
                priceRepository(), userRepository());
    }

    /** The card application's last error: the review step stores it, the address step shows it (cleared on log-out). */
    public app.session.LogoutErrorHandler debitRegistrationError() {
        return singleton(SwitchingProvider.DEBIT_REGISTRATION_ERROR);
    }

    /** The legal documents (terms, agreements) and the user's acceptance of them. */
    public com.ralrotec.ui.terms.domain.TermsDocumentsRepositoryImpl termsDocuments() {
        return new com.ralrotec.ui.terms.domain.TermsDocumentsRepositoryImpl(() -> retrofit().create(app.network.api.LegalDocumentsApi.class));
    }

    /** The user's orders (history, open orders), followed live on the user socket. */
    public com.ralrotec.ui.history.orders.domain.OrdersRepositoryImpl ordersRepository() {
        // A new repository on each call. It is built over the user repository singleton, so the
        // first one also builds USER_REPOSITORY if it is missing.
        return new com.ralrotec.ui.history.orders.domain.OrdersRepositoryImpl(() -> retrofit().create(app.network.api.OrderApi.class), userRepository());
    }

    /** The signed-in user's personal info and primary phone. */
    public app.account.TransferDataSourceImpl profileRepository() {
        // The PROFILE singleton. Its assetApi field is what the sign-out listener list and the two
        // debit registration controllers read.
        return singleton(SwitchingProvider.PROFILE);
    }

    /** The market's assets and pairs (cached; refreshed through the pairs repository). */
    public app.dashboard.stats.MarketRepository marketRepository() {
        return singleton(SwitchingProvider.MARKET_REPOSITORY);
    }

    // ---- entry points of the singleton component ----------------------------------------------

    @Override
    public void inject(App app) {
        // Fields are set in this order, so analytics and its three dependencies come first.
        // bootstrapChecker() builds the tracker over the lazy bootstrap API, so App injection
        // creates no Retrofit instance. The cast holds only while ANALYTICS builds the data
        // layer's AnalyticsModule.
        app.analyticsModule = (com.ralrotec.data.analytics.AnalyticsModule) analytics();
        app.preferencesManager = preferencesManager();
        app.shouldPromptForBiometricsUseCase = touchIdAvailability();
        app.darkModeUseCase = darkModeApplier();
        app.bootstrapChecker = bootstrapChecker();
        app.appMonitor = appMonitor();
        app.crashReporter = crashLogger();
    }

    @Override
    public AnalyticsModule2 getComponent() {
        // The entry point's getter answers with the analytics singleton.
        return analytics();
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        // An empty set leaves Hilt's fragment getContext flag unset, so Hilt keeps its default.
        return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // A new builder on each call. Each build makes a separate retained component, with its own
        // lazily made per-activity objects.
        return new ActivityRetainedCBuilder(this);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        // A new builder on each call. The service component it builds holds only the service and
        // this component.
        return new ServiceCBuilder(this);
    }

    /**
     * Provider for one singleton binding of the app component; the id picks the binding. The
     * factories of the graph (CurrencyDetailsRepositoryFactory, ParamFactory) reach the component's
     * other providers through appComponent.
     */
    public static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
        /**
         * Ids index the singletons array and pick the case in create. Each is unique and below
         * COUNT. A new binding needs the next free id, a case in create and a larger COUNT;
         * otherwise singleton() throws ArrayIndexOutOfBoundsException or create throws
         * AssertionError.
         */
        static final int ANALYTICS = 0;
        static final int PREFERENCES = 1;
        static final int NAVIGATION_DISPATCHER = 2;
        static final int ROUTER_FACTORY = 3;
        static final int DARK_MODE = 4;
        static final int AUTH_REPOSITORY = 5;
        static final int RESOURCE_PROVIDER = 6;
        static final int FEATURE_FLAGS = 7;
        static final int APP_MONITOR = 8;
        static final int BOOTSTRAP_API = 9;
        static final int BOOTSTRAP_CHECKER = 10;
        static final int SERVER_URLS = 11;
        static final int BASE_CLIENT = 12;
        static final int AUTH_API = 13;
        static final int RETROFIT = 14;
        static final int CRASH_LOGGER = 15;
        static final int VIBRATION = 16;
        static final int APP_SCOPE = 17;
        static final int DEEP_LINK_CONTROLLER = 18;
        static final int MARKET_REPOSITORY = 19;
        static final int DEBIT_SERVICE = 20;
        static final int GSON = 21;
        static final int USER_SOCKET = 22;
        static final int USER_REPOSITORY = 23;
        static final int PORTFOLIO_SUMMARY = 24;
        static final int POSITIONS = 25;
        static final int LOYALTY = 26;
        static final int MARKET_PAIRS = 27;
        static final int PROFILE = 28;
        static final int WELNEVEX = 29;
        static final int PRICE_SOCKET = 30;
        static final int PRICE_REPOSITORY = 31;
        static final int FAVORITES_STATE = 32;
        static final int STATS_REPOSITORY = 33;
        static final int MARKETING_CAROUSEL = 34;
        static final int DEBIT_REGISTRATION_ERROR = 35;
        static final int LOYALTY_LEVEL_UP = 36;
        /**
         * Sizes the singletons array: one more than the highest id, which is 36.
         */
        static final int COUNT = 37;

        public final AppComponent appComponent;
        public final int id;

        public SwitchingProvider(AppComponent appComponent, int id) {
            this.appComponent = appComponent;
            this.id = id;
        }

        @Override
        public T get() {
            // Delegates to the component's singleton(), so a provider and the matching accessor
            // return the same instance. The unchecked cast relies on T matching the binding that
            // the id builds.
            return appComponent.singleton(id);
        }
    }

    // ---- activity-retained component ----------------------------------------------------------

    static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
        private final AppComponent appComponent;
        /**
         * Stays null unless Hilt calls savedStateHandleHolder before build. It is stored on the
         * retained component as given.
         */
        private SavedStateHandleHolder savedStateHandleHolder;

        ActivityRetainedCBuilder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            this.savedStateHandleHolder = holder;
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            return new ActivityRetainedCImpl(appComponent, savedStateHandleHolder);
        }
    }

    /** One per activity instance, kept across configuration changes. */
    public static final class ActivityRetainedCImpl extends ActivityComponentBase
            implements ActivityRetainedComponent,
                    ActivityComponentManager.ActivityComponentBuilderEntryPoint {
        public final AppComponent appComponent;
        public final SavedStateHandleHolder savedStateHandleHolder;
        /**
         * Returned to Hilt as the retained lifecycle. No code in this component dispatches on it.
         */
        private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

        ActivityRetainedCImpl(AppComponent appComponent, SavedStateHandleHolder savedStateHandleHolder) {
            this.appComponent = appComponent;
            this.savedStateHandleHolder = savedStateHandleHolder;
        }

        /** The markets search: one per activity, shared by the bottom bar, the dashboard and its search plugin. */
        private app.ui.bindings.MarketSearchPresenter marketSearch;

        /**
         * Synchronized on this retained component, so two threads asking at once still get one
         * presenter. It is built at the first call over the vibration and analytics singletons.
         */
        public synchronized app.ui.bindings.MarketSearchPresenter marketSearch() {
            if (marketSearch == null) {
                marketSearch = new app.ui.bindings.MarketSearchPresenter(appComponent.vibrationDelegate(), appComponent.analytics());
            }
            return marketSearch;
        }

        /** The trade screen's order button: one per activity, shared by the trade screen and its market/limit pages. */
        private currency.trading.SubmitActionViewModel submitAction;

        /**
         * Built at the first call, under this retained component's monitor. Later calls return the
         * same object.
         */
        public synchronized currency.trading.SubmitActionViewModel submitAction() {
            if (submitAction == null) {
                submitAction = new currency.trading.SubmitActionViewModel();
            }
            return submitAction;
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Every activity component built here shares this retained component, and with it the
            // market search and the order button.
            return new ActivityCBuilder(appComponent, this);
        }
    }

    // ---- activity component -------------------------------------------------------------------

    static final class ActivityCBuilder implements ActivityComponentBuilder {
        private final AppComponent appComponent;
        private final ActivityRetainedCImpl retained;
        /**
         * Null until Hilt calls activity(). build passes on whatever was set.
         */
        private Activity activity;

        ActivityCBuilder(AppComponent appComponent, ActivityRetainedCImpl retained) {
            this.appComponent = appComponent;
            this.retained = retained;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        @Override
        public ActivityComponent build() {
            return new ActivityCImpl(appComponent, retained, activity);
        }
    }

    public static final class ActivityCImpl extends AppComponentBase
            implements ActivityComponent,
                    DefaultViewModelFactories.ActivityEntryPoint,
                    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
                    ViewComponentManager.ViewComponentBuilderEntryPoint {
        public final AppComponent appComponent;
        public final ActivityRetainedCImpl retained;
        public final Activity activity;

        ActivityCImpl(AppComponent appComponent, ActivityRetainedCImpl retained, Activity activity) {
            this.appComponent = appComponent;
            this.retained = retained;
            this.activity = activity;
        }

        @Override
        public void inject(AuthActivity authActivity) {
            // The deep-link resolver is a new instance, while the controller is the singleton.
            // registrationNavigator gets its own RegistrationRedirect over the preferences.
            authActivity.preferencesManager = appComponent.preferencesManager();
            authActivity.analyticsModule = appComponent.analytics();
            authActivity.deepLinkResolver = appComponent.deepLinkResolver();
            authActivity.deepLinkController = appComponent.deepLinkController();
            authActivity.registrationNavigator = new RegistrationRedirect(appComponent.preferencesManager());
        }

        @Override
        public void attach(MainActivity mainActivity) {
            // The one navigation dispatcher singleton goes into both routerHelper and
            // navigationActionDelegate.
            mainActivity.routerHelper = appComponent.navigationDispatcher();
            mainActivity.navigationActionDelegate = appComponent.navigationDispatcher();
            mainActivity.routerFactory = appComponent.routerFactory();
            // The connectivity monitor and the session helper are new for each injection of the
            // activity.
            mainActivity.connectivityMonitor = new services.ConnectivityMonitor();
            mainActivity.sessionHelper = new services.SessionHelper();
            mainActivity.analyticsTracker = appComponent.analytics();
            mainActivity.vibrationDelegate = appComponent.vibrationDelegate();
            // The main screen's presenter (Moxy's binder hands backupPresenter on as `presenter`): the
            // registration auto-open and the account checks on start.
            mainActivity.backupPresenter = new com.ralrotec.ui.activity.main.presentation.MainActivityPresenter(
                    app.core.RepositoryModule.provideEmailVerificationInterceptor(appComponent.applicationModule, appComponent.preferencesManager(),
                            new RegistrationRedirect(appComponent.preferencesManager())),
                    new app.mainactivity.AccountSecurityGate(appComponent.preferencesManager(), appComponent.kycStatusSource(),
                            new security.SecurityRepository(() -> appComponent.retrofit().create(app.network.api.UserAccountApi.class))),
                    appComponent.preferencesManager(), new app.scheduling.DefaultSchedulerProvider(), appComponent.routerFactory());
            mainActivity.presenter = mainActivity.backupPresenter;
        }

        @Override
        public void injectActivity(QrCodeScannerActivity activity) {
            // Which scanner opens (ML Kit or the old one) is the feature flag's.
            activity.qrCodeActivityProvider = new qrcodescanner.ScanQrCodeIntentFactory(appComponent.featureFlags());
        }

        @Override
        public void injectActivity(OldScanQrCodeActivity activity) {
            // Uses the concrete analytics type, through the same cast as analyticsModuleImpl().
            activity.analyticsModule = appComponent.analyticsModuleImpl();
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Each call makes a new view-model builder bound to this activity's retained
            // component, so the view models built from it share its market search.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(appComponent, retained));
        }

        public Map<Class<?>, Boolean> getViewModelKeys() {
            return ViewModelCImpl.KEYS;
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Fragment components get this activity component and its retained component, so
            // fragment presenters share the activity's order button and search.
            return new FragmentCBuilder(appComponent, retained, this);
        }

        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            return new ViewCBuilder(appComponent, this);
        }
    }

    // ---- fragment component -------------------------------------------------------------------

    static final class FragmentCBuilder implements FragmentComponentBuilder {
        private final AppComponent appComponent;
        private final ActivityRetainedCImpl retained;
        private final ActivityCImpl activityC;
        private Fragment fragment;

        FragmentCBuilder(AppComponent appComponent, ActivityRetainedCImpl retained, ActivityCImpl activityC) {
            this.appComponent = appComponent;
            this.retained = retained;
            this.activityC = activityC;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        @Override
        public FragmentComponent build() {
            return new FragmentCImpl(appComponent, retained, activityC, fragment);
        }
    }

    public static final class FragmentCImpl extends ViewModelComponentBase
            implements FragmentComponent,
                    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint {
        public final AppComponent appComponent;
        public final ActivityRetainedCImpl retained;
        public final ActivityCImpl activityC;
        public final Fragment fragment;

        FragmentCImpl(AppComponent appComponent, ActivityRetainedCImpl retained, ActivityCImpl activityC, Fragment fragment) {
            this.appComponent = appComponent;
            this.retained = retained;
            this.activityC = activityC;
            this.fragment = fragment;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates to the activity's factory, so a fragment's Hilt view models use the same
            // KEYS and retained component as the activity's.
            return activityC.getHiltInternalFactoryFactory();
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            return new ViewWithFragmentCBuilder(appComponent, this);
        }

        /**
         * Nothing to set: the fragment's AppearanceViewModel comes from the view-model map.
         */
        @Override
        public void injectInto(AppearanceFragment fragment) {
        }

        @Override
        public void injectErrorWarningDialog(ErrorWarningDialogFragment dialog) {
            dialog.routerFactory = appComponent.routerFactory();
            dialog.analyticsModule = appComponent.analytics();
        }

        @Override
        public void injectMaintenanceModeDialog(MaintenanceModeDialogFragment dialog) {
            // Each create call builds a new view model for the given error, over the resource
            // provider and the concrete analytics.
            dialog.viewModelFactory = new UserErrorViewModelAssistedFactory() {
                @Override
                public UserErrorViewModel create(UserError userError) {
                    return new UserErrorViewModel(userError, appComponent.resourceProvider(), appComponent.analyticsModuleImpl());
                }
            };
        }

        @Override
        public void injectUpdateAvailableDialog(UpdateAvailableDialogFragment dialog) {
            // Same pattern for the update dialog: one new view model per upgrade passed in.
            dialog.viewModelFactory = new UpgradeViewModelAssistedFactory() {
                @Override
                public UpgradeViewModel create(Upgrade upgrade) {
                    return new UpgradeViewModel(appComponent.analyticsModuleImpl(), upgrade, appComponent.resourceProvider());
                }
            };
        }

        @Override
        public void injectPopupDialog(PopupDialogFragment dialog) {
            dialog.analyticsModule = appComponent.analytics();
            dialog.routerFactory = appComponent.routerFactory();
        }

        @Override
        public void injectSplashFragment(SplashFragment splashFragment) {
            // The factory makes a new presenter for each screen passed to it, with its own
            // interactor.
            splashFragment.factory = appComponent.splashPresenterFactory();
        }

        @Override
        public void injectFragment(com.ralrotec.ui.closeaccount.checklist.CloseAccountChecklistFragment fragment) {
            // Its view model is in the view-model component's map.
        }

        @Override
        public void inject(com.ralrotec.ui.closeaccount.confirm.CloseAccountConfirmationFragment fragment) {
            // Its view model is in the view-model component's map.
        }

        /**
         * The factory reads SDK_INT once per presenter, when it runs. The clock lambda reads the
         * time whenever it is called.
         */
        @Override
        public void inject(com.ralrotec.ui.currency.complete.OrderCompletedDialogFragment fragment) {
            // The order-completed dialog: counts the purchase and asks whether the review prompt may open.
            fragment.setFactory(screen -> new app.ordercompleted.OrderCompletedPresenter(screen, appComponent.preferencesManager(),
                    new com.ralrotec.usecases.review.ShouldPromptForReviewUseCaseImpl(appComponent.featureFlags(), appComponent.bootstrapChecker(),
                            appComponent.crashLogger(), appComponent.preferencesManager(), () -> kotlinx.datetime.Clock.System.INSTANCE.now(),
                            android.os.Build.VERSION.SDK_INT),
                    appComponent.routerFactory()));
        }

        /**
         * Each presenter gets a function from asset sign to interactor and a new loyalty message
         * provider. submitAction is the retained component's one instance.
         */
        @Override
        public void injectLimitFragment(com.ralrotec.ui.currency.limit.LimitFragment fragment) {
            // The trade screen's limit page.
            fragment.setFactory((direction, assetSign, assetName, currencyContext) -> new com.ralrotec.ui.currency.limit.presentation.LimitPresenter(
                    this::currencyDataInteractor, retained.submitAction(), appComponent.routerFactory(), direction, assetSign, assetName,
                    currencyContext, loyaltyMessages(), new app.scheduling.DefaultSchedulerProvider()));
        }

        @Override
        public void injectInto(com.ralrotec.ui.currency.main.CurrencyFragment fragment) {
            // The trade screen: the asset's trading data and details, and the order button (shared with its pages).
            fragment.setFactory(screen -> new com.ralrotec.ui.currency.main.presentation.CurrencyPresenter(
                    this::currencyDataInteractor, retained.submitAction(), this::currencyDetails,
                    app.core.RepositoryModule.provideEmailVerificationInterceptor(appComponent.applicationModule,
                            appComponent.preferencesManager(), new RegistrationRedirect(appComponent.preferencesManager())),
                    appComponent.exceptionMapper(), screen, appComponent.resourceProvider(), appComponent.routerFactory()));
            // The router factory singleton is set twice: once inside the presenter and once on the
            // fragment itself.
            fragment.setRouter(appComponent.routerFactory());
        }

        /** One asset's trading data (pairs, positions, prices) and its market/limit orders. */
        private com.ralrotec.ui.currency.main.domain.CurrencyDataInteractor currencyDataInteractor(String assetSign) {
            // Builds a new interactor for each asset sign. Its repository comes from
            // DebitServiceModule.provideDebitRepository, over the recurring buys, positions,
            // pairs, the market API provider and an order API lambda. Prices and the user
            // repository are the singletons.
            return new com.ralrotec.ui.currency.main.domain.CurrencyDataInteractor(assetSign,
                    app.core.DebitServiceModule.provideDebitRepository(appComponent.resourceHelper, appComponent.zenriRexRepository(),
                            appComponent.positionsRepository(), appComponent.marketPairsRepository(), appComponent.marketApiProvider,
                            () -> appComponent.retrofit().create(app.network.api.OrderApi.class)),
                    appComponent.priceRepository(), appComponent.userRepository());
        }

        /** One asset's details (price, history, periods, KYC), as the details screen has them. */
        private currency.details.CurrencyDetailsViewModel2 currencyDetails(String symbol) {
            // The inner lambda builds a details repository for each symbol asked, creating the
            // market API each time. The favourites state, price, stats and profile objects are
            // singletons, while the favourites repository and KYC source are new per call.
            return new currency.details.CurrencyDetailsViewModel2(symbol,
                    s -> new com.ralrotec.ui.details.domain.CurrencyDetailsRepositoryImpl(s, appComponent.marketRepository(),
                            appComponent.positionsRepository(), appComponent.retrofit().create(app.network.api.MarketApi.class)),
                    appComponent.priceRepository(), appComponent.statsRepository(), appComponent.profileRepository(),
                    appComponent.favoritesRepository(), appComponent.favoritesState(), appComponent.kycStatusSource());
        }

        /** Sends a user whose e-mail is not verified to the verification step before an action that needs it. */
        private app.registration.hilt.ResultCallback emailVerification() {
            // A new interceptor on each call. Several fragments below build the same thing inline.
            return app.core.RepositoryModule.provideEmailVerificationInterceptor(appComponent.applicationModule,
                    appComponent.preferencesManager(), new RegistrationRedirect(appComponent.preferencesManager()));
        }

        /** The user's loyalty level and program, for the trade pages' fee messages. */
        private loyalty4.LoyaltyMessageProvider loyaltyMessages() {
            // A new provider on each call, over the loyalty repository singleton.
            return new loyalty4.LoyaltyMessageProviderImpl(appComponent.loyaltyRepository(), appComponent.crashLogger(),
                    appComponent.resourceProvider(), new app.scheduling.DefaultSchedulerProvider());
        }

        /**
         * The same parts as the limit page, in a different argument order: the interactor
         * function, the shared submit action, a new loyalty message provider and the router
         * factory.
         */
        @Override
        public void inject(com.ralrotec.ui.currency.market.MarketFragment fragment) {
            // The trade screen's market page.
            fragment.setFactory((direction, assetSign, assetName, currencyContext) -> new com.ralrotec.ui.currency.market.presentation.MarketPresenter(
                    this::currencyDataInteractor, retained.submitAction(), loyaltyMessages(), appComponent.routerFactory(), direction,
                    assetSign, assetName, currencyContext, new app.scheduling.DefaultSchedulerProvider()));
        }

        @Override
        public void injectFragment(com.ralrotec.ui.dashboard.ui.DashboardFragment fragment) {
            // The markets search bar, on the activity's shared search presenter.
            fragment.setSearchPlugin(new com.ralrotec.ui.dashboard.ui.SearchPlugin(retained.marketSearch()));
        }

        @Override
        public void injectFragment(com.ralrotec.ui.debit.home.DebitCardHomeFragment fragment) {
            // The debit tab's texts; its view model is in the view-model component's map.
            fragment.resourceProvider = appComponent.resourceProvider();
        }

        @Override
        public void inject(com.ralrotec.ui.debit.home.funding.DebitCardFundingInfoFragment fragment) {
            fragment.navigationActionDelegate = appComponent.navigationDispatcher();
        }

        @Override
        public void inject(com.ralrotec.ui.debit.launcher.WelvaLioFragment fragment) {
            fragment.navigationActionDelegate = appComponent.routerFactory();
        }

        @Override
        public void inject(com.ralrotec.ui.debit.manage.ManageDebitCardFragment fragment) {
            // Its view model is in the view-model component's map.
        }

        @Override
        public void inject(com.ralrotec.ui.debit.preregistration.registered.DebitPreRegisteredForCardFragment fragment) {
            // Its view model is in the view-model component's map.
        }

        @Override
        public void inject(com.ralrotec.ui.debit.registration.completed.DebitRegistrationCompletedFragment fragment) {
            // Its view model is in the view-model component's map.
        }

        @Override
        public void injectFragment(com.ralrotec.ui.debit.registration.confirm.DebitRegistrationConfirmAddressFragment fragment) {
            // Its view model is in the view-model component's map.
        }

        @Override
        public void inject(com.ralrotec.ui.debit.registration.register.DebitRegisterForCardFragment fragment) {
            // The card sign-up carousel: pre-registration or registration, by the screen.
            fragment.factory = screen -> {
                // The carousel is built once per factory call and passed to both the
                // pre-registration and the registration controllers, so both read one carousel.
                com.ralrotec.ui.debit.preregistration.register.DebitCarouselRepository carousel = app.debit.repository.DebitCarouselRepositoryProvider.provideRepository(
                        appComponent.resourceHelper, appComponent.debitCardService(), new CurrencyDetailsRepositoryFactory(appComponent.analyticsProvider));
                // Both controllers share the debit service singleton. ParamFactory takes the
                // analytics provider, not the instance.
                return new app.debit.register.DebitRegisterViewModelFactory(screen,
                        new com.ralrotec.ui.debit.preregistration.register.DebitPreRegisterStateControllerImpl(appComponent.analyticsModuleImpl(), appComponent.debitCardService(),
                                appComponent.exceptionMapper(), appComponent.navigationDispatcher(), appComponent.preferencesManager(), carousel),
                        new com.ralrotec.ui.debit.preregistration.register.DebitRegistrationStateControllerImpl(appComponent.analyticsModuleImpl(), appComponent.appMonitor(),
                                appComponent.preferencesManager(), appComponent.navigationDispatcher(), appComponent.debitCardService(),
                                new com.ralrotec.ui.terms.domain.TermsDocumentsRepositoryImpl(() -> appComponent.retrofit().create(app.network.api.LegalDocumentsApi.class)),
                                appComponent.exceptionMapper(), carousel),
                        new ParamFactory(appComponent.analyticsProvider));
            };
        }

        @Override
        public void inject(com.ralrotec.ui.debit.registration.reviewing.DebitRegistrationReviewingApplicationFragment fragment) {
            // Its view model is in the view-model component's map.
        }

        @Override
        public void inject(com.ralrotec.ui.debit.registration.terms.TermsDocumentAgreementFragment fragment) {
            // Its view model is in the view-model component's map.
        }

        /**
         * The presenter factory builds, per screen, news over a new repository and tab loader plus
         * a new delisting repository. It passes this::currencyDetails so details are built per
         * symbol.
         */
        @Override
        public void inject(com.ralrotec.ui.details.ui.CurrencyDetailsFragment fragment) {
            // One asset's details: its details view model (price, history, periods, KYC), news, favorites and actions.
            fragment.setFactory(screen -> new com.ralrotec.ui.details.presentation.CurrencyDetailsPresenter(
                    this::currencyDetails,
                    new app.news.NewsViewModel(new app.news.NewsRepositoryImpl(
                            () -> appComponent.retrofit().create(app.network.api.NewsApi.class),
                            new app.news.NewsTabsLoader(appComponent.context()))),
                    appComponent.exceptionMapper(), appComponent.resourceProvider(), appComponent.routerFactory(),
                    app.core.RepositoryModule.provideEmailVerificationInterceptor(appComponent.applicationModule,
                            appComponent.preferencesManager(), new RegistrationRedirect(appComponent.preferencesManager())),
                    screen, new dashboard.DetailsTableMapper(new stats.CoinStatsBuilder(appComponent.resourceProvider())),
                    appComponent.favoritesState(), appComponent.preferencesManager(), new app.scheduling.DefaultSchedulerProvider(),
                    new delisting.AssetDelistingRepository(appComponent.preferencesManager(), appComponent.featureFlags(),
                            appComponent.appMonitor(), new dates.DateFormatter()),
                    appComponent.navigationDispatcher(), appComponent.zenriRexRepository()));
            // A second factory, for the view model: one CurrencyDetailsViewModel per screen, with
            // a controller per symbol over the price and positions singletons.
            fragment.setViewModelFactory(screen -> new com.ralrotec.ui.details.ui.viewmodel.CurrencyDetailsViewModel(screen,
                    appComponent.positionsRepository(),
                    s -> new com.ralrotec.ui.details.ui.viewmodel.CurrencyDetailsControllerImpl(s, appComponent.priceRepository(),
                            appComponent.positionsRepository()),
                    appComponent.priceRepository()));
        }

        @Override
        public void inject(com.ralrotec.ui.dialogs.funding.AskFundingBottomSheetFragmentDialog fragment) {
            fragment.routerFactory = appComponent.routerFactory();
        }

        @Override
        public void injectDialog(com.ralrotec.ui.dialogs.warning.AssetDelistedWarningDialogFragment fragment) {
            // The delisted-asset warning: dates from the delisting feature flag, shown counts in the preferences.
            fragment.factory = screen -> new delisting.AssetDelistedViewModel(screen, new ParamFactory(appComponent.analyticsProvider),
                    warningScreen -> new delisting.AssetDelistedWarningController(warningScreen,
                            app.core.DashboardModule.provideDashboardPreferences(appComponent.resourceHelper, appComponent.preferencesManager(),
                                    appComponent.featureFlags(), appComponent.appMonitor(), new dates.DateFormatter()),
                            appComponent.appMonitor()));
        }

        @Override
        public void injectFragment(com.ralrotec.ui.dialogs.warning.send.MiraVioDialogFragment fragment) {
            // Filled by MoneyScreenBindings, which receives the whole component. The other money
            // screens below are handed over the same way.
            com.ralrotec.ui.funds.MoneyScreenBindings.inject(appComponent, fragment);
        }

        @Override
        public void inject(com.ralrotec.ui.funds.complete.FundingCompletedDialogFragment fragment) {
            fragment.routerFactory = appComponent.routerFactory();
        }

        /**
         * The transfer API is created once per presenter, when the factory runs.
         */
        @Override
        public void injectDepositFragment(com.ralrotec.ui.funds.zalnelor.deposit.ZalneLorDepositFragment fragment) {
            // Receiving crypto: the wallet address the server gives for the asset.
            fragment.factory = screen -> new app.torrivik.ZalneLorDepositPresenter(screen, appComponent.retrofit().create(app.network.api.TransferApi.class),
                    new asset.AssetNameResolver(), appComponent.exceptionMapper(), new app.scheduling.DefaultSchedulerProvider(), appComponent.routerFactory());
        }

        @Override
        public void inject(com.ralrotec.ui.funds.zalnelor.withdraw.ZalneLorWithdrawFragment fragment) {
            com.ralrotec.ui.funds.MoneyScreenBindings.inject(appComponent, fragment);
        }

        /**
         * Each presenter gets a new lock provider, over the security repository and a transfer API
         * created at that moment.
         */
        @Override
        public void injectFragment(com.ralrotec.ui.funds.zalnelor.withdraw.confirm.ConfirmZalneLorWithdrawFragment fragment) {
            // The crypto withdrawal's code step: the OTP type, the withdrawal request, a code resent.
            fragment.factory = screen -> new evmebex.ConfirmZalneLorWithdrawPresenter(
                    new lock.LockProvider(appComponent.securityRepository(), appComponent.retrofit().create(app.network.api.TransferApi.class), appComponent.resourceProvider()),
                    screen, appComponent.exceptionMapper(), appComponent.resourceProvider(), appComponent.routerFactory());
        }

        @Override
        public void injectWithdrawalInitiatedDialog(com.ralrotec.ui.funds.zalnelor.withdraw.initiated.WithdrawalInitiatedDialog fragment) {
            fragment.routerFactory = appComponent.routerFactory();
        }

        @Override
        public void injectFundsFragment(com.ralrotec.ui.funds.funding.FundsFragment fragment) {
            com.ralrotec.ui.funds.MoneyScreenBindings.inject(appComponent, fragment);
        }

        /**
         * availableTransferAssets() builds a new assets repository for each presenter.
         */
        @Override
        public void injectFragment(com.ralrotec.ui.funds.select.currency.SelectTransferCurrencyFragment fragment) {
            // The send/receive asset list: the assets the user can move.
            fragment.factory = screen -> new funds.transfer.SelectTransferCurrencyPresenter(screen, appComponent.routerFactory(), appComponent.resourceProvider(),
                    appComponent.navigationDispatcher(), appComponent.availableTransferAssets(), appComponent.exceptionMapper());
        }

        @Override
        public void inject(com.ralrotec.ui.funds.transfer.TransferAssetsFragment fragment) {
            com.ralrotec.ui.funds.MoneyScreenBindings.inject(appComponent, fragment);
        }

        @Override
        public void injectHelpFragment(com.ralrotec.ui.help.HelpFragment fragment) {
            fragment.routerFactory = appComponent.routerFactory();
        }

        @Override
        public void injectFragment(com.ralrotec.ui.history.debit.ui.DebitCardTransactionHistoryFragment fragment) {
            // The rows' texts; the tab's view model is in the view-model component's map.
            fragment.resourceProvider = appComponent.resourceProvider();
        }

        @Override
        public void inject(com.ralrotec.ui.history.details.debit.DebitCardTransactionDetailsFragment fragment) {
            // Its view model is in the view-model component's map.
        }

        @Override
        public void onFragmentReady(com.ralrotec.ui.bank.select.SelectBankAccountFragment fragment) {
            com.ralrotec.ui.funds.MoneyScreenBindings.inject(appComponent, fragment);
        }

        /**
         * Each presenter gets a new loader over the orders and recurring-buy repositories.
         */
        @Override
        public void inject(com.ralrotec.ui.history.details.order.OrderDetailsFragment fragment) {
            // One order's details, and its recurring buy when it came from one.
            fragment.factory = screen -> new orderDetails.OrderDetailsPresenter(screen,
                    new orders.OrderDetailsLoader(appComponent.ordersRepository(), appComponent.zenriRexRepository()),
                    appComponent.exceptionMapper(), appComponent.routerFactory());
        }

        @Override
        public void inject(com.ralrotec.ui.history.main.HistoryFragment fragment) {
            // Its view model is in the view-model component's map.
        }

        @Override
        public void injectOrdersFragment(com.ralrotec.ui.history.orders.ui.OrdersFragment fragment) {
            // Its view model is in the view-model component's map.
        }

        @Override
        public void injectTransfersFragment(com.ralrotec.ui.history.transfers.ui.TransfersFragment fragment) {
            // Its view model is in the view-model component's map.
        }

        @Override
        public void injectFragment(com.ralrotec.ui.interest.WelneVexFragment fragment) {
            // The earn screen: one presenter over the shared interest repository (Moxy's binder hands it on).
            fragment.injectedPresenter = new com.ralrotec.ui.interest.presentation.WelneVexPresenter(
                    new app.welnevex.WelneVexViewModel(appComponent.welneVexRepository()), appComponent.resourceProvider(),
                    appComponent.exceptionMapper(), appComponent.routerFactory());
            fragment.presenter = fragment.injectedPresenter;
        }

        @Override
        public void inject(com.ralrotec.ui.resetpw.fragment.newpw.NewPasswordFragment fragment) {
            // The new password of the reset link: its strength check and the reset request, then the session is cleared.
            // (The presenter's TransferViewModel slot is read by nothing: null.)
            fragment.factory = screen -> new app.resetpw.NewPasswordPresenter(screen,
                    new app.auth.reset.ResetPasswordPresenter(
                            new app.auth.reset.PasswordResetServiceImpl(appComponent.retrofit().create(app.network.api.UserAccountApi.class)),
                            appComponent.transferAssetsUseCase(),
                            new app.ui.support.PasswordValidator(new app.shared.SharedHelpers(), appComponent.resourceProvider())),
                    appComponent.exceptionMapper(), null,
                    new app.scheduling.DefaultSchedulerProvider(), appComponent.routerFactory());
        }

        /**
         * The personal-info repository and its network source are new for each presenter. The
         * profile API is created when the factory runs.
         */
        @Override
        public void injectRegistrationSsnFragment(com.ralrotec.ui.registration.ssn.RegistrationSsnFragment fragment) {
            // The sign-up's SSN step: the number is sent as a patch of the personal info.
            fragment.factory = screen -> new ssn.SsnPresenter(
                    new data.personalinfo.PersonalInfoRepository(
                            new data.personalinfo.NetworkPersonalInfoSource(appComponent.retrofit().create(app.network.api.UserProfileApi.class)),
                            appComponent.preferencesManager()),
                    appComponent.exceptionMapper(), screen, appComponent.routerFactory());
        }

        /**
         * The transfer API is created each time the funding holder calls its lambda.
         */
        @Override
        public void injectFragment(com.ralrotec.ui.history.details.transfer.TransferDetailsFragment fragment) {
            // A transfer's details (and its recurring buy, when it came from one).
            fragment.factory = screen -> new transfer.details2.TransferDetailsPresenter(screen,
                    new transfers.TransferInteractor(new funding2.ApiFundingProviderHolder(() -> appComponent.retrofit().create(app.network.api.TransferApi.class)),
                            appComponent.zenriRexRepository()),
                    appComponent.exceptionMapper(), appComponent.resourceProvider(), appComponent.routerFactory(), new app.scheduling.DefaultSchedulerProvider());
        }

        /**
         * The OTP state source is new for each view-model factory, over the biometric manager, the
         * security repository and the profile singleton.
         */
        @Override
        public void inject(com.ralrotec.ui.registration.change.ChangeEmailFragment fragment) {
            // Changing the e-mail: the new address and password, then the two-step code when the account has one.
            fragment.viewModelFactory = screen -> new email.change.ChangeEmailViewModelFactory(screen, appComponent.securityRepository(),
                    appComponent.preferencesManager(), appComponent.exceptionMapper(),
                    new otp.OtpSetUpStateSource(appComponent.preferencesManager(), BiometricManager.from(appComponent.context()),
                            appComponent.securityRepository(), appComponent.profileRepository()),
                    new app.scheduling.DefaultSchedulerProvider(), appComponent.analytics(),
                    new app.ui.support.PasswordValidator(new app.shared.SharedHelpers(), appComponent.resourceProvider()));
            fragment.tracker = appComponent.routerFactory();
        }

        /**
         * The interactor gets its own registration status mapper, with a new users holder, plus
         * the auth repository, profile, preferences and analytics singletons.
         */
        @Override
        public void injectLoginFragment(com.ralrotec.ui.login.LoginFragment fragment) {
            // The log-in screen's presenter. After a successful log-in the interactor reads the user's
            // positions and profile/phone.
            fragment.factory = screen -> new login.LoginPresenter(appComponent.routerFactory(), appComponent.resourceProvider(),
                    appComponent.exceptionMapper(), screen, appComponent.routerFactory(),
                    new app.account.LoginInteractor(
                            new kyc.RegistrationStatusMapper(appComponent.positionsRepository(),
                                    new kyc.ApiUsersHolder(() -> appComponent.retrofit().create(app.network.api.UserAccountApi.class),
                                            appComponent.preferencesManager()),
                                    appComponent.preferencesManager()),
                            appComponent.authRepository(),
                            appComponent.profileRepository(),
                            appComponent.preferencesManager(), appComponent.analytics()),
                    new app.ui.support.PasswordValidator(new app.shared.SharedHelpers(), appComponent.resourceProvider()),
                    new com.ralrotec.ui.terms.domain.TermsDocumentsRepositoryImpl(
                            () -> appComponent.retrofit().create(app.network.api.LegalDocumentsApi.class)));
        }

        @Override
        public void inject(com.ralrotec.ui.loyalty.about.LoyaltyProgramDetailsFragment fragment) {
            // The loyalty program's levels and rewards, with the user's level.
            fragment.factory = screen -> new loyalty.details.LoyaltyProgramDetailsViewModelFactory(screen, appComponent.exceptionMapper(),
                    appComponent.resourceProvider(), appComponent.analyticsModuleImpl(), appComponent.loyaltyRepository(),
                    appComponent.marketRepository(), appComponent.crashLogger());
            // emailVerification() gives the same kind of interceptor that the other screens build
            // inline.
            fragment.emailVerificationInterceptor = emailVerification();
            fragment.navigationRouterFactory = appComponent.routerFactory();
        }

        @Override
        public void inject(com.ralrotec.ui.loyalty.mylevel.MyLoyaltyLevelFragment fragment) {
            // The user's loyalty level and its rewards, from the server's loyalty program (s8).
            fragment.factory = screen -> new loyalty2.MyLoyaltyLevelViewModelFactory(screen, appComponent.analyticsModuleImpl(),
                    appComponent.exceptionMapper(), appComponent.resourceProvider(), appComponent.loyaltyRepository(),
                    appComponent.marketRepository(), appComponent.crashLogger());
            fragment.navigationRouterFactory = appComponent.routerFactory();
            fragment.emailVerificationInterceptor = app.core.RepositoryModule.provideEmailVerificationInterceptor(appComponent.applicationModule,
                    appComponent.preferencesManager(), new RegistrationRedirect(appComponent.preferencesManager()));
        }

        /**
         * The news presenter is made once, at injection, not per screen. Its repository creates
         * the news API each time it calls the lambda.
         */
        @Override
        public void injectNewsFragment(com.ralrotec.ui.news.ui.NewsFragment fragment) {
            // The news tabs (from the newsTabs array) and their pages, read from the server's news feed.
            fragment.initialPresenter = new com.ralrotec.ui.news.presentation.NewsPresenter(
                    new app.news.NewsViewModel(new app.news.NewsRepositoryImpl(
                            () -> appComponent.retrofit().create(app.network.api.NewsApi.class),
                            new app.news.NewsTabsLoader(appComponent.context()))),
                    appComponent.exceptionMapper(), appComponent.routerFactory());
        }

        @Override
        public void inject(com.ralrotec.ui.portfolio.ui.PortfolioFragment fragment) {
            // Its view model is in the view-model component's map.
        }

        /**
         * The uploader made here is new, so it is not the one the portfolio tab's view model
         * holds.
         */
        @Override
        public void inject(com.ralrotec.ui.portfolio.usd_account.ui.UsdAccountFragment fragment) {
            // The USD account's table (balance, buying power, limits) from the portfolio's summary.
            fragment.initialPresenter = new com.ralrotec.ui.portfolio.usd_account.presentation.UsdAccountPresenterImpl(
                    appComponent.portfolioAccount(appComponent.documentsUploader()), new portfolio3.StatsItemMapper(appComponent.resourceProvider()),
                    emailVerification(), appComponent.resourceProvider(), appComponent.routerFactory());
        }

        /**
         * The presenter is built once, at injection, with its own transfer view model and its own
         * sign-out use case.
         */
        @Override
        public void inject(com.ralrotec.ui.profile.ProfileFragment fragment) {
            // The account tab: the user's profile, transfers' availability, the e-mail check and sign-out.
            fragment.presenter = new com.ralrotec.ui.profile.presentation.ProfilePresenter(appComponent.transferViewModel(),
                    app.core.RepositoryModule.provideEmailVerificationInterceptor(appComponent.applicationModule, appComponent.preferencesManager(),
                            new RegistrationRedirect(appComponent.preferencesManager())),
                    appComponent.exceptionMapper(), appComponent.routerFactory(), appComponent.resourceProvider(),
                    new app.scheduling.DefaultSchedulerProvider());
        }

        /**
         * presenterProvider makes a new presenter on each call. The server URLs and the debit
         * service are the singletons.
         */
        @Override
        public void inject(com.ralrotec.ui.profile.settings.qa_settings.ZalnoTorFragment fragment) {
            // The QA settings: server URLs and the debit card's status.
            fragment.presenterProvider = () -> new app.zalnotor.ZalnoTorPresenter(appComponent.routerFactory(), appComponent.serverUrls(),
                    appComponent.debitCardService());
        }

        @Override
        public void injectFragment(com.ralrotec.ui.recurring.buys.confirm.ConfirmCreateZenriRexFragment fragment) {
            com.ralrotec.ui.funds.MoneyScreenBindings.inject(appComponent, fragment);
        }

        /**
         * The portfolio API is created once per presenter, when the factory runs. Bank accounts
         * come from a new repository.
         */
        @Override
        public void inject(com.ralrotec.ui.recurring.buys.create.CreateZenriRexFragment fragment) {
            // A new recurring buy: the portfolio's buying power and the linked bank accounts.
            fragment.presenterFactory = screen -> new com.ralrotec.ui.recurring.buys.create.presentation.CreateZenriRexPresenter(screen,
                    appComponent.routerFactory(), appComponent.resourceProvider(), appComponent.exceptionMapper(),
                    appComponent.retrofit().create(app.network.api.PortfolioApi.class), appComponent.bankAccountRepository());
        }

        @Override
        public void injectZenriRexDetailsFragment(com.ralrotec.ui.recurring.buys.details.ZenriRexDetailsFragment fragment) {
            com.ralrotec.ui.funds.MoneyScreenBindings.inject(appComponent, fragment);
        }

        @Override
        public void inject(com.ralrotec.ui.recurring.buys.list.LorlaTiaFragment fragment) {
            com.ralrotec.ui.funds.MoneyScreenBindings.inject(appComponent, fragment);
        }

        @Override
        public void inject(com.ralrotec.ui.recurring.buys.select.currency.SelectZenriRexCurrencyFragment fragment) {
            com.ralrotec.ui.funds.MoneyScreenBindings.inject(appComponent, fragment);
        }

        /**
         * Built once, at injection, and the profile API is created at that point, not on use.
         */
        @Override
        public void inject(com.ralrotec.ui.refer.friend.ReferFriendFragment fragment) {
            // The referral campaign of the user (code, share texts), read from the user's profile service.
            fragment.initialPresenter = new app.referral2.ReferralPresenter(
                    new referrals.ReferralRepository(new app.personalinfo.PersonalInfoRepository(
                            appComponent.retrofit().create(app.network.api.UserProfileApi.class))),
                    appComponent.resourceProvider(), appComponent.exceptionMapper(),
                    new app.scheduling.DefaultSchedulerProvider(), appComponent.routerFactory());
        }

        @Override
        public void inject(com.ralrotec.ui.registration.address.RegistrationAddressFragment fragment) {
            // The registration and security screens are handed to AccountScreenBindings along with
            // the whole component.
            com.ralrotec.ui.registration.AccountScreenBindings.inject(appComponent, fragment);
        }

        @Override
        public void inject(com.ralrotec.ui.registration.birthday.RegistrationBirthdayFragment fragment) {
            com.ralrotec.ui.registration.AccountScreenBindings.inject(appComponent, fragment);
        }

        @Override
        public void injectRegistrationEmailFragment(com.ralrotec.ui.registration.email.RegistrationEmailFragment fragment) {
            com.ralrotec.ui.registration.AccountScreenBindings.inject(appComponent, fragment);
        }

        @Override
        public void injectFragment(com.ralrotec.ui.registration.finish.ObbeRioFragment fragment) {
            com.ralrotec.ui.registration.AccountScreenBindings.inject(appComponent, fragment);
        }

        @Override
        public void injectRegistrationNameFragment(com.ralrotec.ui.registration.name.RegistrationNameFragment fragment) {
            com.ralrotec.ui.registration.AccountScreenBindings.inject(appComponent, fragment);
        }

        @Override
        public void inject(com.ralrotec.ui.registration.phone.RegistrationPhoneFragment fragment) {
            com.ralrotec.ui.registration.AccountScreenBindings.inject(appComponent, fragment);
        }

        @Override
        public void inject(com.ralrotec.ui.registration.verify.RegistrationVerifyFragment fragment) {
            com.ralrotec.ui.registration.AccountScreenBindings.inject(appComponent, fragment);
        }

        /**
         * Uses authApi(), the API built on the base client, rather than an interface created from
         * Retrofit.
         */
        @Override
        public void injectFragment(com.ralrotec.ui.confirm.identity.ConfirmIdentityFragment fragment) {
            // The identity check of a password reset: the answer (SSN digits or birth date) goes to the server's check.
            fragment.factory = screen -> new com.ralrotec.ui.confirm.identity.presentation.ConfirmIdentityPresenter(
                    new domain.ConfirmIdentityInteractor(new identity.ConfirmIdentityRepository(appComponent.authApi())),
                    appComponent.exceptionMapper(), screen, appComponent.routerFactory());
        }

        @Override
        public void injectInto(com.ralrotec.ui.help.adachat.HelpChatFragment fragment) {
            fragment.routerFactory = appComponent.routerFactory();
            // Going through the provider returns the same dispatcher singleton as
            // navigationDispatcher().
            fragment.navigationActionDelegate = appComponent.navigationDispatcherProvider.get();
        }

        /**
         * One presenter per injection, over the auth API built on the base client.
         */
        @Override
        public void injectResetPasswordFragment(com.ralrotec.ui.resetpw.fragment.main.ResetPasswordFragment fragment) {
            // The e-mail step of a password reset: the server mails the reset code.
            fragment.presenterFactory = new resetpassword.ResetPasswordPresenter(appComponent.authApi(),
                    appComponent.resourceProvider(), appComponent.exceptionMapper(), appComponent.routerFactory());
        }

        @Override
        public void inject(com.ralrotec.ui.profile.security.ProfileSecurityFragment fragment) {
            com.ralrotec.ui.registration.AccountScreenBindings.inject(appComponent, fragment);
        }

        @Override
        public void injectFragment(com.ralrotec.ui.bank.plaid.AddPlaidBankAccountFragment fragment) {
            // Links a bank account through the bank-link SDK's Link flow.
            fragment.factory = screen -> new com.ralrotec.ui.bank.plaid.presenter.AddPlaidBankAccountPresenter(appComponent.bankAccountRepository(),
                    appComponent.routerFactory(), appComponent.resourceProvider(), screen, appComponent.crashLogger());
            // The router factory singleton goes both into each presenter and onto the fragment.
            fragment.routerFactory = appComponent.routerFactory();
        }

        @Override
        public void injectReviewFragment(com.ralrotec.ui.review.ReviewFragment fragment) {
            fragment.routerFactory = appComponent.routerFactory();
        }

        @Override
        public void injectFragment(com.ralrotec.ui.profile.settings.ProfileSettingsFragment fragment) {
            com.ralrotec.ui.registration.AccountScreenBindings.inject(appComponent, fragment);
        }

        @Override
        public void injectSetUpAuthenticatorFragment(com.ralrotec.ui.security.authenticator.setup.SetUpAuthenticatorFragment fragment) {
            fragment.routerFactory = appComponent.routerFactory();
        }

        @Override
        public void injectAuthenticatorSetUpSuccessFragment(com.ralrotec.ui.security.authenticator.codes.AuthenticatorSetUpSuccessFragment fragment) {
            com.ralrotec.ui.registration.AccountScreenBindings.inject(appComponent, fragment);
        }

        @Override
        public void injectSentPasswordFragment(com.ralrotec.ui.resetpw.fragment.sent.SentPasswordFragment fragment) {
            fragment.routerFactory = appComponent.routerFactory();
        }

        @Override
        public void injectFragment(com.ralrotec.ui.security.code.VerificationCodeFragment fragment) {
            com.ralrotec.ui.registration.AccountScreenBindings.inject(appComponent, fragment);
        }

        @Override
        public void inject(com.ralrotec.ui.security.prompt.TwoStepVerificationPromptFragment fragment) {
            com.ralrotec.ui.registration.AccountScreenBindings.inject(appComponent, fragment);
        }

        /**
         * Each presenter gets its own keyboard state holder from keyboardState().
         */
        @Override
        public void inject(com.ralrotec.ui.smsverify.verify.SmsVerifyFragment fragment) {
            fragment.factory = screen -> new smscode.SmsVerifyPresenter(screen,
                    new verify.PhoneVerificationRepository(
                            new phone.PhoneRepositoryImpl(appComponent.retrofit().create(app.network.api.PhoneApi.class)),
                            appComponent.preferencesManager()),
                    appComponent.exceptionMapper(),
                    new verify.KeyboardHelper(keyboardState()),
                    appComponent.routerFactory());
        }

        /** The SMS page's keyboard/window height holder: a page LiveData the page sets; the filter does nothing. */
        private static app.ui.support.StateHolder keyboardState() {
            // Starts at page 0. setPage uses LiveData.setValue, which must run on the main thread.
            androidx.lifecycle.MutableLiveData<Integer> page = new androidx.lifecycle.MutableLiveData<>(0);
            return new app.ui.support.StateHolder() {
                @Override
                public kotlin.jvm.functions.Function3<Boolean, Integer, Integer, kotlin.Unit> getFilter() {
                    return (visible, height, offset) -> kotlin.Unit.INSTANCE;
                }

                @Override
                public androidx.lifecycle.LiveData<Integer> getPageLiveData() {
                    return page;
                }

                @Override
                public void setPage(int newPage) {
                    page.setValue(newPage);
                }
            };
        }

        /**
         * The same phone repository stack as the SMS step, built new for each presenter.
         */
        @Override
        public void inject(com.ralrotec.ui.smsverify.phone.VerifyPhoneFragment fragment) {
            // The phone number step: the server sends the SMS code to the number entered.
            fragment.factory = screen -> new sms.verify.VerifyPhonePresenter(
                    new verify.PhoneVerificationRepository(
                            new phone.PhoneRepositoryImpl(appComponent.retrofit().create(app.network.api.PhoneApi.class)),
                            appComponent.preferencesManager()),
                    appComponent.exceptionMapper(), screen, appComponent.routerFactory());
        }

        @Override
        public void injectTermsFragment(com.ralrotec.ui.terms.TermsAndConditionFragment fragment) {
            // Its view model is in the view-model component's map.
        }

        @Override
        public void injectTradeFragment(com.ralrotec.ui.trade.TradeFragment fragment) {
            fragment.routerFactory = appComponent.routerFactory();
            fragment.emailVerificationInterceptor = app.core.RepositoryModule.provideEmailVerificationInterceptor(appComponent.applicationModule,
                    appComponent.preferencesManager(), new RegistrationRedirect(appComponent.preferencesManager()));
            fragment.analyticsModule = appComponent.analyticsModuleImpl();
        }

        @Override
        public void injectWhereIsMyCardFragment(com.ralrotec.ui.debit.home.whereismycard.WhereIsMyCardFragment fragment) {
            com.ralrotec.ui.funds.MoneyScreenBindings.inject(appComponent, fragment);
        }

        /**
         * Each presenter gets a new withdrawal view model, over a transfer API lambda, the
         * security repository and the profile singleton.
         */
        @Override
        public void injectConfirmFundsFragment(com.ralrotec.ui.funds.confirm.ConfirmFundsFragment fragment) {
            // A USD deposit/withdrawal's confirmation: the code step (by the OTP status), then the transfer.
            fragment.factory = screen -> new app.funds.confirm2.ConfirmFundsPresenter(new withdrawal.WithdrawalViewModel(
                    new funding.ApiFundingHolder(() -> appComponent.retrofit().create(app.network.api.TransferApi.class)), appComponent.securityRepository(),
                    appComponent.profileRepository()), appComponent.routerFactory(), appComponent.resourceProvider(), appComponent.exceptionMapper(), screen);
        }
    }

    // ---- view components ----------------------------------------------------------------------

    static final class ViewCBuilder implements ViewComponentBuilder {
        private final AppComponent appComponent;
        private final ActivityCImpl activityC;
        private View view;

        ViewCBuilder(AppComponent appComponent, ActivityCImpl activityC) {
            this.appComponent = appComponent;
            this.activityC = activityC;
        }

        @Override
        public ViewComponentBuilder view(View view) {
            this.view = view;
            return this;
        }

        @Override
        public ViewComponent build() {
            // The view component holds the activity component and the view, and sets nothing on
            // the view.
            return new ViewCImpl(appComponent, activityC, view);
        }
    }

    /** No view of the app is injected; the component exists for Hilt's view managers. */
    public static final class ViewCImpl implements ViewComponent, dagger.hilt.internal.GeneratedComponent {
        public final AppComponent appComponent;
        public final ActivityCImpl activityC;
        public final View view;

        ViewCImpl(AppComponent appComponent, ActivityCImpl activityC, View view) {
            this.appComponent = appComponent;
            this.activityC = activityC;
            this.view = view;
        }
    }

    static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
        private final AppComponent appComponent;
        private final FragmentCImpl fragmentC;
        private View view;

        ViewWithFragmentCBuilder(AppComponent appComponent, FragmentCImpl fragmentC) {
            this.appComponent = appComponent;
            this.fragmentC = fragmentC;
        }

        @Override
        public ViewWithFragmentComponentBuilder view(View view) {
            this.view = view;
            return this;
        }

        @Override
        public ViewWithFragmentComponent build() {
            // Built over the fragment component, so a view inside a fragment is tied to that
            // fragment's component.
            return new ViewWithFragmentCImpl(appComponent, fragmentC, view);
        }
    }

    public static final class ViewWithFragmentCImpl implements ViewWithFragmentComponent, dagger.hilt.internal.GeneratedComponent {
        public final AppComponent appComponent;
        public final FragmentCImpl fragmentC;
        public final View view;

        ViewWithFragmentCImpl(AppComponent appComponent, FragmentCImpl fragmentC, View view) {
            this.appComponent = appComponent;
            this.fragmentC = fragmentC;
            this.view = view;
        }
    }

    // ---- view-model component -----------------------------------------------------------------

    static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        private final AppComponent appComponent;
        private final ActivityRetainedCImpl retained;
        /**
         * Hilt sets the handle and the lifecycle before build. Both are stored on the view-model
         * component as given.
         */
        private SavedStateHandle savedStateHandle;
        private ViewModelLifecycle viewModelLifecycle;

        ViewModelCBuilder(AppComponent appComponent, ActivityRetainedCImpl retained) {
            this.appComponent = appComponent;
            this.retained = retained;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = handle;
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            this.viewModelLifecycle = lifecycle;
            return this;
        }

        @Override
        public ViewModelComponent build() {
            return new ViewModelCImpl(appComponent, retained, savedStateHandle, viewModelLifecycle);
        }
    }

    /**
     * Builds the app's view models. KEYS lists the classes Hilt's factory hands to this component;
     * any other class falls through to the default factory.
     */
    public static final class ViewModelCImpl extends FragmentComponentBase implements ViewModelComponent {
        /**
         * Static and shared by every view-model component. Every class listed here has an entry in
         * getHiltViewModelMap, and the two must stay in step when either changes.
         */
        static final Map<Class<?>, Boolean> KEYS = new HashMap<>();

        static {
            KEYS.put(AppearanceViewModel.class, Boolean.TRUE);
            KEYS.put(com.ralrotec.ui.activity.main.MainActivityViewModel.class, Boolean.TRUE);
            KEYS.put(com.ralrotec.ui.activity.main.BottomNavigationHostViewModel.class, Boolean.TRUE);
            KEYS.put(com.ralrotec.ui.loyalty.levelup.LevelUpCongratsViewModel.class, Boolean.TRUE);
            KEYS.put(com.ralrotec.ui.lock.LockScreenViewModel.class, Boolean.TRUE);
            KEYS.put(com.ralrotec.ui.debit.home.DebitCardHomeViewModel.class, Boolean.TRUE);
            KEYS.put(com.ralrotec.ui.debit.launcher.WelvaLioViewModel.class, Boolean.TRUE);
            KEYS.put(com.ralrotec.ui.profile.ProfileViewModel.class, Boolean.TRUE);
            KEYS.put(com.ralrotec.ui.dashboard.ui.DashboardViewModel.class, Boolean.TRUE);
            KEYS.put(com.ralrotec.ui.portfolio.ui.viewmodel.PortfolioViewModel.class, Boolean.TRUE);
            KEYS.put(com.ralrotec.ui.debit.registration.terms.TermsDocumentAgreementViewModel.class, Boolean.TRUE);
            KEYS.put(com.ralrotec.ui.terms.TermsAndConditionViewModel.class, Boolean.TRUE);
            KEYS.put(com.ralrotec.ui.help.HelpViewModel.class, Boolean.TRUE);
            KEYS.put(com.ralrotec.ui.help.adachat.HelpChatViewModel.class, Boolean.TRUE);
            KEYS.put(com.ralrotec.ui.closeaccount.checklist.CloseAccountChecklistViewModel.class, Boolean.TRUE);
            KEYS.put(com.ralrotec.ui.closeaccount.confirm.CloseAccountConfirmationViewModel.class, Boolean.TRUE);
            KEYS.put(com.ralrotec.ui.scan.qrcode.ScanQrCodeActivityViewModel.class, Boolean.TRUE);
            KEYS.put(com.ralrotec.ui.review.ReviewViewModel.class, Boolean.TRUE);
            KEYS.put(com.ralrotec.ui.history.main.HistoryViewModel.class, Boolean.TRUE);
            KEYS.put(com.ralrotec.ui.history.orders.ui.OrdersHistoryViewModel.class, Boolean.TRUE);
            KEYS.put(com.ralrotec.ui.history.transfers.ui.TransfersHistoryViewModel.class, Boolean.TRUE);
            KEYS.put(com.ralrotec.ui.history.debit.DebitCardTransactionHistoryViewModel.class, Boolean.TRUE);
            KEYS.put(com.ralrotec.ui.history.details.debit.DebitCardTransactionDetailsViewModel.class, Boolean.TRUE);
            KEYS.put(com.ralrotec.ui.debit.preregistration.registered.DebitPreRegisteredForCardViewModel.class, Boolean.TRUE);
            KEYS.put(com.ralrotec.ui.debit.registration.reviewing.DebitRegistrationReviewingViewModel.class, Boolean.TRUE);
            KEYS.put(com.ralrotec.ui.debit.registration.completed.DebitRegistrationCompletedViewModel.class, Boolean.TRUE);
            KEYS.put(com.ralrotec.ui.debit.registration.confirm.DebitRegistrationConfirmAddressViewModel.class, Boolean.TRUE);
            KEYS.put(com.ralrotec.ui.debit.manage.ManageDebitCardViewModel.class, Boolean.TRUE);
        }

        public final AppComponent appComponent;
        public final ActivityRetainedCImpl retained;
        public final SavedStateHandle savedStateHandle;
        public final ViewModelLifecycle viewModelLifecycle;

        ViewModelCImpl(AppComponent appComponent, ActivityRetainedCImpl retained, SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.appComponent = appComponent;
            this.retained = retained;
            this.savedStateHandle = savedStateHandle;
            this.viewModelLifecycle = viewModelLifecycle;
        }

        @Override
        public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
            // Builds a new map of providers on each call. Every provider builds a new view model
            // with new collaborators, reaching singletons through appComponent and the
            // per-activity objects through retained.
            Map<Class<?>, javax.inject.Provider<ViewModel>> map = new HashMap<>();
            map.put(AppearanceViewModel.class, () -> new AppearanceViewModel(
                    new AppearancePresenterImpl(appComponent.preferencesManager(), appComponent.darkModeApplier()),
                    new ParamFactory(appComponent.analyticsProvider)));
            // The level-up use case and the deep-link controller are singletons. The pending-terms
            // controller and its documents repository are new.
            map.put(com.ralrotec.ui.activity.main.MainActivityViewModel.class, () -> new com.ralrotec.ui.activity.main.MainActivityViewModel(
                    appComponent.loyaltyLevelUpUseCase(),
                    new com.ralrotec.ui.activity.main.PendingTermsControllerImpl(appComponent.navigationDispatcher(),
                            new com.ralrotec.ui.terms.domain.TermsDocumentsRepositoryImpl(() -> appComponent.retrofit().create(app.network.api.LegalDocumentsApi.class))),
                    appComponent.deepLinkController()));
            map.put(com.ralrotec.ui.activity.main.BottomNavigationHostViewModel.class, () -> new com.ralrotec.ui.activity.main.BottomNavigationHostViewModel(
                    appComponent.debitCardService(), new debitscreen.DebitStatusMapper(),
                    retained.marketSearch()));
            map.put(com.ralrotec.ui.loyalty.levelup.LevelUpCongratsViewModel.class, () -> new com.ralrotec.ui.loyalty.levelup.LevelUpCongratsViewModel(
                    appComponent.analyticsModuleImpl(), appComponent.resourceProvider()));
            // The lock screen view model gets its own sign-out use case and the wallet service
            // from RepositoryModule.
            map.put(com.ralrotec.ui.lock.LockScreenViewModel.class, () -> new com.ralrotec.ui.lock.LockScreenViewModel(
                    appComponent.transferAssetsUseCase(), app.core.RepositoryModule.provideWalletService(appComponent.applicationModule)));
            // The debit card's agreement (NDA) step.
            map.put(com.ralrotec.ui.debit.registration.terms.TermsDocumentAgreementViewModel.class, () -> new com.ralrotec.ui.debit.registration.terms.TermsDocumentAgreementViewModel(
                    new com.ralrotec.ui.debit.registration.terms.TermsDocumentAgreementControllerImpl(appComponent.resourceProvider(), appComponent.analyticsModuleImpl(),
                            new com.ralrotec.ui.terms.domain.TermsDocumentsRepositoryImpl(() -> appComponent.retrofit().create(app.network.api.LegalDocumentsApi.class)),
                            appComponent.navigationDispatcher()),
                    new ParamFactory(appComponent.analyticsProvider)));
            // The markets tab (MainActivity's start): news, marketing carousel, search, the market table and its stats.
            map.put(com.ralrotec.ui.dashboard.ui.DashboardViewModel.class, () -> {
                // statsBuilder and scope are made once for this view model and shared: the market
                // table gets both and the view model gets the scope. The table reads a copy of the
                // builder's visible types, so changing that list does not touch the builder's.
                stats.CoinStatsBuilder statsBuilder = new stats.CoinStatsBuilder(appComponent.resourceProvider());
                kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.MainScope();
                // interactor goes to the view model, and its dashboardStream goes to the market
                // table, so both follow the same stream.
                app.dashboard.stats.DashboardViewModel2 interactor = new app.dashboard.stats.DashboardViewModel2(appComponent.statsRepository(), appComponent.priceRepository(), appComponent.favoritesRepository());
                return new com.ralrotec.ui.dashboard.ui.DashboardViewModel(
                        new com.ralrotec.ui.dashboard.ui.news.NewsControllerImpl(appComponent.analyticsModuleImpl(),
                                new app.news3.NewsViewModel(new app.dashboard.stats.NewsRepositoryImpl(appComponent.retrofit().create(app.network.api.NewsApi.class))),
                                appComponent.navigationDispatcher(), new rx.events.DisposableRegistry()),
                        new com.ralrotec.ui.dashboard.ui.carousel.MarketingCarouselControllerImpl(appComponent.analyticsModuleImpl(), appComponent.resourceProvider(),
                                appComponent.marketingCarousel(), appComponent.navigationDispatcher(), appComponent.deepLinkResolver()),
                        retained.marketSearch(),
                        new app.market.dashboard.MarketTableControllerImpl(appComponent.statsRepository(), statsBuilder, appComponent.favoritesState(),
                                appComponent.navigationDispatcher(), scope, new java.util.ArrayList<>(statsBuilder.visibleTypes), interactor.dashboardStream),
                        interactor,
                        appComponent.transferViewModel(), new account.AccountInteractor(), new app.scheduling.DefaultSchedulerProvider(),
                        appComponent.navigationDispatcher(), appComponent.analytics(), new app.ui.support.ErrorChannel(appComponent.exceptionMapper()),
                        new ParamFactory(appComponent.analyticsProvider), new rx.events.DisposableRegistry(), scope);
            });
            // The portfolio tab: positions and pie chart, the market table of the held assets, ID verification, open orders.
            map.put(com.ralrotec.ui.portfolio.ui.viewmodel.PortfolioViewModel.class, () -> {
                // scope, mapper, documents and orders are each made once here. The same scope goes
                // to the registration controller, the market table and the view model. documents
                // goes to the portfolio account and the registration controller. orders goes to
                // the open-orders controller and the view model.
                kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.MainScope();
                portfolio3.StatsItemMapper mapper = new portfolio3.StatsItemMapper(appComponent.resourceProvider());
                kyc.DocumentsUploader documents = appComponent.documentsUploader();
                app.portfolio.PortfolioViewModel2 portfolio = appComponent.portfolioAccount(documents);
                com.ralrotec.ui.history.orders.domain.OrdersRepositoryImpl orders = appComponent.ordersRepository();
                return new com.ralrotec.ui.portfolio.ui.viewmodel.PortfolioViewModel(appComponent.favoritesState(), portfolio,
                        appComponent.exceptionMapper(), appComponent.resourceProvider(), mapper, appComponent.analytics(),
                        new com.ralrotec.ui.portfolio.ui.viewmodel.registration.RegistrationControllerImpl(portfolio, new rx.events.DisposableRegistry(),
                                appComponent.resourceProvider(), new app.scheduling.DefaultSchedulerProvider(), appComponent.navigationDispatcher(),
                                appComponent.analytics(), appComponent.exceptionMapper(), appComponent.kycStatusSource(), appComponent.featureFlags(),
                                scope, documents),
                        new app.market.dashboard.MarketTableControllerImpl(appComponent.statsRepository(), new stats.CoinStatsBuilder(appComponent.resourceProvider()),
                                appComponent.favoritesState(), appComponent.navigationDispatcher(), scope, new java.util.ArrayList<>(mapper.getVisibleTypes())),
                        appComponent.navigationDispatcher(), appComponent.preferencesManager(),
                        new delisting.AssetDelistingRepository(appComponent.preferencesManager(), appComponent.featureFlags(), appComponent.appMonitor(),
                                new dates.DateFormatter()),
                        new com.ralrotec.ui.portfolio.ui.OpenOrdersControllerImpl(orders), orders, appComponent.positionsRepository(),
                        new rx.events.DisposableRegistry(), scope);
            });
            // The account tab's loyalty level.
            map.put(com.ralrotec.ui.profile.ProfileViewModel.class, () -> new com.ralrotec.ui.profile.ProfileViewModel(
                    new com.ralrotec.ui.profile.ProfileControllerImpl(appComponent.loyaltyRepository(), appComponent.navigationDispatcher()),
                    appComponent.loyaltyRepository()));
            // The debit tab: the card's state and actions, and the rewards pill (USDC rewards).
            // The debit tab's launcher: the card's registration state on the server picks the screen.
            map.put(com.ralrotec.ui.debit.launcher.WelvaLioViewModel.class, () -> new com.ralrotec.ui.debit.launcher.WelvaLioViewModel(appComponent.navigationDispatcher(),
                    appComponent.debitCardService(), new errors.ApiExceptionMapper(appComponent.resourceProvider()), new debitscreen.DebitStatusMapper()));
            // The home controller, the rewards pill and the view model share the debit service,
            // positions and loyalty singletons. The pill gets its own factory over the analytics
            // provider.
            map.put(com.ralrotec.ui.debit.home.DebitCardHomeViewModel.class, () -> new com.ralrotec.ui.debit.home.DebitCardHomeViewModel(
                    new com.ralrotec.ui.debit.home.DebitCardHomeControllerImpl(appComponent.navigationDispatcher(), appComponent.debitCardService(),
                            appComponent.positionsRepository(), appComponent.exceptionMapper(), appComponent.resourceProvider()),
                    new com.ralrotec.ui.debit.home.pill.RewardsPillControllerImpl(appComponent.loyaltyRepository(),
                            new CurrencyDetailsRepositoryFactory(appComponent.analyticsProvider),
                            appComponent.positionsRepository(), new rewards.PercentFormatter(appComponent.resourceProvider())),
                    appComponent.debitCardService(), appComponent.analyticsModuleImpl(), appComponent.loyaltyRepository(),
                    appComponent.positionsRepository(), new ParamFactory(appComponent.analyticsProvider)));
            // The account screens' view models (terms, help, close account, QR scanner, review prompt).
            map.put(com.ralrotec.ui.terms.TermsAndConditionViewModel.class, () -> new com.ralrotec.ui.terms.TermsAndConditionViewModel(
                    new com.ralrotec.ui.terms.TermsAndConditionControllerImpl(appComponent.navigationDispatcher(),
                            new com.ralrotec.ui.terms.domain.TermsDocumentsRepositoryImpl(
                                    () -> appComponent.retrofit().create(app.network.api.LegalDocumentsApi.class)),
                            appComponent.resourceProvider(), appComponent.exceptionMapper()),
                    new ParamFactory(appComponent.analyticsProvider), appComponent.navigationDispatcher()));
            map.put(com.ralrotec.ui.help.HelpViewModel.class, () -> new com.ralrotec.ui.help.HelpViewModel(appComponent.featureFlags()));
            map.put(com.ralrotec.ui.help.adachat.HelpChatViewModel.class, com.ralrotec.ui.help.adachat.HelpChatViewModel::new);
            // Each of the two close-account view models gets its own closeAccountApi(). The
            // confirmation step also gets a new sign-out use case.
            map.put(com.ralrotec.ui.closeaccount.checklist.CloseAccountChecklistViewModel.class,
                    () -> new com.ralrotec.ui.closeaccount.checklist.CloseAccountChecklistViewModel(
                            new com.ralrotec.ui.closeaccount.checklist.CloseAccountChecklistControllerImpl(closeAccountApi(),
                                    appComponent.exceptionMapper(), appComponent.navigationDispatcher()),
                            new ParamFactory(appComponent.analyticsProvider)));
            map.put(com.ralrotec.ui.closeaccount.confirm.CloseAccountConfirmationViewModel.class,
                    () -> new com.ralrotec.ui.closeaccount.confirm.CloseAccountConfirmationViewModel(
                            new com.ralrotec.ui.closeaccount.confirm.CloseAccountConfirmationControllerImpl(appComponent.navigationDispatcher(),
                                    closeAccountApi(), appComponent.exceptionMapper(), appComponent.transferAssetsUseCase(),
                                    appComponent.context(), appComponent.analytics()),
                            new ParamFactory(appComponent.analyticsProvider)));
            map.put(com.ralrotec.ui.scan.qrcode.ScanQrCodeActivityViewModel.class, () -> new com.ralrotec.ui.scan.qrcode.ScanQrCodeActivityViewModel(
                    new com.ralrotec.ui.scan.qrcode.QrCodeScannerControllerImpl(appComponent.appMonitor(), new ParamFactory(appComponent.analyticsProvider))));
            // A review manager is created for the application context each time this view model is
            // made. The clock lambda reads the time when called.
            map.put(com.ralrotec.ui.review.ReviewViewModel.class, () -> new com.ralrotec.ui.review.ReviewViewModel(
                    new com.ralrotec.ui.review.ReviewManagerWrapperImpl(
                            com.google.android.play.core.review.ReviewManagerFactory.create(appComponent.context())),
                    appComponent.analyticsModuleImpl(), appComponent.appMonitor(), appComponent.preferencesManager(),
                    () -> kotlinx.datetime.Clock.System.INSTANCE.now()));
            // The history: its tabs (debit card only when registered) and the orders' and transfers' pages (s8).
            map.put(com.ralrotec.ui.history.main.HistoryViewModel.class, () -> new com.ralrotec.ui.history.main.HistoryViewModel(
                    new com.ralrotec.ui.history.main.HistoryControllerImpl(appComponent.debitCardService(), appComponent.exceptionMapper())));
            // registry and scope are made per view model and given to both the tab controller and
            // the view model. The two history view models below follow the same pattern, each
            // calling historyDataSources() for new factories.
            map.put(com.ralrotec.ui.history.orders.ui.OrdersHistoryViewModel.class, () -> {
                rx.events.DisposableRegistry registry = new rx.events.DisposableRegistry();
                kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.MainScope();
                return new com.ralrotec.ui.history.orders.ui.OrdersHistoryViewModel(new ParamFactory(appComponent.analyticsProvider),
                        new app.ui.history.OperationOrderTabController(appComponent.exceptionMapper(), historyDataSources(), scope,
                                new app.scheduling.DefaultSchedulerProvider(), appComponent.navigationDispatcher(), null, registry, 0x20),
                        registry, scope);
            });
            map.put(com.ralrotec.ui.history.transfers.ui.TransfersHistoryViewModel.class, () -> {
                rx.events.DisposableRegistry registry = new rx.events.DisposableRegistry();
                kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.MainScope();
                return new com.ralrotec.ui.history.transfers.ui.TransfersHistoryViewModel(new ParamFactory(appComponent.analyticsProvider),
                        new transfers.injection.TransfersTabController(appComponent.exceptionMapper(), historyDataSources(), scope,
                                new app.scheduling.DefaultSchedulerProvider(), appComponent.navigationDispatcher(), null, registry, 0x20),
                        registry, scope);
            });
            map.put(com.ralrotec.ui.history.debit.DebitCardTransactionHistoryViewModel.class, () -> {
                rx.events.DisposableRegistry registry = new rx.events.DisposableRegistry();
                kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.MainScope();
                return new com.ralrotec.ui.history.debit.DebitCardTransactionHistoryViewModel(new ParamFactory(appComponent.analyticsProvider),
                        new ixmefen.PrilaLorController(appComponent.exceptionMapper(), historyDataSources(), scope,
                                new app.scheduling.DefaultSchedulerProvider(), appComponent.navigationDispatcher(), null, registry, 0x20),
                        registry, scope);
            });
            // A debit card transaction's details.
            map.put(com.ralrotec.ui.history.details.debit.DebitCardTransactionDetailsViewModel.class,
                    () -> new com.ralrotec.ui.history.details.debit.DebitCardTransactionDetailsViewModel(
                            new com.ralrotec.ui.history.details.debit.DebitCardTransactionDetailsControllerImpl(appComponent.debitCardService(),
                                    appComponent.exceptionMapper(), appComponent.resourceProvider()),
                            new ParamFactory(appComponent.analyticsProvider)));
            // The card application's steps: pre-registered, address, review, completed; then the card's management.
            map.put(com.ralrotec.ui.debit.preregistration.registered.DebitPreRegisteredForCardViewModel.class,
                    () -> new com.ralrotec.ui.debit.preregistration.registered.DebitPreRegisteredForCardViewModel(
                            new com.ralrotec.ui.debit.preregistration.registered.DebitPreRegisteredStateControllerImpl(appComponent.analyticsModuleImpl(),
                                    appComponent.profileRepository().assetApi, appComponent.navigationDispatcher()),
                            new ParamFactory(appComponent.analyticsProvider)));
            // The address controller reads the profile's assetApi, a new address repository and
            // the registration-error singleton.
            map.put(com.ralrotec.ui.debit.registration.confirm.DebitRegistrationConfirmAddressViewModel.class,
                    () -> new com.ralrotec.ui.debit.registration.confirm.DebitRegistrationConfirmAddressViewModel(
                            new com.ralrotec.ui.debit.registration.confirm.DebitRegistrationConfirmAddressControllerImpl(appComponent.analytics(),
                                    appComponent.appMonitor(), appComponent.navigationDispatcher(), appComponent.profileRepository().assetApi,
                                    new com.ralrotec.ui.registration.address.domain.AddressRepositoryImpl(appComponent.retrofit().create(app.network.api.AddressApi.class)),
                                    appComponent.debitRegistrationError(), appComponent.resourceProvider(), appComponent.termsDocuments()),
                            new ParamFactory(appComponent.analyticsProvider)));
            map.put(com.ralrotec.ui.debit.registration.reviewing.DebitRegistrationReviewingViewModel.class,
                    () -> new com.ralrotec.ui.debit.registration.reviewing.DebitRegistrationReviewingViewModel(
                            new com.ralrotec.ui.debit.registration.reviewing.DebitRegistrationReviewingControllerImpl(appComponent.analyticsModuleImpl(),
                                    appComponent.appMonitor(), appComponent.navigationDispatcher(), appComponent.debitRegistrationError(),
                                    appComponent.debitCardService(), appComponent.exceptionMapper(), appComponent.termsDocuments()),
                            new ParamFactory(appComponent.analyticsProvider)));
            map.put(com.ralrotec.ui.debit.registration.completed.DebitRegistrationCompletedViewModel.class,
                    () -> new com.ralrotec.ui.debit.registration.completed.DebitRegistrationCompletedViewModel(appComponent.navigationDispatcher(),
                            new ParamFactory(appComponent.analyticsProvider), appComponent.resourceProvider()));
            map.put(com.ralrotec.ui.debit.manage.ManageDebitCardViewModel.class, () -> new com.ralrotec.ui.debit.manage.ManageDebitCardViewModel(
                    new ParamFactory(appComponent.analyticsProvider), appComponent.resourceProvider(),
                    new com.ralrotec.ui.debit.manage.ManageDebitCardControllerImpl(appComponent.debitCardService(), appComponent.termsDocuments(),
                            appComponent.appMonitor(), appComponent.navigationDispatcher(), appComponent.resourceProvider(), appComponent.exceptionMapper())));
            // The caller gets a new map each time, so changing it affects no later call.
            return map;
        }

        /** The history's pages: debit card transactions, orders and transfers, each read from the server (s8). */
        private app.history.HistoryDataSourceFactories historyDataSources() {
            // One scheduler provider and one orders repository serve all three factories. Each
            // factory makes a new data source for every value of p it is called with.
            app.auth.SchedulerProvider schedulers = new app.scheduling.DefaultSchedulerProvider();
            com.ralrotec.ui.history.orders.domain.OrdersRepositoryImpl orders = appComponent.ordersRepository();
            return new app.history.HistoryDataSourceFactories(
                    p -> new com.ralrotec.ui.history.debit.paging.DebitCardTransactionsDataSource(
                            new com.ralrotec.ui.history.debit.DebitCardTransactionsInteractor(appComponent.debitCardService()), p, schedulers),
                    p -> new com.ralrotec.ui.history.orders.ui.paging.OrdersDataSource(orders, schedulers, p),
                    p -> new com.ralrotec.ui.history.transfers.ui.paging.TransfersDataSource(new funding2.FundingRequests(
                            new funding2.ApiFundingProviderHolder(() -> appComponent.retrofit().create(app.network.api.TransferApi.class))), p, schedulers));
        }

        /** The close-account requests (checklist, closing), run on the IO dispatcher. */
        private account.close.CloseAccountApi closeAccountApi() {
            // A new repository on each call, so each close-account view model has its own.
            return new com.ralrotec.data.repository.closeaccount.CloseAccountRepositoryImpl(
                    () -> appComponent.retrofit().create(app.network.api.AccountApi.class), kotlinx.coroutines.Dispatchers.getIO());
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            // No view model here uses assisted injection, so the assisted map is empty.
            return Collections.emptyMap();
        }
    }

    // ---- service component --------------------------------------------------------------------

    static final class ServiceCBuilder implements ServiceComponentBuilder {
        private final AppComponent appComponent;
        private Service service;

        ServiceCBuilder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ServiceComponentBuilder service(Service service) {
            this.service = service;
            return this;
        }

        @Override
        public ServiceComponent build() {
            // The service component keeps only the service and the app component; it has no inject
            // method for a service.
            return new ServiceCImpl(appComponent, service);
        }
    }

    public static final class ServiceCImpl implements ServiceComponent, dagger.hilt.internal.GeneratedComponent {
        public final AppComponent appComponent;
        public final Service service;

        ServiceCImpl(AppComponent appComponent, Service service) {
            this.appComponent = appComponent;
            this.service = service;
        }
    }
}
