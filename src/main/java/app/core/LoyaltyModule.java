/*
 * Static factories for permission and interest API proxies, for transfer-asset, loyalty and
 * interest repositories, and for a WebSocketRepository. Each method null-checks a leading argument
 * it never uses otherwise and checks the rest with labelled Intrinsics calls. It then returns the
 * object it has built or created. Several constructors take their arguments in a different order
 * from the method's parameters. Reordering the parameters on either side therefore needs the
 * constructor call updated to match.
 */
package app.core;

import api.ErrorParser;
import app.coroutines.CoroutineUtils;
import app.welnevex.WelneVexRepositoryImpl;
import app.dashboard.stats.MarketRepository;
import app.data.markets.MarketPairsRepository;
import app.network.api.InterestApi;
import app.network.api.PermissionsApi;
import app.portfolio2.PortfolioRepository;
import app.support.ResourceHelper;
import app.transfer.available.DefaultAvailableTransferAssetsRepository;
import app.ui.support.CrashLogger;

import auth.AuthRepository;

import com.ralrotec.data.network.data.repository.LoyaltyStatusLiveRepository;
import com.ralrotec.data.network.data.socket.ResponseMessageTypeResolver;
import com.ralrotec.data.network.data.socket.SocketService;
import com.ralrotec.data.network.data.socket.WebSocketRepository;
import com.ralrotec.data.repository.loyalty.LoyaltyRepositoryImpl;

import kotlinx.coroutines.CoroutineScope;

import java.util.Objects;

import retrofit2.Retrofit;
import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyModule {
    public static PermissionsApi provideApiPermissions(CoroutineUtils coroutineUtils, Retrofit retrofit) {
        Objects.requireNonNull(coroutineUtils);
        // Retrofit.create returns a PermissionsApi proxy whose calls go through this Retrofit
        // instance.
        Object api = retrofit.create(PermissionsApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(PermissionsApi::class.java)");
        return (PermissionsApi) api;
    }

    public static DefaultAvailableTransferAssetsRepository provideAssetsHoldings(ResourceHelper module, Provider apiPortfolio, MarketRepository assetsRepository, PortfolioRepository positionsRepository) {
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(apiPortfolio, "apiPortfolio");
        Intrinsics.checkNotNullParameter(assetsRepository, "assetsRepository");
        Intrinsics.checkNotNullParameter(positionsRepository, "positionsRepository");
        // apiPortfolio is passed as an unresolved Provider. The constructor takes the three
        // arguments in declaration order.
        return new DefaultAvailableTransferAssetsRepository(apiPortfolio, assetsRepository, positionsRepository);
    }

    public static LoyaltyRepositoryImpl provideLoyaltyRepository(ResourceHelper module, PortfolioRepository positionsRepository, Provider apiLoyalty, CrashLogger crashReporter, CoroutineScope appScope, AuthRepository authRepository, LoyaltyStatusLiveRepository repository) {
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(positionsRepository, "positionsRepository");
        Intrinsics.checkNotNullParameter(apiLoyalty, "apiLoyalty");
        Intrinsics.checkNotNullParameter(crashReporter, "crashReporter");
        Intrinsics.checkNotNullParameter(appScope, "appScope");
        Intrinsics.checkNotNullParameter(authRepository, "authRepository");
        Intrinsics.checkNotNullParameter(repository, "loyaltyStatusLiveRepository");
        // The constructor order is positionsRepository, apiLoyalty, crashReporter, repository,
        // authRepository, appScope, which differs from the parameter order. A null repository is
        // reported as "loyaltyStatusLiveRepository".
        return new LoyaltyRepositoryImpl(positionsRepository, apiLoyalty, crashReporter, repository, authRepository, appScope);
    }

    public static InterestApi provideApiWelneVex(CoroutineUtils coroutineUtils, Retrofit retrofit) {
        Objects.requireNonNull(coroutineUtils);
        // This proxy shares this Retrofit's configuration with the other API factories; only the
        // interface differs.
        Object api = retrofit.create(InterestApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(InterestApi::class.java)");
        // The cast throws ClassCastException if the returned object is not an InterestApi.
        return (InterestApi) api;
    }

    public static WelneVexRepositoryImpl provideWelneVexRepository(ResourceHelper module, MarketPairsRepository pairsRepository, Provider apiWelneVex, Provider apiMarket) {
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(pairsRepository, "pairsRepository");
        Intrinsics.checkNotNullParameter(apiWelneVex, "apiWelneVex");
        Intrinsics.checkNotNullParameter(apiMarket, "apiMarket");
        // Both Provider arguments stay unresolved, while pairsRepository is handed over directly.
        return new WelneVexRepositoryImpl(pairsRepository, apiWelneVex, apiMarket);
    }

    public static WebSocketRepository provideWebSocketRepository(CoroutineUtils coroutineUtils, SocketService service, ResponseMessageTypeResolver resolver, ErrorParser errorParser) {
        Objects.requireNonNull(coroutineUtils);
        // A null service is reported as "pricingEngineService", not by its parameter name.
        Intrinsics.checkNotNullParameter(service, "pricingEngineService");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        Intrinsics.checkNotNullParameter(errorParser, "errorParser");
        // The constructor takes resolver before service, unlike the parameter list. The raw
        // WebSocketRepository returned here is the type that PriceModule.providePriceRepository
        // accepts.
        return new WebSocketRepository<>(resolver, service, errorParser);
    }
}
