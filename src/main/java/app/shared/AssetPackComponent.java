/*
 * Builds the provider graph for the asset pack services from one AppModule, entirely inside the
 * constructor, and exposes each binding as a public inject.Provider field. Most bindings are
 * wrapped in inject.CachingProvider and created in dependency order, because each factory keeps
 * the provider references it is given when it is constructed. Two bindings, listenerHolder and
 * listenerSetHolder, form a cycle, so they start as empty DelegateFactory placeholders that other
 * factories take early and that receive their real providers near the end. Factory classes such as
 * PackFactory, ServiceFactory, ProviderAdapter, PackManagerFactory and ProviderFactory serve
 * several bindings each, with a typed null argument or the argument count choosing the
 * constructor.
 */
package app.shared;

import android.content.Context;

import com.google.android.play.core.assetpacks.a_2;
import com.google.android.play.core.assetpacks.c_2;
import com.google.android.play.core.assetpacks.g;
import com.google.android.play.core.assetpacks.h_2;
import com.google.android.play.core.assetpacks.i_2;
import com.google.android.play.core.assetpacks.k;
import com.google.android.play.core.assetpacks.l_2;
import com.google.android.play.core.assetpacks.m_2;
import com.google.android.play.core.assetpacks.p_2;

import java.util.concurrent.Executor;

public final class AssetPackComponent {

    // fields
    public final AppModule module;

    public inject.Provider<Context> context;
    public inject.Provider<PackStorage> settings;
    public inject.Provider<c_2> stateManager;
    public inject.Provider<ProgressTracker> stateStore;
    public inject.Provider<a_2> packStateStore;
    public inject.Provider<String> packName;
    /**
     * Placeholder bound to the ListenerProvider near the end of the constructor; factories created
     * before that receive this DelegateFactory itself.
     */
    public inject.Provider<PackStateHolder> listenerHolder;
    public inject.Provider<Executor> executor;
    public inject.Provider<i_2> packServiceHelper;
    /**
     * Placeholder later bound to the ProviderFactory variant that builds a
     * LoyaltyRewardsGridManager.
     */
    public inject.Provider<LoyaltyRewardsGridManager> listenerSetHolder;
    public inject.Provider<g> packLocator;
    public inject.Provider<p_2> fileStoreHelper;
    public inject.Provider<k> extractor;
    public inject.Provider<time.Clock> clock;

    public inject.Provider<l_2> packManager;

    public inject.Provider<m_2> packMover;
    public inject.Provider<h_2> packsProvider;
    public inject.Provider<SliceProvider> sliceProvider;
    public inject.Provider<Executor> backgroundExecutor;
    public inject.Provider<DownloadService> downloadService;
    public inject.Provider<notification.NotificationHelper> notificationHelper;
    public inject.Provider<ExtractionTaskProvider> extractionTaskProvider;
    public inject.Provider<PackListener> packListener;

