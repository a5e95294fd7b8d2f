/*
 * Drives the signed-out log-in flow end to end against the local server, and each test first
 * creates its own user or session. Each test starts the auth activity, opens the log-in form and
 * types credentials through the shared signed-out helpers. It then reads the refusal dialog or
 * waits for the main activity to start. The stored secure token checks the outcome: it stays null
 * or empty while a log-in is refused or still waits for a code, and is set once main opens.
 */
package com.ralrotec.ui.account

import app.network.api.UserAccountApi
import com.ralrotec.app.data.prefs.PreferenceValue
import com.ralrotec.data.network.data.otp.ConfirmSetUpOtpRequest
import com.ralrotec.data.network.data.otp.InitSetUpOtpRequest
import com.ralrotec.data.network.data.otp.OtpStatus
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.app
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.component
import com.ralrotec.spine.SpineTestSupport.server
import com.ralrotec.spine.SpineTestSupport.tap
import com.ralrotec.ui.account.SignedOutSupport.await
import com.ralrotec.ui.account.SignedOutSupport.dialogMessage
import com.ralrotec.ui.account.SignedOutSupport.logIn
import com.ralrotec.ui.account.SignedOutSupport.openLogin
import com.ralrotec.ui.account.SignedOutSupport.shown
import com.ralrotec.ui.account.SignedOutSupport.startAuth
import com.ralrotec.ui.account.SignedOutSupport.started
import com.ralrotec.ui.account.SignedOutSupport.startedMain
import com.ralrotec.ui.custom.VoyagerTextInputLayout
import com.ralrotec.ui.login.LoginFragment
import com.ralrotec.ui.security.code.VerificationCodeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The log-in jobs from the program's start: splash, "log in", the user's e-mail and password typed in
 * against the server stand-in. A wrong password and an unknown user are refused with the server's
 * message; the right password opens the main screen; a user with SMS two-step enters the texted code.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {

    @Before
    fun setUp() {
        // Runs before each test, so the app's requests and the server.backend calls below go to
        // the local server.
        SpineTestSupport.useLocalServer()
    }

    /**
     * The session token the app keeps after a log-in; null or empty means no one is signed in,
     * which is what the refusals below check.
     */
    private fun token() = app.preferencesManager.get(PreferenceValue.Secure.Token)

    @Test
    fun login_wrongPasswordRefused_thenTheRightOneOpensMain() {
        // The nanoTime suffix gives each run a fresh address, so it does not clash with users made
        // by other runs.
        val email = "user${System.nanoTime()}@example.com"
        server.backend.createVerifiedUser(email, "Passw0rd!", "1000")
        val auth = startAuth()
        val login = auth.openLogin()

        login.logIn(email, "Wrong-pass-1")
        assertEquals("Invalid email or password", dialogMessage(login))
        assertTrue(token().isNullOrEmpty())

        login.logIn(email, "Passw0rd!")
        // Waits until the auth activity has started main; only then does the token check make
        // sense.
        awaitMain { startedMain(auth) }
        assertTrue(!token().isNullOrEmpty())
    }

    @Test
    fun login_unknownUserRefused_andAMalformedEmailNeverSent() {
        val auth = startAuth()
        val login = auth.openLogin()
        login.logIn("nobody${System.nanoTime()}@example.com", "Passw0rd!")
        // This is the same message as for a wrong password, so the refusal does not tell an
        // unknown address from a bad password.
        assertEquals("Invalid email or password", dialogMessage(login))
        assertTrue(auth.shown() is LoginFragment)

        login.logIn("not-an-email", "Passw0rd!")
        // The malformed address marks only the e-mail field as an error, while the password field
        // is left DEFAULT.
        awaitMain { login.binding!!.emailInput.status == VoyagerTextInputLayout.Status.ERROR }
        assertEquals(VoyagerTextInputLayout.Status.DEFAULT, login.binding!!.passwordInput.status)
        assertTrue(token().isNullOrEmpty())
    }

    @Test
    fun login_twoStepUser_wrongCodeRefused_thenTheTextedCodeOpensMain() {
        // A user who switched SMS two-step on, then signed out.
        SpineTestSupport.signIn()
        val email = app.preferencesManager.get(PreferenceValue.Secure.Email)!!
        val phone = "+15555550100"
        val api = component.retrofit().create(UserAccountApi::class.java)
        // Starts SMS two-step set-up and confirms it with the code the server last sent to the
        // phone, as a user would from the text.
        val pending = api.initOtpSetup(InitSetUpOtpRequest(OtpStatus.Type.SMS, false)).blockingGet()
        api.confirmOtpSetup(pending.pendingRegistrationId, ConfirmSetUpOtpRequest(server.backend.lastCode(phone)!!)).blockingAwait()
        app.preferencesManager.logout()

        val auth = startAuth()
        auth.openLogin().logIn(email, "Passw0rd!")
        // With two-step on, the right password leads to the code screen instead of main, and no
        // token is stored yet.
        val code = auth.await<VerificationCodeFragment>()
        val texted = server.backend.lastCode(phone)!!
        assertTrue(token().isNullOrEmpty())

        // Enters a code sure to differ from the texted one: if the server sent 000000 it types
        // 111111, otherwise 000000.
        code.binding!!.fragmentSecurityVerificationCodeInput.setText(if (texted == "000000") "111111" else "000000")
        tap(code.binding!!.continueButton)
        assertEquals("Verification code is invalid", dialogMessage(code))
        // No activity was started, so the wrong code kept the user on the code screen.
        assertNull(started(auth))

        code.binding!!.fragmentSecurityVerificationCodeInput.setText(texted)
        tap(code.binding!!.continueButton)
        awaitMain { startedMain(auth) }
        assertTrue(!token().isNullOrEmpty())
    }
}
