package com.ralrotec.ui.account

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatSpinner
import com.ralrotec.R
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.server
import com.ralrotec.spine.SpineTestSupport.tap
import com.ralrotec.ui.AuthActivity
import com.ralrotec.ui.account.SignedOutSupport.await
import com.ralrotec.ui.account.SignedOutSupport.dialogMessage
import com.ralrotec.ui.account.SignedOutSupport.logIn
import com.ralrotec.ui.account.SignedOutSupport.openLogin
import com.ralrotec.ui.account.SignedOutSupport.shown
import com.ralrotec.ui.account.SignedOutSupport.startAuth
import com.ralrotec.ui.account.SignedOutSupport.startedMain
import com.ralrotec.ui.account.SignedOutSupport.tapBackArrow
import com.ralrotec.ui.account.SignedOutSupport.tapOnScreen
import com.ralrotec.ui.splash.SplashFragment
import com.ralrotec.ui.confirm.identity.ConfirmIdentityFragment
import com.ralrotec.ui.confirm.identity.ConfirmIdentityScreen
import com.ralrotec.ui.resetpw.fragment.newpw.NewPasswordScreen
import com.ralrotec.ui.splash.SplashScreen
import com.ralrotec.ui.custom.VoyagerTextInputLayout
import com.ralrotec.ui.resetpw.fragment.main.ResetPasswordFragment
import com.ralrotec.ui.resetpw.fragment.newpw.NewPasswordFragment
import com.ralrotec.ui.resetpw.fragment.sent.SentPasswordFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The forgotten-password job from the program's start: the log-in form's "forgot password", the address sent
 * (the sent page's dismiss back at the splash),
 * the link the server mails opened, the identity confirmed (an empty and a wrong SSN refused), the new password's back arrow,
 * a new password set by its strength rules, and the log-in after the restart: the old password refused, the new one opening main.
 */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordJobTest {

    @Before
    fun setUp() {
        SpineTestSupport.useLocalServer()
    }

    /** A new verified user on the server, and the log-in page's forgot-password screen: its e-mail, the activity and the screen. */
    private fun openResetForANewUser(): Triple<String, AuthActivity, View> {
        val email = "user${System.nanoTime()}@example.com"
        server.backend.createVerifiedUser(email, "Passw0rd!", "1000")
        val auth = startAuth()
        auth.openLogin()
        auth.tapOnScreen(R.id.forgotPasswordTextView)
        return Triple(email, auth, auth.await<ResetPasswordFragment>().requireView())
    }

    @Test
    fun forgotPassword_linkConfirmIdentityNewPassword_thenLogInWithIt() {
        val (email, auth, reset) = openResetForANewUser()
        val address = reset.findViewById<VoyagerTextInputLayout>(R.id.emailEditText)
        address.setText("not-an-address")
        tap(reset.findViewById(R.id.resetButton))
        awaitMain { address.status == VoyagerTextInputLayout.Status.ERROR }
        address.setText(email)
        tap(reset.findViewById(R.id.resetButton))
        auth.await<SentPasswordFragment>()
        // Its dismiss goes back to the splash.
        auth.tapOnScreen(R.id.dismissButton)
        awaitMain { shadowOf(auth).peekNextStartedActivity() != null }
        startAuth(shadowOf(auth).nextStartedActivity).await<SplashFragment>()

        // The mail's link opens the app: it asks for the identity first, as the user has an SSN on file.
        val mail = server.backend.outbox.last { it.to == email && it.kind == "password-reset" }.text
        val opened = startAuth(Intent(Intent.ACTION_VIEW, Uri.parse(mail.substring(mail.indexOf("voyager://")))))
        val linked = startAuth(shadowOf(opened).nextStartedActivity)
        val confirm = linked.await<ConfirmIdentityFragment>()
        val lastFour = confirm.requireView().findViewById<EditText>(R.id.fragmentConfirmIdentityInputLastSSN)
        // Continue with the box left empty: the server refuses, as the empty value matches nothing on file.
        tap(confirm.requireView().findViewById(R.id.fragmentConfirmIdentityContinueButton))
        assertEquals("The details do not match our records", dialogMessage(confirm))
        lastFour.setText("1111")
        tap(confirm.requireView().findViewById(R.id.fragmentConfirmIdentityContinueButton))
        assertEquals("The details do not match our records", dialogMessage(confirm))
        lastFour.setText("6789")
        tap(confirm.requireView().findViewById(R.id.fragmentConfirmIdentityContinueButton))
        awaitMain { shadowOf(linked).peekNextStartedActivity() != null }

        // The new password's back arrow returns to the splash; the link's screen opens again.
        val toNewPassword = shadowOf(linked).nextStartedActivity
        val firstTry = startAuth(toNewPassword)
        firstTry.await<NewPasswordFragment>()
        firstTry.tapBackArrow()
        firstTry.await<SplashFragment>()
        val passwordScreen = startAuth(toNewPassword)
        val form = passwordScreen.await<NewPasswordFragment>().requireView()
        val password = form.findViewById<VoyagerTextInputLayout>(R.id.form_password)
        password.setText("abc")
        awaitMain { password.status == VoyagerTextInputLayout.Status.ERROR }
        assertFalse(form.findViewById<View>(R.id.resetButton).isEnabled)
        password.setText("Kq7#mZx2!pRw9t")
        awaitMain { password.status == VoyagerTextInputLayout.Status.SUCCESS }
        tap(form.findViewById(R.id.resetButton))
        awaitMain { shadowOf(passwordScreen).peekNextStartedActivity() != null }

        // The app restarts at the splash; the server takes the new password only.
        val restarted = startAuth(shadowOf(passwordScreen).nextStartedActivity)
        val login = restarted.openLogin()
        login.logIn(email, "Passw0rd!")
        assertEquals("Invalid email or password", dialogMessage(login))
        login.logIn(email, "Kq7#mZx2!pRw9t")
        awaitMain { startedMain(restarted) }
        assertTrue(startedMain(restarted))
    }

    /** The identity check by birthday, typed one key at a time as a keyboard does: the date reads as typed and passes. */
    @Test
    fun identityCheck_aBirthdayTypedKeyByKey_readsAsTypedAndPasses() {
        val (email, auth, reset) = openResetForANewUser()
        reset.findViewById<VoyagerTextInputLayout>(R.id.emailEditText).setText(email)
        tap(reset.findViewById(R.id.resetButton))
        auth.await<SentPasswordFragment>()
        val mail = server.backend.outbox.last { it.to == email && it.kind == "password-reset" }.text
        val opened = startAuth(Intent(Intent.ACTION_VIEW, Uri.parse(mail.substring(mail.indexOf("voyager://")))))
        val linked = startAuth(shadowOf(opened).nextStartedActivity)
        val confirm = linked.await<ConfirmIdentityFragment>().requireView()
        confirm.findViewById<AppCompatSpinner>(R.id.fragmentConfirmIdentityModeSpinner).setSelection(1)
        val birthday = confirm.findViewById<EditText>(R.id.fragmentConfirmIdentityBirthdayEditText)
        awaitMain { birthday.isShown }
        birthday.requestFocus()
        for (key in "04121990") {
            birthday.text.insert(birthday.selectionStart, key.toString())
            awaitMain { true }
        }
        assertEquals("04/12/1990", birthday.text.toString())
        tap(confirm.findViewById(R.id.fragmentConfirmIdentityContinueButton))
        awaitMain { shadowOf(linked).peekNextStartedActivity() != null }
    }

    /** The reset link's forms: with the reset id it opens the new password; without, the identity check; half a link nothing. */
    @Test
    fun resetLink_withTheId_opensTheNewPassword_withoutIt_theIdentityCheck() {
        fun b64(value: String) = Uri.encode(android.util.Base64.encodeToString(value.toByteArray(), android.util.Base64.NO_WRAP))
        fun opens(query: String) = shadowOf(startAuth(Intent(Intent.ACTION_VIEW, Uri.parse("voyager://action?event=reset_password&$query"))))
            .nextStartedActivity?.getSerializableExtra("screen")
        val email = "a@example.com"
        assertEquals(SplashScreen(NewPasswordScreen(email, "t0k", "pwr-1")), opens("email=${b64(email)}&token=${b64("t0k")}&id=${b64("pwr-1")}"))
        assertEquals(SplashScreen(ConfirmIdentityScreen("t0k", email)), opens("email=${b64(email)}&token=${b64("t0k")}"))
        assertEquals(null, opens("email=${b64(email)}"))
    }
}
