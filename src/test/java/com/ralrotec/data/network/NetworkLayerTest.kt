/*
 * Runs the network classes that NetworkModule provides against a server started once for the whole
 * class, checking token refresh, the mapping of error bodies, a truncated response and socket
 * message handling. Each setUp points fresh preferences at that server; signedRetrofit builds the
 * full signed chain on those preferences, and logIn fills the tokens that chain reads. Tests shape
 * the server's answers through server.backend before each call, for example a token lifetime of
 * zero to get a token that is already expired.
 */
package com.ralrotec.data.network

import android.app.Application
import app.analytics.AnalyticsModule2
import app.analytics.ErrorEvent2
import app.auth.Result2
import app.core.AuthInterceptor
import app.monitor.AppMonitor
import app.network.api.OrderApi
import app.network.api.PriceApi
import app.network.api.UserAccountApi
import app.settings.PreferencesUrlStore
import app.settings.ServerUrls
import app.settings.UrlDefaults
import app.ui.support.CrashLogger
import com.ralrotec.app.data.prefs.PreferenceValue
import com.ralrotec.app.data.prefs.PreferencesManager
import com.ralrotec.app.data.prefs.PreferencesManagerImpl
import com.ralrotec.app.data.prefs.UnsecurePreferences
import com.ralrotec.data.network.data.AccountVerificationStatus
import com.ralrotec.data.network.data.AuthRequest
import com.ralrotec.data.network.data.OrderInfo
import com.ralrotec.data.network.data.PlaceOrder
import com.ralrotec.data.network.data.repository.PriceRepositoryImpl
import com.ralrotec.data.network.data.socket.PriceAction
import com.ralrotec.data.network.data.socket.ConnectionStatus
import com.ralrotec.data.network.data.socket.ResponseMessageTypeResolver
import com.ralrotec.data.network.data.socket.ScarletSocketServiceFactory
import com.ralrotec.data.network.data.socket.model.PriceLive
import com.ralrotec.data.network.data.socket.model.Unknown
import com.ralrotec.model.exception.AbsentMessageTypeException
import com.ralrotec.model.exception.ApiException
import com.ralrotec.model.exception.ApplicationException
import auth.AuthRepository
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread
import kotlinx.coroutines.MainScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import pc.TransferAssetsUseCase
import rx.events.DisposableRegistry
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.StandInServer

