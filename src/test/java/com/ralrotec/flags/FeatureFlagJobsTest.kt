package com.ralrotec.flags

import com.ralrotec.R
import com.ralrotec.app.data.prefs.PreferenceValue
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.navController
import com.ralrotec.spine.SpineTestSupport.server
import com.ralrotec.spine.SpineTestSupport.shownFragment
import com.ralrotec.spine.SpineTestSupport.tap
import com.ralrotec.ui.activity.main.MainActivity
import com.ralrotec.ui.AuthActivity
import com.ralrotec.ui.debit.registration.register.DebitRegisterForCardScreen
import com.ralrotec.ui.nav.VoyagerBottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.Backend

/**
 * Feature flags from the server stand-in: the app reads them when it starts for a user it remembers, so each test
 * signs a user in, sets the server's flags, starts the app again and taps through.
 */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagJobsTest {

    @After
    fun tearDown() {
        server.backend.removeFeatureFlag(DEBIT_REGISTRATION)
    }

    @Test
    fun debitRegistrationFlagOn_theDebitTabOfACardReadyUserOpensCardRegistration() {
        server.backend.setFeatureFlag(DEBIT_REGISTRATION, "true")
        val main = startRememberedUserWithCardReady()

        assertEquals(false, debitTab(main).isPreRegistration)
    }

    @Test
    fun debitRegistrationFlagUnset_theDebitTabOfACardReadyUserOpensPreRegistration() {
        val main = startRememberedUserWithCardReady()

        assertEquals(true, debitTab(main).isPreRegistration)
    }

    /** A signed-in user whose card state on the server is REGISTRATION_READY, then the app's next start, to the main screen. */
    private fun startRememberedUserWithCardReady(): MainActivity {
        SpineTestSupport.useLocalServer()
        val id = SpineTestSupport.signIn()
        val token = SpineTestSupport.app.preferencesManager.get(PreferenceValue.Secure.Token)
        // Each access request moves the card state on: pre-registered, then REGISTRATION_READY.
        repeat(2) {
            server.backend.handle(
                Backend.Request("POST", "/api/v1/debit-cards/access", emptyMap(), mapOf("authorization" to "Bearer $token"), ByteArray(0))
            )
        }
        FlagTestSupport.restartRemembering(id)
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        awaitMain { shadowOf(auth).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(auth).nextStartedActivity).setup().get()
    }

    /** Taps the debit tab and gives the screen it opens. */
    private fun debitTab(main: MainActivity): DebitRegisterForCardScreen {
        val tabs = main.findViewById<VoyagerBottomNavigationView>(R.id.bottom_navigation)
        tap(tabs.navigationItems.first { it.id == R.id.debit }.binding.rootLayout)
        val nav = main.navController(R.id.main_activity_nav_host_fragment)
        awaitMain { nav.currentDestination?.id == R.id.registerForCardFragment }
        return main.shownFragment(R.id.main_activity_nav_host_fragment)!!.requireArguments().get("screen") as DebitRegisterForCardScreen
    }

    companion object {
        const val DEBIT_REGISTRATION = "android_enable_debit_registration"
    }
}