    @SuppressWarnings({"rawtypes", "unchecked"})
    public AssetPackComponent(AppModule module) {
        this.module = module;
        // Not wrapped in CachingProvider: ProviderFactory variant 1 casts the provider it receives
        // to ContextModule, so a wrapper here would fail that cast with a ClassCastException.
        this.context = (inject.Provider) new ContextModule(module);
        // The (char[]) null argument only picks one ProviderAdapter constructor out of several
        // that take a single provider.
        inject.Provider settingsProvider = new ProviderAdapter((inject.Provider) context, (char[]) null);
        Object uninitialized = inject.CachingProvider.UNINITIALIZED;
        // Wrapping is skipped when the provider already is a CachingProvider, so no binding is
        // wrapped twice; the same check repeats for each binding below.
        if (!(settingsProvider instanceof inject.CachingProvider)) {
            settingsProvider = new inject.CachingProvider<>(settingsProvider);
        }
        this.settings = settingsProvider;
        // PackFactory with context and settings produces the c_2 bound as stateManager, which many
        // later factories take as input.
        inject.Provider stateManagerProvider = new PackFactory(context, settingsProvider, (short[]) null);
        if (!(stateManagerProvider instanceof inject.CachingProvider)) {
            stateManagerProvider = new inject.CachingProvider<>(stateManagerProvider);
        }
        this.stateManager = stateManagerProvider;
        inject.Provider stateStoreProvider = progress.StateStoreFactory.INSTANCE;
        if (!(stateStoreProvider instanceof inject.CachingProvider)) {
            stateStoreProvider = new inject.CachingProvider<>(stateStoreProvider);
        }
        this.stateStore = stateStoreProvider;
        inject.Provider packStateStoreProvider = new PackFactory(context, stateStoreProvider, (char[]) null);
        if (!(packStateStoreProvider instanceof inject.CachingProvider)) {
            packStateStoreProvider = new inject.CachingProvider<>(packStateStoreProvider);
        }
        this.packStateStore = packStateStoreProvider;
        inject.Provider packNameProvider = new names.PackNameFactory(context);
        if (!(packNameProvider instanceof inject.CachingProvider)) {
            packNameProvider = new inject.CachingProvider<>(packNameProvider);
        }
        this.packName = packNameProvider;
        // Created empty because packServiceHelper, packLocator and others need it before its real
        // provider can exist; that provider depends on downloadService, which depends on
        // listenerSetHolder and, through it, on packServiceHelper.
        this.listenerHolder = new inject.DelegateFactory<>();
        inject.Provider executorProvider = ExecutorModule.INSTANCE;
        if (!(executorProvider instanceof inject.CachingProvider)) {
            executorProvider = new inject.CachingProvider<>(executorProvider);
        }
        this.executor = executorProvider;
        // Receives listenerHolder while it is still an unbound DelegateFactory; the four-argument
        // ServiceFactory constructor yields the i_2.
        inject.Provider packServiceHelperProvider = new ServiceFactory(stateManager, listenerHolder, stateStore, executorProvider);
        if (!(packServiceHelperProvider instanceof inject.CachingProvider)) {
            packServiceHelperProvider = new inject.CachingProvider<>(packServiceHelperProvider);
        }
        this.packServiceHelper = packServiceHelperProvider;
        this.listenerSetHolder = new inject.DelegateFactory<>();
        // The trailing (byte[]) null picks the ServiceFactory overload that yields the g bound as
        // packLocator; it also takes the still-empty listenerSetHolder.
        inject.Provider packLocatorProvider = new ServiceFactory(stateManager, listenerHolder, listenerSetHolder, stateStore, (byte[]) null);
        if (!(packLocatorProvider instanceof inject.CachingProvider)) {
            packLocatorProvider = new inject.CachingProvider<>(packLocatorProvider);
        }
        this.packLocator = packLocatorProvider;
        inject.Provider fileStoreHelperProvider = new ProviderAdapter(stateManager, (short[]) null);
        if (!(fileStoreHelperProvider instanceof inject.CachingProvider)) {
            fileStoreHelperProvider = new inject.CachingProvider<>(fileStoreHelperProvider);
        }
        this.fileStoreHelper = fileStoreHelperProvider;
        // Same adapter class and input as fileStoreHelper; without the marker argument another
        // constructor is chosen, and the field type shows it yields a k.
        inject.Provider extractorProvider = new ProviderAdapter(stateManager);
        if (!(extractorProvider instanceof inject.CachingProvider)) {
            extractorProvider = new inject.CachingProvider<>(extractorProvider);
        }
        this.extractor = extractorProvider;
        inject.Provider clockProvider = ServiceModule.CLOCK;
        if (!(clockProvider instanceof inject.CachingProvider)) {
            clockProvider = new inject.CachingProvider<>(clockProvider);
        }
        this.clock = clockProvider;
        inject.Provider packManagerProvider = new PackManagerFactory(stateManager, listenerHolder, packServiceHelper, executor, stateStore, clockProvider);
        if (!(packManagerProvider instanceof inject.CachingProvider)) {
            packManagerProvider = new inject.CachingProvider<>(packManagerProvider);
        }
        this.packManager = packManagerProvider;
        inject.Provider packMoverProvider = new PackFactory(stateManager, listenerHolder, (int[]) null);
        if (!(packMoverProvider instanceof inject.CachingProvider)) {
            packMoverProvider = new inject.CachingProvider<>(packMoverProvider);
        }
        this.packMover = packMoverProvider;
        // holderProvider and holderServiceProvider stay local; they are reachable only through
        // packsProvider, which takes holderServiceProvider as its last input.
        inject.Provider holderProvider = new ProviderAdapter(listenerHolder, (byte[]) null);
        if (!(holderProvider instanceof inject.CachingProvider)) {
            holderProvider = new inject.CachingProvider<>(holderProvider);
        }
        inject.Provider holderServiceProvider = new ServiceFactory(packServiceHelper, stateManager, holderProvider, clock, (char[]) null);
        if (!(holderServiceProvider instanceof inject.CachingProvider)) {
            holderServiceProvider = new inject.CachingProvider<>(holderServiceProvider);
        }
        // Eight-argument ProviderFactory, variant 0, which builds the h_2; every input must
        // already be assigned above, since the factory keeps the references it is handed.
        inject.Provider packsProviderProvider = new ProviderFactory(packServiceHelper, listenerHolder, packLocator, fileStoreHelper, extractor, packManager, packMover, holderServiceProvider);
        if (!(packsProviderProvider instanceof inject.CachingProvider)) {
            packsProviderProvider = new inject.CachingProvider<>(packsProviderProvider);
        }
        this.packsProvider = packsProviderProvider;
        inject.Provider sliceProviderProvider = slices.SliceModule.INSTANCE;
        if (!(sliceProviderProvider instanceof inject.CachingProvider)) {
            sliceProviderProvider = new inject.CachingProvider<>(sliceProviderProvider);
        }
        this.sliceProvider = sliceProviderProvider;
        inject.Provider backgroundExecutorProvider = ServiceModule.BACKGROUND_EXECUTOR;
        if (!(backgroundExecutorProvider instanceof inject.CachingProvider)) {
            backgroundExecutorProvider = new inject.CachingProvider<>(backgroundExecutorProvider);
        }
        this.backgroundExecutor = backgroundExecutorProvider;
        // With nine arguments, the trailing untyped null selects the ProviderFactory constructor
        // for variant 1, which builds the LoyaltyRewardsGridManager; this provider becomes
        // listenerSetHolder's delegate.
        inject.Provider gridProvider = new ProviderFactory(context, packServiceHelper, packsProvider, listenerHolder, stateStore, sliceProvider, executor, backgroundExecutorProvider, null);
        if (!(gridProvider instanceof inject.CachingProvider)) {
            gridProvider = new inject.CachingProvider<>(gridProvider);
        }
        // A delegate that is already set throws IllegalStateException, so each placeholder is
        // bound exactly once.
        inject.DelegateFactory listenerSetDelegate = (inject.DelegateFactory) listenerSetHolder;
        if (listenerSetDelegate.delegate != null) {
            throw new IllegalStateException();
        }
        listenerSetDelegate.delegate = gridProvider;
        // The typed null selects the seven-argument PackManagerFactory overload that yields the
        // DownloadService, built from packName, listenerSetHolder, stateStore, context, settings
        // and executor.
        inject.Provider downloadServiceProvider = new PackManagerFactory(packName, listenerSetHolder, stateStore, context, settings, executor, null);
        if (!(downloadServiceProvider instanceof inject.CachingProvider)) {
            downloadServiceProvider = new inject.CachingProvider<>(downloadServiceProvider);
        }
        this.downloadService = downloadServiceProvider;
        // ListenerProvider closes the cycle: it needs downloadService, which reaches
        // packServiceHelper through listenerSetHolder, while packServiceHelper was given
        // listenerHolder, the placeholder this provider is about to fill.
        inject.Provider holderDelegateProvider = new listeners.ListenerProvider(context, packStateStore, downloadServiceProvider);
        if (!(holderDelegateProvider instanceof inject.CachingProvider)) {
            holderDelegateProvider = new inject.CachingProvider<>(holderDelegateProvider);
        }
        // Same once-only binding rule as listenerSetHolder; after this line both placeholders
        // point at real providers.
        inject.DelegateFactory listenerHolderDelegate = (inject.DelegateFactory) listenerHolder;
        if (listenerHolderDelegate.delegate != null) {
            throw new IllegalStateException();
        }
        listenerHolderDelegate.delegate = holderDelegateProvider;
        inject.Provider notificationHelperProvider = new factories.NotificationHelperFactory(context);
        if (!(notificationHelperProvider instanceof inject.CachingProvider)) {
            notificationHelperProvider = new inject.CachingProvider<>(notificationHelperProvider);
        }
        this.notificationHelper = notificationHelperProvider;
        // Takes nine inputs, including both placeholders and the notification helper created just
        // above.
        inject.Provider extractionProvider = new ExtractionTaskProviderFactory(stateManager, listenerHolder, listenerSetHolder, notificationHelperProvider, packServiceHelper, stateStore, sliceProvider, executor, clock);
        if (!(extractionProvider instanceof inject.CachingProvider)) {
            extractionProvider = new inject.CachingProvider<>(extractionProvider);
        }
        this.extractionTaskProvider = extractionProvider;
        new PackFactory(extractionProvider, context);
        // The (byte[]) null picks the PackFactory overload that yields the PackListener from
        // context and stateManager.
        inject.Provider packListenerProvider = new PackFactory(context, stateManager, (byte[]) null);
        if (!(packListenerProvider instanceof inject.CachingProvider)) {
            packListenerProvider = new inject.CachingProvider<>(packListenerProvider);
        }
        this.packListener = packListenerProvider;
    }

}
