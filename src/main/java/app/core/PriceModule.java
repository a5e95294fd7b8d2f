/*
 * Static factories for an exception mapper, the Context, debit-card id and personal-info
 * repositories, a market API proxy, a foreground tracker and a price repository. Apart from
 * provideContext, each method null-checks a leading argument it never uses otherwise before
 * building its result. provideContext reads holder.a directly. AppModule.provideApplication, by
 * contrast, passes that same field through Contexts.getApplication.
 */
package app.core;

import android.content.Context;

import app.application.ApplicationModule;
import app.coroutines.CoroutineUtils;
import debitcard.DebitCardIdFetcherImpl;
import debitcard.DebitCardRepository;
import errors.ApiExceptionMapper;
import errors.ExceptionMapper;
import app.lock.AppForegroundTracker;
import app.network.api.MarketApi;
import app.network.api.BootstrapApi;
import app.network.api.PriceApi;
import app.repository.PersonalInfoRepositoryImpl;
import resources.ResourceProvider;
import app.support.ResourceHelper;

import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.data.network.data.repository.PriceRepository;
import com.ralrotec.data.network.data.repository.PriceRepositoryImpl;
import com.ralrotec.data.network.data.socket.WebSocketRepository;

import java.util.Objects;

import portfolio.ItemFilter;

import state.MutableStateImpl;
import state.ReadableState;

import retrofit2.Retrofit;
import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class PriceModule {
    public static ExceptionMapper provideResourceStrings(ApplicationModule module, ResourceProvider resourceProvider) {
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        // resourceProvider is wrapped in an ApiExceptionMapper, which is returned as the
        // ExceptionMapper type.
        return new ApiExceptionMapper(resourceProvider);
    }

    public static Context provideContext(oy.a_2 holder) {
        // The Context is returned exactly as stored in the holder, and only a null is rejected.
        Context context = holder.a;
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }

    public static DebitCardIdFetcherImpl provideDebitCardId(ResourceHelper module, DebitCardRepository debitCardIdCachingRepository) {
        Objects.requireNonNull(module);
        // A null DebitCardRepository is reported under the label "debitCardIdCachingRepository".
        Intrinsics.checkNotNullParameter(debitCardIdCachingRepository, "debitCardIdCachingRepository");
        return new DebitCardIdFetcherImpl(debitCardIdCachingRepository);
    }

    public static PersonalInfoRepositoryImpl provideDebitCardIdCache(ResourceHelper module, ReadableState readableState, ItemFilter itemFilter) {
        Objects.requireNonNull(module);
        // A fresh MutableStateImpl is made per call beside the shared readableState, and
        // itemFilter is passed on without a labelled check.
        return new PersonalInfoRepositoryImpl(readableState, new MutableStateImpl<>(), itemFilter);
    }

    public static MarketApi provideApiMarket(CoroutineUtils coroutineUtils, Retrofit retrofit) {
        Objects.requireNonNull(coroutineUtils);
        // Retrofit.create yields a MarketApi proxy bound to this Retrofit instance.
        Object api = retrofit.create(MarketApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(MarketApi::class.java)");
        // The cast throws ClassCastException if the returned object is not an MarketApi.
        return (MarketApi) api;
    }

    public static AppForegroundTracker provideCurrentTimeInstant(ApplicationModule module, BootstrapApi bootstrapApi, PreferencesManager manager, Provider currentTimeInstantProvider, Provider applicationLifecycleListenerProvider) {
        Objects.requireNonNull(module);
        // bootstrapApi is passed on as given; only the three arguments below go through checkNotNullParameter.
        Intrinsics.checkNotNullParameter(manager, "preferencesManager");
        Intrinsics.checkNotNullParameter(currentTimeInstantProvider, "currentTimeInstantProvider");
        Intrinsics.checkNotNullParameter(applicationLifecycleListenerProvider, "applicationLifecycleListenerProvider");
        // The two Provider arguments are passed unresolved, so neither value is obtained while the
        // tracker is being built.
        return new AppForegroundTracker(bootstrapApi, manager, currentTimeInstantProvider, applicationLifecycleListenerProvider);
    }

    public static PriceRepository providePriceRepository(ResourceHelper module, WebSocketRepository repository, PriceApi priceApi) {
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(repository, "webSocketRepository");
        // priceApi goes to the constructor without a labelled check. repository must be of the
        // WebSocketRepository type that LoyaltyModule.provideWebSocketRepository returns.
        return new PriceRepositoryImpl(repository, priceApi);
    }
}
