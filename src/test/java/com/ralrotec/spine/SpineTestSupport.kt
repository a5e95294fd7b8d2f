package com.ralrotec.spine

import android.os.Looper
import app.di.AppComponent
import app.settings.PreferencesUrlStore
import com.ralrotec.App
import com.ralrotec.app.data.prefs.PreferenceValue
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** What the spine's tests share: the app as started, pointed at the local server stand-in. */
object SpineTestSupport {
    val server: StandInServer by lazy { StandInServer.start(0, 0) }

    val app: App get() = RuntimeEnvironment.getApplication() as App

    val component: AppComponent get() = app.generatedComponent() as AppComponent

    /** The app reaches the backend only through its URL setting: point it at the stand-in. */
    fun useLocalServer() {
        val preferences = app.preferencesManager
        val store = PreferencesUrlStore(preferences)
        store.setBaseUrl(server.baseUrl())
        store.setUserSocketUrl(server.userSocketUrl())
        preferences.put(server.pricingSocketUrl(), PreferenceValue.Unsecure.PricingEngineSocketUrl)
    }

    /** Signs a fresh verified user in through the app's own auth repository, stores the session and marks it logged in. */
    fun signIn() {
        val email = "user${System.nanoTime()}@example.com"
        server.backend.createVerifiedUser(email, "Passw0rd!", "1000")
        val auth = component.authRepository().login(email, "Passw0rd!", com.ralrotec.data.network.NetworkModule.CLIENT_ID).blockingGet()
        app.preferencesManager.put(auth.token, PreferenceValue.Secure.Token)
        app.preferencesManager.put(auth.refreshToken, PreferenceValue.Secure.RefreshToken)
        app.preferencesManager.put(email, PreferenceValue.Secure.Email)
        // What the log-in screen's interactor does last: the app's screens see the user as logged in.
        component.authRepository().setAuthStatus(com.ralrotec.data.repository.auth.AuthStatus.LOGGED_IN)
    }

    /** Runs the main looper (and lets background work finish) until [done] holds, for at most 20 s (slow CI machines). */
    fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue("condition not reached in time", done())
    }
}
