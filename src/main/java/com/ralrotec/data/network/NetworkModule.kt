package com.ralrotec.data.network

import android.content.Context
import api.AnalyticsErrorHandler
import api.ApiResponseUnwrapper
import api.ApplicationExceptionMapper
import api.ErrorParser
import app.analytics.AnalyticsModule2
import app.auth.TokenAuthenticator
import app.monitor.AppMonitor
import app.network.api.AuthApi
import app.settings.PreferencesUrlStore
import app.settings.ServerUrls
import app.settings.UrlDefaults
import app.ui.support.CrashLogger
import com.google.gson.Gson
import com.ralrotec.app.data.prefs.PreferencesManager
import com.ralrotec.data.network.data.socket.ResponseMessageTypeResolver
import com.ralrotec.data.network.data.socket.ScarletSocketServiceFactory
import com.ralrotec.data.network.data.socket.WebSocketRepository
import com.ralrotec.data.network.data.socket.coroutines.FlowStreamAdapter
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.messageadapter.gson.GsonMessageAdapter
import java.util.concurrent.TimeUnit
import network.RetrofitFactory
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import pc.TransferAssetsUseCase
import retrofit2.Retrofit

/**
 * How the data layer's network objects are made and joined; the app's component (app.di) calls
 * these once each and hands the results on. The backend is reached only through [ServerUrls],
 * whose stored URLs (PreferencesUrlStore) win over the defaults.
 *
 * Two clients: [provideBaseClient] signs nothing and serves the token endpoint (AuthApi, used by
 * TokenAuthenticator to refresh), [provideAuthorizedClient] adds the bearer token (app.core's
 * AuthInterceptor) and answers a 401 through TokenAuthenticator.
 */
object NetworkModule {
    const val CLIENT_ID = "ralrotec-android"

    @JvmStatic
    fun provideGson(): Gson = Gson()

    @JvmStatic
    fun provideServerUrls(preferences: PreferencesManager, defaults: UrlDefaults): ServerUrls =
        ServerUrls(PreferencesUrlStore(preferences), defaults)

    @JvmStatic
    fun provideBaseClient(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    @JvmStatic
    fun provideRetrofitFactory(client: OkHttpClient, analytics: AnalyticsModule2): RetrofitFactory =
        RetrofitFactory(
            client,
            ApplicationExceptionMapper(ErrorParser()),
            AnalyticsErrorHandler(analytics),
            ApiResponseUnwrapper()
        )

    @JvmStatic
    fun provideRetrofit(factory: RetrofitFactory, serverUrls: ServerUrls): Retrofit =
        factory.buildRetrofit(serverUrls.baseUrl)

    /** The token endpoint, on the unsigned client. */
    @JvmStatic
    fun provideAuthApi(baseClient: OkHttpClient, analytics: AnalyticsModule2, serverUrls: ServerUrls): AuthApi =
        provideRetrofit(provideRetrofitFactory(baseClient, analytics), serverUrls).create(AuthApi::class.java)

    @JvmStatic
    fun provideTokenAuthenticator(
        authApi: AuthApi,
        preferences: PreferencesManager,
        sessionStore: TransferAssetsUseCase,
        context: Context,
        crashLogger: CrashLogger,
        appMonitor: AppMonitor,
    ): TokenAuthenticator = TokenAuthenticator(
        authApi,
        preferences,
        sessionStore,
        CLIENT_ID,
        context,
        crashLogger,
        appMonitor
    )

    @JvmStatic
    fun provideAuthorizedClient(baseClient: OkHttpClient, authInterceptor: Interceptor, authenticator: Authenticator): OkHttpClient =
        baseClient.newBuilder()
            .addInterceptor(authInterceptor)
            .authenticator(authenticator)
            .build()

    /** One API interface of app.network.api on the signed client's Retrofit. */
    @JvmStatic
    fun <T> provideApi(retrofit: Retrofit, api: Class<T>): T = retrofit.create(api)

    @JvmStatic
    fun provideScarletBuilder(gson: Gson): Scarlet.Builder = Scarlet.Builder()
        .addMessageAdapterFactory(GsonMessageAdapter.Factory(gson))
        .addStreamAdapterFactory(FlowStreamAdapter.Factory)

    @JvmStatic
    fun provideSocketServiceFactory(builder: Scarlet.Builder, client: OkHttpClient, serverUrls: ServerUrls): ScarletSocketServiceFactory =
        ScarletSocketServiceFactory(builder, client, serverUrls)

    /** A repository over one socket (User or Prices); each call opens its own connection. */
    @JvmStatic
    fun <A : com.ralrotec.data.network.data.socket.SocketAction> provideWebSocketRepository(
        factory: ScarletSocketServiceFactory,
        type: ScarletSocketServiceFactory.SocketType,
        gson: Gson,
        appMonitor: AppMonitor,
    ): WebSocketRepository<A> =
        WebSocketRepository(ResponseMessageTypeResolver(gson, appMonitor), factory.create(type), ErrorParser())
}
