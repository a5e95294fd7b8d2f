package com.ralrotec.ui.account

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.ralrotec.R
import com.ralrotec.app.data.prefs.PreferenceValue
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.app
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.ui.AuthActivity
import com.ralrotec.ui.custom.VoyagerTextInputLayout
import com.ralrotec.ui.login.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The log-in job from the program's start: splash, the log-in screen, the user's e-mail and
 * password typed in, against the server stand-in; the session the server gives is stored. Also the
 * form's e-mail rule, and the password reset that starts from the form.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {

    @Before
    fun setUp() {
        SpineTestSupport.useLocalServer()
    }

    /** Starts the app's auth screens and taps "log in" on the splash: the log-in form. */
    private lateinit var host: NavHostFragment

    private fun openLogin(): LoginFragment {
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        awaitMain { host.childFragmentManager.fragments.firstOrNull()?.view?.findViewById<View>(R.id.loginButton) != null }
        host.childFragmentManager.fragments.first().requireView().findViewById<View>(R.id.loginButton).performClick()
        awaitMain { host.navController.currentDestination?.id == R.id.loginFragment }

        val login = host.childFragmentManager.fragments.last() as LoginFragment
        awaitMain { login.view != null }
        return login
    }

    @Test
    fun login_withTheUsersCredentials_storesTheSession() {
        val email = "user${System.nanoTime()}@example.com"
        SpineTestSupport.server.backend.createVerifiedUser(email, "Passw0rd!", "1000")

        val form = openLogin().binding!!
        form.emailInput.setText(email)
        form.passwordInput.setText("Passw0rd!")
        form.loginButton.performClick()

        awaitMain { !app.preferencesManager.get(PreferenceValue.Secure.Token).isNullOrEmpty() }
        assertFalse(app.preferencesManager.get(PreferenceValue.Secure.Token).isNullOrEmpty())
    }

    @Test
    fun login_withAMalformedEmail_showsTheEmailErrorAndSendsNothing() {
        val form = openLogin().binding!!
        form.emailInput.setText("not-an-email")
        form.passwordInput.setText("Passw0rd!")
        form.loginButton.performClick()

        awaitMain { form.emailInput.status == VoyagerTextInputLayout.Status.ERROR }
        assertEquals(VoyagerTextInputLayout.Status.DEFAULT, form.passwordInput.status)
        assertTrue(app.preferencesManager.get(PreferenceValue.Secure.Token).isNullOrEmpty())
    }

    @Test
    fun forgotPassword_sendsTheResetCodeAndShowsTheSentPage() {
        val email = "user${System.nanoTime()}@example.com"
        SpineTestSupport.server.backend.createVerifiedUser(email, "Passw0rd!", "1000")

        openLogin().binding!!.forgotPasswordTextView.performClick()
        awaitMain { host.navController.currentDestination?.id == R.id.resetPasswordFragment && host.childFragmentManager.fragments.last().view != null }
        val view = host.childFragmentManager.fragments.last().requireView()
        view.findViewById<VoyagerTextInputLayout>(R.id.emailEditText).setText(email)
        view.findViewById<View>(R.id.resetButton).performClick()
        awaitMain { host.navController.currentDestination?.id == R.id.sentPasswordFragment }
        assertNotNull(SpineTestSupport.server.backend.lastCode(email))
    }
}
