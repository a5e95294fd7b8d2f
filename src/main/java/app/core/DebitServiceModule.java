/*
 * Static factories for debit-card and legal-document API proxies, a currency trade repository, a
 * loyalty level-up use case, a prices socket service and a disposer. Each method null-checks one
 * leading argument that it never uses otherwise. It then builds its result or fetches it on each
 * call. The socket service comes from ScarletSocketServiceFactory, and a null from that factory
 * becomes a NullPointerException instead of a return value.
 */
package app.core;

import com.ralrotec.data.analytics.AnalyticsModule;
import app.application.ApplicationModule;
import app.context.AppContext;
import app.coroutines.CoroutineUtils;
import app.data.markets.MarketPairsRepository;
import loyalty.LoyaltyRepository;
import app.monitor.AppMonitor;
import app.network.api.DebitCardApi;
import app.network.api.LegalDocumentsApi;
import app.portfolio2.PortfolioRepository;
import lorlatia.ProfileRepository;
import app.shared.SharedHelpers;
import app.ui.support.CrashLogger;
import app.support.ResourceHelper;
import app.validation.ArgumentChecker;

import auth.AuthRepository;

import com.ralrotec.data.network.data.socket.ScarletSocketServiceFactory;
import com.ralrotec.data.network.data.socket.SocketService;
import com.ralrotec.rx.Disposer;
import com.ralrotec.ui.loyalty.usecases.LoyaltyLevelUpUseCaseImpl;

import currency.trading.CurrencyTradeRepository;

import kotlinx.coroutines.CoroutineScope;

import java.util.Objects;

import portfolio.ItemFilter;

import rx.events.DisposableRegistry;

import retrofit2.Retrofit;
import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class DebitServiceModule {
    /**
     * Returns a new SharedHelpers; appContext is only null-checked and not
     * otherwise used.
     */
    public static SharedHelpers provideSomeService(AppContext appContext) {
        Objects.requireNonNull(appContext);
        return new SharedHelpers();
    }

    public static DebitCardApi provideApiDebit(CoroutineUtils coroutineUtils, Retrofit retrofit) {
        Objects.requireNonNull(coroutineUtils);
        // Retrofit.create yields a proxy implementing DebitCardApi whose calls go through this
        // Retrofit instance.
        Object api = retrofit.create(DebitCardApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(DebitCardApi::class.java)");
        // The cast throws ClassCastException if the returned object is not an DebitCardApi.
        return (DebitCardApi) api;
    }

    public static LegalDocumentsApi provideApiTermsDocuments(CoroutineUtils coroutineUtils, Retrofit retrofit) {
        Objects.requireNonNull(coroutineUtils);
        // This proxy is made the same way as in provideApiDebit, so it shares this Retrofit's
        // configuration; only the interface differs.
        Object api = retrofit.create(LegalDocumentsApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(LegalDocumentsApi::class.java)");
        return (LegalDocumentsApi) api;
    }

    /**
     * profileRepository gets no checkNotNullParameter call, unlike the other arguments, and is passed on as
     * given.
     */
    public static CurrencyTradeRepository provideDebitRepository(ResourceHelper module, ProfileRepository profileRepository, PortfolioRepository positionsRepository, MarketPairsRepository pairsRepository, Provider apiMarket, Provider apiOrders) {
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(positionsRepository, "positionsRepository");
        Intrinsics.checkNotNullParameter(pairsRepository, "pairsRepository");
        Intrinsics.checkNotNullParameter(apiMarket, "apiMarket");
        Intrinsics.checkNotNullParameter(apiOrders, "apiOrders");
        // apiMarket and apiOrders go in as Provider objects, so neither API instance is obtained
        // while the repository is being built.
        return new CurrencyTradeRepository(profileRepository, positionsRepository, pairsRepository, apiMarket, apiOrders);
    }

    /**
     * This method takes com.ralrotec.data.analytics.AnalyticsModule, which is a different type
     * from the AnalyticsModule2 used by the debit and deep-link factories. The two cannot be
     * swapped here.
     */
    public static LoyaltyLevelUpUseCaseImpl provideLoyaltyLevelUpUseCase(ArgumentChecker argumentChecker, LoyaltyRepository loyaltyRepository, AnalyticsModule analyticsModule, AppMonitor appMonitor, Provider personalInfoApiProvider, CrashLogger crashReporter, CoroutineScope appScope, AuthRepository authRepository) {
        Objects.requireNonNull(argumentChecker);
        Intrinsics.checkNotNullParameter(loyaltyRepository, "loyaltyRepository");
        Intrinsics.checkNotNullParameter(analyticsModule, "analyticsModule");
        Intrinsics.checkNotNullParameter(appMonitor, "appMonitor");
        Intrinsics.checkNotNullParameter(personalInfoApiProvider, "personalInfoApiProvider");
        Intrinsics.checkNotNullParameter(crashReporter, "crashReporter");
        Intrinsics.checkNotNullParameter(appScope, "appScope");
        Intrinsics.checkNotNullParameter(authRepository, "authRepository");
        // The seven checked arguments reach the constructor in declaration order, and
        // argumentChecker is only null-checked.
        return new LoyaltyLevelUpUseCaseImpl(loyaltyRepository, analyticsModule, appMonitor, personalInfoApiProvider, crashReporter, appScope, authRepository);
    }

    public static SocketService provideSocketService(CoroutineUtils coroutineUtils, ScarletSocketServiceFactory factory) {
        Objects.requireNonNull(coroutineUtils);
        // SocketType.Prices selects which socket the factory creates. The result has the
        // SocketService type that LoyaltyModule.provideWebSocketRepository takes.
        SocketService create = factory.create(ScarletSocketServiceFactory.SocketType.Prices);
        Objects.requireNonNull(create, "Cannot return null from a non-@Nullable @Provides method");
        return create;
    }

    public static Disposer provideDisposer(ApplicationModule module) {
        Objects.requireNonNull(module);
        // A new DisposableRegistry is built on every call and returned as a Disposer; module is
        // only null-checked.
        return new DisposableRegistry();
    }
}
