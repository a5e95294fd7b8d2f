package com.ralrotec.ui.account

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ralrotec.ui.dialogs.DefaultSimpleDialog
import androidx.fragment.app.Fragment
import com.ralrotec.R
import com.ralrotec.app.data.prefs.PreferenceValue
import com.ralrotec.data.network.data.otp.ConfirmSetUpOtpRequest
import com.ralrotec.data.network.data.otp.InitSetUpOtpRequest
import com.ralrotec.data.network.data.otp.OtpStatus
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.app
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.component
import com.ralrotec.spine.SpineTestSupport.findText
import com.ralrotec.spine.SpineTestSupport.server
import com.ralrotec.spine.SpineTestSupport.shownFragment
import com.ralrotec.spine.SpineTestSupport.tap
import com.ralrotec.ui.AuthActivity
import com.ralrotec.ui.activity.main.MainActivity
import com.ralrotec.ui.custom.VoyagerTextInputLayout
import com.ralrotec.ui.login.LoginFragment
import com.ralrotec.ui.security.code.VerificationCodeFragment
import app.network.api.UserAccountApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The log-in jobs from the program's start: splash, "log in", the user's e-mail and password typed in
 * against the server stand-in. A wrong password and an unknown user are refused with the server's
 * message; the right password opens the main screen; a user with SMS two-step enters the texted code.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {

    private lateinit var auth: AuthActivity

    @Before
    fun setUp() {
        SpineTestSupport.useLocalServer()
    }

    /** Starts the app's auth screens and taps "log in" on the splash: the log-in form. */
    private fun openLogin(): LoginFragment {
        auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        awaitMain { auth.shownFragment(R.id.nav_host_fragment)?.view?.findViewById<View>(R.id.loginButton) != null }
        tap(auth.shownFragment(R.id.nav_host_fragment)!!.requireView().findViewById(R.id.loginButton))
        awaitMain { (auth.shownFragment(R.id.nav_host_fragment) as? LoginFragment)?.view != null }
        return auth.shownFragment(R.id.nav_host_fragment) as LoginFragment
    }

    private fun LoginFragment.logIn(email: String, password: String) {
        binding!!.emailInput.setText(email)
        binding!!.passwordInput.setText(password)
        tap(binding!!.loginButton)
    }

    /** The message of the dialog that [fragment] shows, once it is on screen. */
    /** The message of the error dialog that [fragment] shows, once it is there. */
    private fun dialogMessage(fragment: Fragment): String {
        val dialog = { fragment.childFragmentManager.fragments.filterIsInstance<DefaultSimpleDialog>().lastOrNull()?.view }
        awaitMain { dialog() != null }
        return dialog()!!.findViewById<TextView>(R.id.layoutCoreDialogDescription).text.toString()
    }

    private fun startedMain() = shadowOf(auth).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name

    @Test
    fun login_wrongPasswordRefused_thenTheRightOneOpensMain() {
        val email = "user${System.nanoTime()}@example.com"
        server.backend.createVerifiedUser(email, "Passw0rd!", "1000")
        val login = openLogin()

        login.logIn(email, "Wrong-pass-1")
        assertEquals("Invalid email or password", dialogMessage(login))
        assertTrue(app.preferencesManager.get(PreferenceValue.Secure.Token).isNullOrEmpty())
        login.childFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissNow() }

        login.logIn(email, "Passw0rd!")
        awaitMain { startedMain() }
        assertTrue(!app.preferencesManager.get(PreferenceValue.Secure.Token).isNullOrEmpty())
    }

    @Test
    fun login_unknownUser_isRefused() {
        val login = openLogin()
        login.logIn("nobody${System.nanoTime()}@example.com", "Passw0rd!")
        assertEquals("Invalid email or password", dialogMessage(login))
        assertTrue(auth.shownFragment(R.id.nav_host_fragment) is LoginFragment)
    }

    @Test
    fun login_withAMalformedEmail_showsTheEmailErrorAndSendsNothing() {
        val form = openLogin().binding!!
        form.emailInput.setText("not-an-email")
        form.passwordInput.setText("Passw0rd!")
        tap(form.loginButton)

        awaitMain { form.emailInput.status == VoyagerTextInputLayout.Status.ERROR }
        assertEquals(VoyagerTextInputLayout.Status.DEFAULT, form.passwordInput.status)
        assertTrue(app.preferencesManager.get(PreferenceValue.Secure.Token).isNullOrEmpty())
    }

    @Test
    fun login_twoStepUser_wrongCodeRefused_thenTheTextedCodeOpensMain() {
        // A user who switched SMS two-step on, then signed out.
        SpineTestSupport.signIn()
        val email = app.preferencesManager.get(PreferenceValue.Secure.Email)!!
        val phone = "+15555550100"
        val api = component.retrofit().create(UserAccountApi::class.java)
        val pending = api.initOtpSetup(InitSetUpOtpRequest(OtpStatus.Type.SMS, false)).blockingGet()
        api.confirmOtpSetup(pending.pendingRegistrationId, ConfirmSetUpOtpRequest(server.backend.lastCode(phone)!!)).blockingAwait()
        app.preferencesManager.logout()

        openLogin().logIn(email, "Passw0rd!")
        awaitMain { (auth.shownFragment(R.id.nav_host_fragment) as? VerificationCodeFragment)?.binding != null }
        val code = auth.shownFragment(R.id.nav_host_fragment) as VerificationCodeFragment
        val texted = server.backend.lastCode(phone)!!

        code.binding!!.fragmentSecurityVerificationCodeInput.setText(if (texted == "000000") "111111" else "000000")
        tap(code.binding!!.continueButton)
        assertEquals("Verification code is invalid", dialogMessage(code))
        assertNull(shadowOf(auth).peekNextStartedActivity())
        code.childFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissNow() }

        code.binding!!.fragmentSecurityVerificationCodeInput.setText(texted)
        tap(code.binding!!.continueButton)
        awaitMain { startedMain() }
        assertTrue(!app.preferencesManager.get(PreferenceValue.Secure.Token).isNullOrEmpty())
    }
}
