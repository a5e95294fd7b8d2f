package com.ralrotec.ui.account

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.network.api.UserProfileApi
import com.dalratix.idplus.scanner.license.LicenseScannerActivity
import com.ralrotec.R
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.app
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.component
import com.ralrotec.spine.SpineTestSupport.server
import com.ralrotec.spine.SpineTestSupport.shownFragment
import com.ralrotec.spine.SpineTestSupport.tap
import com.ralrotec.ui.account.SignedOutSupport.restartIntoRegistration
import com.ralrotec.ui.account.SignedOutSupport.signUpToAddress
import com.ralrotec.ui.custom.VoyagerTextInputLayout
import com.ralrotec.ui.registration.RegistrationProcessActivity
import com.ralrotec.ui.registration.change.ChangeEmailFragment
import com.ralrotec.ui.security.code.VerificationCodeFragment
import com.ralrotec.ui.registration.address.RegistrationAddressFragment
import com.ralrotec.ui.registration.birthday.RegistrationBirthdayFragment
import com.ralrotec.ui.registration.finish.ObbeRioFragment
import com.ralrotec.ui.registration.ssn.RegistrationSsnFragment
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The sign-up job from the program's start: splash, "sign up", then every registration step filled in against
 * the server stand-in (an SSN the form refuses on the way), the finish screen's e-mail step (resend; at the next
 * start, another address confirmed by the texted code; the link mailed there opened), the identity check asking
 * for a document, and its button opening the licence scanner. The server keeps each step's details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp")
class SignUpJobTest {

    @Before
    fun setUp() {
        // Every step below talks to this server, so it is pointed at before anything starts.
        SpineTestSupport.useLocalServer()
    }

    private fun FragmentActivity.shown() = shownFragment(R.id.nav_host_fragment)