/**
 * The data layer's network rules against the server stand-in, through the classes as NetworkModule joins them:
 * the bearer token and its refresh, the mapping of error responses, and the sockets' message parsing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkLayerTest {
    companion object {
        /**
         * Shared by every test in the class, so users created by one test stay on the server; each
         * test that creates a user uses its own email address.
         */
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Prices move (and are pushed to subscribers) every 200 ms.
            server = StandInServer.start(0, 200)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    /**
     * Accepts every report and does nothing, so errors the classes report to it never fail a test;
     * only thrown exceptions and returned values are checked.
     */
    private val monitor = object : AppMonitor {
        override fun onStarted() {}
        override fun onError(event: ErrorEvent2?, e: Exception?) {}
        override fun onResult(event: ErrorEvent2?) {}
        override fun onEvent(category: String?, event: String?) {}
    }
    // Analytics is not under test: every call is accepted and answers nothing.
    private val analytics = Proxy.newProxyInstance(
        AnalyticsModule2::class.java.classLoader, arrayOf(AnalyticsModule2::class.java)
    ) { _, _, _ -> null } as AnalyticsModule2
    private val crashLogger = object : CrashLogger {
        override fun getDaysSinceLastCrash(): Int = 0
        override fun log(message: String?) {}
        override fun recordException(throwable: Throwable?) {}
    }

    private lateinit var preferences: PreferencesManager
    private lateinit var urls: ServerUrls

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        preferences = PreferencesManagerImpl(null, UnsecurePreferences(context), UnsecurePreferences(context), monitor)
        // The app reaches the backend only through its URL setting.
        val store = PreferencesUrlStore(preferences)
        store.setBaseUrl(server.baseUrl())
        store.setUserSocketUrl(server.userSocketUrl())
        // The pricing socket URL is written straight to its preference key rather than through the
        // URL store.
        preferences.put(server.pricingSocketUrl(), PreferenceValue.Unsecure.PricingEngineSocketUrl)
        // Every default throws when read, so a URL missing from the preferences ends the test with
        // "no default" instead of quietly reaching another host.
        urls = NetworkModule.provideServerUrls(preferences, object : UrlDefaults {
            override fun getDefaultBaseUrl() = error("no default")
            override fun getDefaultUserSocketUrl() = error("no default")
            override fun getDefaultPricingSocketUrl() = error("no default")
        })
    }

    /**
     * Builds the chain the app uses for signed calls: the base client, the auth API on it, the
     * refreshing authenticator, the authorized client that adds the stored token, then Retrofit.
     * Each call builds a new chain.
     */
    private fun signedRetrofit(): retrofit2.Retrofit {
        val base = NetworkModule.provideBaseClient()
        val authApi = NetworkModule.provideAuthApi(base, analytics, urls)
        // The authenticator reaches only clearSession(): the revoke and the log-out steps are not under test here.
        val noAuthRepository = Proxy.newProxyInstance(
            AuthRepository::class.java.classLoader, arrayOf(AuthRepository::class.java)
        ) { _, _, _ -> null } as AuthRepository
        // The throwing lambda marks a dependency the authenticator must not call; reaching it
        // fails the test.
        val sessionStore = TransferAssetsUseCase(noAuthRepository, { error("not reached") }, preferences,
            { emptyList() }, DisposableRegistry(), MainScope())
        val authenticator = NetworkModule.provideTokenAuthenticator(
            authApi, preferences, sessionStore, RuntimeEnvironment.getApplication(), crashLogger, monitor
        )
        val client = NetworkModule.provideAuthorizedClient(base, AuthInterceptor(preferences), authenticator)
        return NetworkModule.provideRetrofit(NetworkModule.provideRetrofitFactory(client, analytics), urls)
    }

    /**
     * Takes tokens through the unsigned base client and stores both in the preferences the signed
     * chain is built on; blockingGet throws if the server refuses the email or password.
     */
    private fun logIn(email: String, password: String) {
        val authApi = NetworkModule.provideAuthApi(NetworkModule.provideBaseClient(), analytics, urls)
        val auth = authApi.requestToken(AuthRequest(email, password, null, NetworkModule.CLIENT_ID)).blockingGet()
        preferences.put(auth.token, PreferenceValue.Secure.Token)
        preferences.put(auth.refreshToken, PreferenceValue.Secure.RefreshToken)
    }

    @Test
    fun expiredTokenIsRefreshedOnceAndTheCallRetried() {
        server.backend.createVerifiedUser("refresh@example.com", "password-1", "100")
        // A lifetime of 0 makes the token issued at log-in expired from the start; it goes back to
        // 3600 before the call so the refreshed token stays valid.
        server.backend.setTokenLifetimeSeconds(0)
        logIn("refresh@example.com", "password-1")
        val expired = preferences.get(PreferenceValue.Secure.Token)
        server.backend.setTokenLifetimeSeconds(3600)

        // Expected path: the expired token is refused, the authenticator refreshes and the call is
        // retried, so blockingGet returns the status instead of throwing.
        val kyc = signedRetrofit().create(UserAccountApi::class.java).getKycStatus().blockingGet()

        assertEquals(AccountVerificationStatus.APPROVED, kyc.accountVerificationStatus)
        assertNotEquals(expired, preferences.get(PreferenceValue.Secure.Token))
    }

    @Test
    fun refusedRefreshEndsTheSession() {
        server.backend.createVerifiedUser("revoked@example.com", "password-1", "100")
        server.backend.setTokenLifetimeSeconds(0)
        logIn("revoked@example.com", "password-1")
        server.backend.setTokenLifetimeSeconds(3600)
        // A refresh token the server does not know, so the authenticator's refresh is refused.
        preferences.put("not-a-refresh-token", PreferenceValue.Secure.RefreshToken)

        try {
            signedRetrofit().create(UserAccountApi::class.java).getKycStatus().blockingGet()
            fail("a call with a dead session must fail")
        } catch (e: ApiException) {
            assertEquals(401, e.responseCode)
        }
        // An ended session leaves the token stored as an empty string, not removed.
        assertEquals("", preferences.get(PreferenceValue.Secure.Token))
    }

    @Test
    fun errorResponsesCarryTheBackendsCodeAndMessage() = runBlocking {
        // A cash balance of 50 against an order worth 5000 is what produces the 422 below.
        server.backend.createVerifiedUser("errors@example.com", "password-1", "50")
        logIn("errors@example.com", "password-1")
        val retrofit = signedRetrofit()

        try {
            retrofit.create(OrderApi::class.java).placeOrder(
                PlaceOrder("BTC/USD", OrderInfo.Side.BUY, OrderInfo.Type.MARKET, totalValue = "5000")
            ).blockingGet()
            fail("an order over the cash balance must fail")
        } catch (e: ApiException) {
            assertEquals(422, e.responseCode)
            assertEquals("Insufficient funds", e.message)
        }
        // getPrice is called without blockingGet inside runBlocking and answers a Result2: an
        // unknown symbol is an Error wrapping an ApiException with 404, a known one a Success.
        val missing = retrofit.create(PriceApi::class.java).getPrice("NOPE", "USD")
        assertEquals(404, ((missing as Result2.Error).exception as ApiException).responseCode)
        val price = retrofit.create(PriceApi::class.java).getPrice("BTC", "USD")
        assertEquals("BTC/USD", (price as Result2.Success).data.pairSymbol)
    }

    @Test
    fun aResponseCutOffByTheServerFailsTheCall() {
        // A server that sends the headers and the start of the body, then closes the connection.
        val cutting = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        // Serves one connection: reads the request once, writes a 200 header with no
        // Content-Length and the start of a JSON object, then closes as use returns. With no
        // length the body ends at the close, mid-object.
        thread {
            cutting.accept().use {
                it.getInputStream().read(ByteArray(8192))
                it.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\n\r\n{\"status\":".toByteArray())
            }
        }
        // The unsigned client is enough here; the port is whichever free one the socket bound to
        // port 0 received.
        val api = NetworkModule.provideRetrofitFactory(NetworkModule.provideBaseClient(), analytics)
            .buildRetrofit("http://127.0.0.1:${cutting.localPort}/").create(UserAccountApi::class.java)

        try {
            api.getKycStatus().blockingGet()
            fail("a cut-off response must fail the call")
        } catch (e: ApplicationException) {
            // expected
        } finally {
            // Closed in finally so a failed assertion does not leave the port bound.
            cutting.close()
        }
    }

    @Test
    fun anErrorEntryWithoutAMessageAddsNoSeparatorToTheShownText() {
        // Three entries, only the middle one with a message: the expected text is exactly that
        // message, with no separator left by the two entries without one.
        val body = """{"errors":[{"code":1001},{"code":1002,"message":"Insufficient funds"},{"code":1003}]}"""
            .toResponseBody("application/json".toMediaType())
        val error = app.inject.ApiErrorParser.parseApiException(retrofit2.Response.error<Any>(422, body))
        assertEquals("Insufficient funds", error!!.message)
    }

    @Test
    fun priceUpdatesFlowForTheSymbolsSubscribed() = runBlocking {
        // Same builder, Gson and base client as the app, with socket URLs from the urls built in
        // setUp.
        val factory = NetworkModule.provideSocketServiceFactory(
            NetworkModule.provideScarletBuilder(NetworkModule.provideGson()), NetworkModule.provideBaseClient(), urls
        )
        val socket = NetworkModule.provideWebSocketRepository<PriceAction>(
            factory, ScarletSocketServiceFactory.SocketType.Prices, NetworkModule.provideGson(), monitor
        )
        val prices = PriceRepositoryImpl(socket, signedRetrofit().create(PriceApi::class.java))

        // The socket connects as the service is made; the screens subscribe once it is up, and the
        // next price move reaches them.
        val price = withTimeout(20_000) {
            // Polls every 50 ms until the server counts an open prices socket; the 20 s timeout
            // above ends the test with a TimeoutCancellationException if it never connects.
            while (server.openSockets("prices") == 0) delay(50)
            // Waits a little longer than one 200 ms price move before subscribing.
            delay(300)
            prices.subscribeToPriceUpdates(listOf("ETH")).first()
        }

        assertEquals("ETH/USD", price.pairSymbol)
        assertTrue(price.ask > price.bid)
        assertSame(ConnectionStatus.Opened, socket.lastStatus)
    }

    @Test
    fun socketMessagesResolveByTheirType() {
        val resolver = ResponseMessageTypeResolver(NetworkModule.provideGson(), monitor)
        // A message type the resolver does not know is not an error: it maps to the Unknown
        // object, checked by identity.
        assertSame(Unknown, resolver.resolve("""{"msg_type":"something_new"}"""))
        try {
            // A message with no msg_type field at all is refused rather than treated as Unknown.
            resolver.resolve("""{"channel":"price"}""")
            fail("a message without msg_type must be refused")
        } catch (e: AbsentMessageTypeException) {
            // expected
        }
    }
}
