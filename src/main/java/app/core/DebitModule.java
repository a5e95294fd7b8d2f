/*
 * Static factories for debit-card and portfolio-summary repositories, a deep-link resolver and two
 * Retrofit API proxies. Each method null-checks a leading module or utility argument that it never
 * uses otherwise, then runs labelled not-null checks on most of the remaining arguments. It then
 * constructs and returns its result. provideDeepLinkResolver returns the ScreenStateProvider type
 * that AppModule.provideDeepLinkController consumes. provideDebitPortfolio pairs a shared
 * ReadableState with a freshly built MutableStateImpl.
 */
package app.core;

import app.analytics.AnalyticsModule2;
import app.application.ApplicationModule;
import app.coroutines.CoroutineUtils;
import app.dashboard.stats.MarketRepository;
import app.data.portfoliosummary.PortfolioSummaryRepository;
import app.data.portfoliosummary.PortfolioSummarySocketRepositoryImpl;
import debitcard.DebitCardIdFetcher;
import debitcard.DebitCardInfoFetcher;
import debitcard.DebitCardTransactionFetcher;
import app.featureflag.FeatureFlagProvider;
import loyalty.LoyaltyRepository;
import app.navigation.ScreenStateProvider;
import app.network.api.BankAccountApi;
import app.network.api.UserProfileApi;
import resources.ResourceProvider;
import app.support.ResourceHelper;
import app.ui.support.CrashLogger;

import auth.AuthRepository;

import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.data.network.data.repository.UserRepository;
import com.ralrotec.data.repository.debit.DebitRepositoryImpl;
import com.ralrotec.navigation.DeepLinkResolverImpl;

import kotlinx.coroutines.CoroutineScope;

import java.util.Objects;

import state.MutableStateImpl;
import state.ReadableState;
import state.StateProvider;
import state.ValueMerger;

import retrofit2.Retrofit;
import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class DebitModule {
    public static DebitRepositoryImpl provideDebitRepositoryImpl(ResourceHelper module, Provider debitApiProvider, Provider personalInfoProvider, CoroutineScope appScope, AuthRepository authRepository, PortfolioSummaryRepository portfolioIdRepository, AnalyticsModule2 analyticsModule, DebitCardIdFetcher debitCardIdRepository, DebitCardInfoFetcher debitCardInfoRepository, DebitCardTransactionFetcher debitCardTransactionRepository, FeatureFlagProvider featureFlagService, CrashLogger crashReporter, ResourceProvider resourceProvider) {
        Objects.requireNonNull(module);
        // All twelve dependency arguments are checked in declaration order. A null therefore
        // reports the first offending parameter by name before any object is built. They reach the
        // DebitRepositoryImpl constructor in that same order, and the two Provider arguments are
        // passed unresolved.
        Intrinsics.checkNotNullParameter(debitApiProvider, "debitApiProvider");
        Intrinsics.checkNotNullParameter(personalInfoProvider, "personalInfoProvider");
        Intrinsics.checkNotNullParameter(appScope, "appScope");
        Intrinsics.checkNotNullParameter(authRepository, "authRepository");
        Intrinsics.checkNotNullParameter(portfolioIdRepository, "portfolioIdRepository");
        Intrinsics.checkNotNullParameter(analyticsModule, "analyticsModule");
        Intrinsics.checkNotNullParameter(debitCardIdRepository, "debitCardIdRepository");
        Intrinsics.checkNotNullParameter(debitCardInfoRepository, "debitCardInfoRepository");
        Intrinsics.checkNotNullParameter(debitCardTransactionRepository, "debitCardTransactionRepository");
        Intrinsics.checkNotNullParameter(featureFlagService, "featureFlagService");
        Intrinsics.checkNotNullParameter(crashReporter, "crashReporter");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        return new DebitRepositoryImpl(debitApiProvider, personalInfoProvider, appScope, authRepository, portfolioIdRepository, analyticsModule, debitCardIdRepository, debitCardInfoRepository, debitCardTransactionRepository, featureFlagService, crashReporter, resourceProvider);
    }

    public static PortfolioSummarySocketRepositoryImpl provideDebitPortfolio(ResourceHelper module, UserRepository repository, ReadableState readableState, StateProvider stateProvider, ValueMerger valueMerger, PreferencesManager manager, AuthRepository authRepository, CoroutineScope appScope) {
        // readableState, stateProvider and valueMerger are passed on as given; only the four
        // arguments below go through checkNotNullParameter.
        Objects.requireNonNull(module);
        // A null repository is reported under the label "userRepository", and manager under
        // "preferencesManager".
        Intrinsics.checkNotNullParameter(repository, "userRepository");
        Intrinsics.checkNotNullParameter(manager, "preferencesManager");
        Intrinsics.checkNotNullParameter(authRepository, "authRepository");
        Intrinsics.checkNotNullParameter(appScope, "appScope");
        // The constructor order differs from the parameter order: the state arguments come first,
        // then repository, authRepository, manager and appScope. A new MutableStateImpl is made on
        // each call, so no two instances share it.
        return new PortfolioSummarySocketRepositoryImpl(readableState, new MutableStateImpl<>(), stateProvider, valueMerger, repository, authRepository, manager, appScope);
    }

    public static BankAccountApi provideApiBank(CoroutineUtils coroutineUtils, Retrofit retrofit) {
        Objects.requireNonNull(coroutineUtils);
        // Retrofit.create returns a proxy implementing BankAccountApi that is bound to this
        // Retrofit instance's configuration.
        Object api = retrofit.create(BankAccountApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(BankAccountApi::class.java)");
        // The cast throws ClassCastException if the returned object is not an BankAccountApi.
        return (BankAccountApi) api;
    }

    public static UserProfileApi provideApiPersonalInfo(CoroutineUtils coroutineUtils, Retrofit retrofit) {
        Objects.requireNonNull(coroutineUtils);
        // This proxy is built like the bank-account one; only the requested interface differs, and
        // coroutineUtils is only null-checked.
        Object api = retrofit.create(UserProfileApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(UserProfileApi::class.java)");
        return (UserProfileApi) api;
    }

    public static ScreenStateProvider provideDeepLinkResolver(ApplicationModule module, AnalyticsModule2 analyticsModule, PreferencesManager manager, ResourceProvider resourceProvider, LoyaltyRepository loyaltyRepository, FeatureFlagProvider featureFlagService, MarketRepository assetsRepository) {
        Objects.requireNonNull(module);
        // The six dependency arguments are checked in declaration order, so a null is reported by
        // the first failing label.
        Intrinsics.checkNotNullParameter(analyticsModule, "analyticsModule");
        Intrinsics.checkNotNullParameter(manager, "preferencesManager");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        Intrinsics.checkNotNullParameter(loyaltyRepository, "loyaltyRepository");
        Intrinsics.checkNotNullParameter(featureFlagService, "featureFlagService");
        Intrinsics.checkNotNullParameter(assetsRepository, "assetsRepository");
        // DeepLinkResolverImpl receives the six checked arguments in declaration order and is
        // returned as a ScreenStateProvider.
        return new DeepLinkResolverImpl(analyticsModule, manager, resourceProvider, loyaltyRepository, featureFlagService, assetsRepository);
    }
}