    /**
     * Reified so the type check can name T at run time; the view returned belongs to the awaited
     * step, not to whatever showed before it.
     */
    private inline fun <reified T : Fragment> FragmentActivity.awaitStep(): View {
        awaitMain { (shown() as? T)?.view != null }
        return shown()!!.requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @After
    fun tearDown() {
        // Runs even when the test fails partway, which matters because the flag is only set in the
        // middle of the test.
        server.backend.removeFeatureFlag(CHANGE_EMAIL)
    }

    @Test
    fun signUp_everyStepToTheFinishScreen_changedEmail_thenTheDocumentStepOpensTheScanner() {
        // The nano-time suffix gives each run a different address.
        val email = "new${System.nanoTime()}@example.com"
        val registration = signUpToAddress(email, "2025550143")
        // Kept so the wait after the resend below can tell the new code from this one: it ends
        // only once the phone's last code differs.
        val texted = server.backend.lastCode("+12025550143")

        var view = registration.awaitStep<RegistrationAddressFragment>()
        view.findViewById<EditText>(R.id.addressEditText).setText("12 Main Street")
        view.findViewById<VoyagerTextInputLayout>(R.id.form_city).setText("Springfield")
        view.findViewById<VoyagerTextInputLayout>(R.id.form_postal_code).setText("62701")
        val states = view.findViewById<AppCompatSpinner>(R.id.fragmentRegistrationAddressStateSpinner)
        // Selects the first state whose label contains "IL"; if none does, first throws and the
        // test fails here.
        states.setSelection((0 until states.adapter.count).first { states.adapter.getItem(it).toString().contains("IL") })
        tap(view.findViewById(R.id.confirmButton))

        view = registration.awaitStep<RegistrationBirthdayFragment>()
        // Typed as digits, month then day then year: "04121990" is read back at the end as
        // 1990-04-12.
        view.findViewById<EditText>(R.id.birthdayEditText).setText("04121990")
        tap(view.findViewById(R.id.confirmButton))

        // A run of digits is refused on the form; a real number goes on.
        view = registration.awaitStep<RegistrationSsnFragment>()
        val ssn = view.findViewById<EditText>(R.id.ssnEditText)
        ssn.setText("123456789")
        assertTrue(view.findViewById<View>(R.id.tv_invalid_ssn).isShown)
        assertFalse(view.findViewById<View>(R.id.confirmButton).isEnabled)
        // Its last four digits, 4321, are what the server gives back masked in the final check.
        ssn.setText("219094321")
        assertFalse(view.findViewById<View>(R.id.tv_invalid_ssn).isShown)
        tap(view.findViewById(R.id.confirmButton))

        // The finish screen asks for the e-mail, and sends it again.
        view = registration.awaitStep<ObbeRioFragment>()
        awaitMain { view.text(R.id.primaryButton) == app.getString(R.string.open_mail_app) }
        assertEquals(app.getString(R.string.resend_email), view.text(R.id.secondaryButton))
        // Counts what is already sent to this address, so the resend is proven by the count rising
        // rather than by any mail existing.
        val mails = server.backend.outbox.count { it.to == email }
        tap(view.findViewById(R.id.secondaryButton))
        awaitMain { server.backend.outbox.count { it.to == email } > mails }

        // The app's next start with the change-of-address flag on: the finish screen offers another address,
        // which the texted code confirms.
        server.backend.setFeatureFlag(CHANGE_EMAIL, "true")
        // The flag is set before this restart so the new start reads it.
        val resumed = restartIntoRegistration()
        view = resumed.awaitStep<ObbeRioFragment>()
        awaitMain { view.text(R.id.optionalButton) == app.getString(R.string.registration_screen_email_incorrect_action) }
        assertTrue(view.findViewById<View>(R.id.incorrectEmail).isShown)
        assertEquals(app.getString(R.string.registration_screen_email_incorrect), view.text(R.id.incorrectEmail))
        tap(view.findViewById(R.id.optionalButton))
        awaitMain { shadowOf(resumed).peekNextStartedActivity() != null }
        // The optional button starts another activity rather than moving inside this graph; the
        // test builds it from the intent Robolectric recorded.
        val change = Robolectric.buildActivity(RegistrationProcessActivity::class.java, shadowOf(resumed).nextStartedActivity).setup().get()
        view = change.awaitStep<ChangeEmailFragment>()
        val newEmail = "renamed${System.nanoTime()}@example.com"
        view.findViewById<VoyagerTextInputLayout>(R.id.newEmailTextInputLayout).setText(newEmail)
        // The same strong password that signUpToAddress gave the account.
        view.findViewById<VoyagerTextInputLayout>(R.id.passwordInputLayout).setText("Kq7#mZx2!pRw9t")
        tap(view.findViewById(R.id.continueButton))
        // The fragment itself is needed here, not just its view, to reach its binding.
        val code = change.run { awaitStep<VerificationCodeFragment>(); shown() as VerificationCodeFragment }
        tap(code.binding!!.resendCodeView)
        awaitMain { server.backend.lastCode("+12025550143") != texted }
        code.binding!!.fragmentSecurityVerificationCodeInput.setText(server.backend.lastCode("+12025550143"))
        tap(code.binding!!.continueButton)
        view = change.awaitStep<ObbeRioFragment>()
        awaitMain { view.text(R.id.secondaryButton) == app.getString(R.string.resend_email) }

        // The link mailed to the new address, opened in a browser.
        val mail = server.backend.outbox.last { it.to == newEmail }.text
        // indexOf finds "/confirm/" and the +1 drops its leading slash, so a mail holding
        // ".../confirm/abc" gives "confirm/abc", joined to the base URL as the other server calls
        // here join "api/...". Reading the bytes makes the GET; the body is not checked.
        java.net.URL(server.baseUrl() + mail.substring(mail.indexOf("/confirm/") + 1)).openStream().use { it.readBytes() }
        awaitMain { view.text(R.id.subTitle) == app.getString(R.string.registration_screen_account_pending_title) }

        // The server's identity check asks for a document: the licence scanner opens.
        server.backend.tick()
        // One backend tick moves the identity check on until it asks for a document.
        awaitMain { view.text(R.id.subTitle) == app.getString(R.string.identity_verification_requested) }
        tap(view.findViewById(R.id.primaryButton))
        // The scanner is started for a result, so only started-for-result intents are looked at.
        awaitMain { shadowOf(change).peekNextStartedActivityForResult() != null }
        assertEquals(LicenseScannerActivity::class.java.name, shadowOf(change).nextStartedActivityForResult.intent.component!!.className)

        val info = component.retrofit().create(UserProfileApi::class.java).getPersonalInfo().blockingGet()
        // The server gives the SSN back masked to its last four digits.
        assertEquals("Jamie Rivera *****4321", "${info.firstName} ${info.lastName} ${info.ssn}")
        // Formatted in UTC so the date reads the same in any zone the test machine uses.
        assertEquals("1990-04-12", SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(info.dateOfBirth!!))
    }

    companion object {
        /**
         * The name under which the backend holds the flag; setFeatureFlag and removeFeatureFlag
         * both take it.
         */
        const val CHANGE_EMAIL = "android_enable_change_email_onboarding"
    }
}
