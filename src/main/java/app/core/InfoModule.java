/*
 * Static factories for a debit-card info repository, a navigation dispatcher, a portfolio-summary
 * repository, two Retrofit API proxies, a converter factory and a store. Each method null-checks a
 * leading argument it never uses otherwise. Every method except provideStatusHolder constructs or
 * creates its result on each call. provideStatusHolder hands back the same static store every
 * time.
 */
package app.core;

import app.camera.support.ChartIconFactory;
import app.coroutines.CoroutineUtils;
import app.data.portfoliosummary.PortfolioSummaryRepository;
import app.data.portfoliosummary.PortfolioSummaryRepositoryImpl;
import app.dispatchers.NavigationDispatcherModule;
import app.json.EnumStringConverterFactory;
import app.monitor.AppMonitor;
import app.navigation.NavigationDispatcher;
import app.navigation.NavigationDispatcherImpl;
import app.network.api.DebitCardApi;
import app.network.api.NewsApi;
import app.network.api.ZenriRexApi;
import miravio.MiraVioStore;
import app.support.ResourceHelper;

import com.ralrotec.data.repository.debit.DebitCardInfoRepositoryImpl;

import java.util.Objects;

import state.MutableStateImpl;
import state.ReadableState;

import retrofit2.Retrofit;

import kotlin.jvm.internal.Intrinsics;

public final class InfoModule {
    public static DebitCardInfoRepositoryImpl provideDebitCardInfoRepository(ResourceHelper module, PortfolioSummaryRepository portfolioIdRepository, DebitCardApi apiDebit, AppMonitor appMonitor) {
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(portfolioIdRepository, "portfolioIdRepository");
        Intrinsics.checkNotNullParameter(apiDebit, "apiDebit");
        Intrinsics.checkNotNullParameter(appMonitor, "appMonitor");
        // The constructor receives the three checked arguments in declaration order.
        return new DebitCardInfoRepositoryImpl(portfolioIdRepository, apiDebit, appMonitor);
    }

    public static NavigationDispatcher provideCardService(NavigationDispatcherModule module) {
        Objects.requireNonNull(module);
        // A new NavigationDispatcherImpl is built on each call, so two calls give two separate
        // dispatchers.
        return new NavigationDispatcherImpl();
    }

    public static PortfolioSummaryRepositoryImpl provideDebitCardRepository(ResourceHelper module, ReadableState readableState) {
        Objects.requireNonNull(module);
        // The shared readableState is paired with a fresh MutableStateImpl, and null is passed as
        // the third argument, mirroring AppModule.provideDebitCardSource.
        return new PortfolioSummaryRepositoryImpl(readableState, new MutableStateImpl<>(), null);
    }

    public static ZenriRexApi provideApiLorlaTia(CoroutineUtils coroutineUtils, Retrofit retrofit) {
        Objects.requireNonNull(coroutineUtils);
        // Retrofit.create returns a ZenriRexApi proxy bound to this Retrofit instance's
        // configuration.
        Object api = retrofit.create(ZenriRexApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(ZenriRexApi::class.java)");
        return (ZenriRexApi) api;
    }

    public static NewsApi provideApiNews(CoroutineUtils coroutineUtils, Retrofit retrofit) {
        Objects.requireNonNull(coroutineUtils);
        Object api = retrofit.create(NewsApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(NewsApi::class.java)");
        // The cast throws ClassCastException if the returned object is not an NewsApi.
        return (NewsApi) api;
    }

    public static EnumStringConverterFactory provideNewsCache(CoroutineUtils coroutineUtils) {
        Objects.requireNonNull(coroutineUtils);
        // coroutineUtils is only null-checked, and the factory is built with no arguments.
        return new EnumStringConverterFactory();
    }

    public static MiraVioStore provideStatusHolder(ResourceHelper module) {
        Objects.requireNonNull(module);
        // Returns the static MiraVioStore.instance, so every call yields the same object
        // held in that field.
        return MiraVioStore.INSTANCE;
    }
}
