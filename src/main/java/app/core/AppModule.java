/*
 * Static factory methods that each build or fetch one dependency from their arguments and return
 * it, keeping no state between calls. Most methods first null-check a leading argument that they
 * never use otherwise. They then either ask Retrofit for an interface proxy, read a value out of a
 * holder, or construct an implementation. Where the value comes from outside, as with
 * Contexts.getApplication or ServerUrls.baseUrl, a null is not returned; it is turned into a
 * NullPointerException carrying the "Cannot return null" message.
 */
package app.core;

import android.app.Application;
import android.content.Context;

import androidx.biometric.BiometricManager;

import app.activity.ActivityHolder;
import app.analytics.AnalyticsModule2;
import app.application.ApplicationModule;
import app.camera.support.ChartIconFactory;
import app.coroutines.CoroutineUtils;
import debitcard.DebitCardRepositoryImpl;
import app.mainactivity.MainNavigator;
import app.navigation.ScreenStateProvider;
import app.network.api.LoyaltyApi;
import app.network.api.WatchlistApi;
import app.settings.ServerUrls;
import app.support.ResourceHelper;

import com.ralrotec.ui.activity.main.DeepLinkControllerImpl;

import dagger.hilt.android.internal.Contexts;

import kotlinx.coroutines.CoroutineScope;

import java.util.Objects;

import state.MutableStateImpl;
import state.ReadableState;

import retrofit2.Retrofit;

import kotlin.jvm.internal.Intrinsics;

public final class AppModule {
    public static Application provideApplication(oy.a_2 holder) {
        // holder.a is passed to Contexts.getApplication; a null result throws NullPointerException with the
        // message below instead of being returned.
        Application application = Contexts.getApplication(holder.a);
        Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }

    /**
     * Each call builds a fresh MutableStateImpl. Two repositories made here therefore share the
     * given readableState but never each other's mutable state. The third constructor argument is
     * null, and module is only null-checked.
     */
    public static DebitCardRepositoryImpl provideDebitCardSource(ResourceHelper module, ReadableState readableState) {
        Objects.requireNonNull(module);
        return new DebitCardRepositoryImpl(readableState, new MutableStateImpl<>(), null);
    }

    public static LoyaltyApi provideApiLoyalty(CoroutineUtils coroutineUtils, Retrofit retrofit) {
        Objects.requireNonNull(coroutineUtils);
        // Retrofit.create returns a proxy that implements LoyaltyApi and issues its calls through
        // this Retrofit instance. The not-null check guards that result before the cast.
        Object api = retrofit.create(LoyaltyApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(LoyaltyApi::class.java)");
        return (LoyaltyApi) api;
    }

    public static WatchlistApi provideApiWatchLists(CoroutineUtils coroutineUtils, Retrofit retrofit) {
        Objects.requireNonNull(coroutineUtils);
        // The proxy is built the same way as the LoyaltyApi one above, so it shares this
        // Retrofit's configuration; only the interface differs.
        Object api = retrofit.create(WatchlistApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(WatchlistApi::class.java)");
        return (WatchlistApi) api;
    }

    public static BiometricManager providePermissionsHelper(ApplicationModule module, Context context) {
        Objects.requireNonNull(module);
        // A new BiometricManager on the given context is built per call; module is only null-checked.
        return BiometricManager.from(context);
    }

    /**
     * Builds a DeepLinkControllerImpl and returns it as a MainNavigator, and activityHolder is
     * only null-checked. The ScreenStateProvider taken here is the type that
     * DebitModule.provideDeepLinkResolver returns.
     */
    public static MainNavigator provideDeepLinkController(ActivityHolder activityHolder, AnalyticsModule2 analyticsModule, ScreenStateProvider deepLinkResolver, CoroutineScope coroutineScope) {
        Objects.requireNonNull(activityHolder);
        Intrinsics.checkNotNullParameter(analyticsModule, "analyticsModule");
        Intrinsics.checkNotNullParameter(deepLinkResolver, "deepLinkResolver");
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        return new DeepLinkControllerImpl(analyticsModule, deepLinkResolver, coroutineScope);
    }

    public static String provideBaseUrl(CoroutineUtils coroutineUtils, ServerUrls serverUrls) {
        Objects.requireNonNull(coroutineUtils);
        // The label "localUrlsCoordinator" differs from the parameter name, so a null serverUrls
        // is reported under that label.
        Intrinsics.checkNotNullParameter(serverUrls, "localUrlsCoordinator");
        // The field is read once, at call time. The returned String keeps that value even if
        // serverUrls.baseUrl changes later.
        String baseUrl = serverUrls.baseUrl;
        Objects.requireNonNull(baseUrl, "Cannot return null from a non-@Nullable @Provides method");
        return baseUrl;
    }
}
