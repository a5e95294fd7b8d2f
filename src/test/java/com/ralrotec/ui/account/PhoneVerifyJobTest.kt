/*
 * Sets up a signed-in user with an added, unverified phone, then follows the app from the main
 * activity's account tab into phone verification. Robolectric builds each activity, and the intent
 * the previous activity started is fed into the next one. The flow thus moves from MainActivity to
 * PhoneVerifyActivity and back to MainActivity. The texted codes are read from server.backend by
 * phone number, and the end state is checked through the same Retrofit APIs the app uses.
 */
package com.ralrotec.ui.account

import android.widget.EditText
import app.network.api.PhoneApi
import app.network.api.UserAccountApi
import com.hbb20.CountryCodePicker
import com.ralrotec.R
import com.ralrotec.data.network.data.Phone
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.component
import com.ralrotec.spine.SpineTestSupport.server
import com.ralrotec.spine.SpineTestSupport.shownFragment
import com.ralrotec.spine.SpineTestSupport.tap
import com.ralrotec.spine.SpineTestSupport.tapText
import com.ralrotec.ui.account.SignedOutSupport.dialogMessage
import com.ralrotec.ui.activity.main.MainActivity
import com.ralrotec.ui.nav.VoyagerBottomNavigationView
import com.ralrotec.ui.smsverify.PhoneVerifyActivity
import com.ralrotec.ui.smsverify.phone.VerifyPhoneFragment
import com.ralrotec.ui.smsverify.verify.SmsVerifyFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Phone verification from the signed-in start: a user whose phone is not verified opens a screen that needs it
 * (the profile tab's History), enters a phone, a wrong SMS code is refused, the texted one verifies the phone
 * on the server and the app goes on to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneVerifyJobTest {

    @Before
    fun setUp() {
        SpineTestSupport.useLocalServer()
    }

    @Test
    fun unverifiedPhone_historyAsksForIt_wrongCodeRefused_theTextedCodeVerifies() {
        // A user who put in a new number and never verified it.
        SpineTestSupport.signIn()
        val phones = component.retrofit().create(PhoneApi::class.java)
        // This number is added and left unverified; the end of the test shows the primary phone
        // becomes the one typed on the verify screen instead.
        phones.addPhone(Phone(1, "2025550177")).blockingGet()

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.findViewById<VoyagerBottomNavigationView>(R.id.bottom_navigation)
        // Taps the bottom bar item whose id is R.id.account through its root layout, as a finger
        // would.
        tap(tabs.navigationItems.first { it.id == R.id.account }.binding.rootLayout)
        // A lambda, not a value: the shown fragment is looked up on each call, so each wait sees
        // whichever fragment the nav host shows at that moment.
        val profile = { main.shownFragment(R.id.main_activity_nav_host_fragment)?.view }
        awaitMain { profile()?.let { SpineTestSupport.findText(it, "History") } != null }
        tapText(profile()!!, "History")
        // peekNextStartedActivity leaves the intent in place, so nextStartedActivity on the next
        // line can still take it and hand it to the verify activity.
        awaitMain { shadowOf(main).peekNextStartedActivity() != null }
        val verify = Robolectric.buildActivity(PhoneVerifyActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        awaitMain { (verify.shownFragment(R.id.nav_host_fragment) as? VerifyPhoneFragment)?.view != null }
        var page = verify.shownFragment(R.id.nav_host_fragment)!!
        // The picker is on the US, so the ten digits typed next become +12025550188, the number
        // whose code is read below.
        assertEquals("US", page.requireView().findViewById<CountryCodePicker>(R.id.countryCodePicker).selectedCountryNameCode)
        page.requireView().findViewById<EditText>(R.id.phoneEditText).setText("2025550188")
        tap(page.requireView().findViewById(R.id.continueButton))

        awaitMain { (verify.shownFragment(R.id.nav_host_fragment) as? SmsVerifyFragment)?.view != null }
        page = verify.shownFragment(R.id.nav_host_fragment)!!
        val code = server.backend.lastCode("+12025550188")!!
        val input = page.requireView().findViewById<EditText>(R.id.codeEditText)
        // Picks a code sure to be wrong: 111111 when the server sent 000000, otherwise 000000.
        input.setText(if (code == "000000") "111111" else "000000")
        tap(page.requireView().findViewById(R.id.continueButton))
        assertEquals("Verification code is invalid", dialogMessage(page))

        input.setText(code)
        tap(page.requireView().findViewById(R.id.continueButton))
        awaitMain { shadowOf(verify).peekNextStartedActivity() != null }
        // After the right code the verify activity's next start is the main activity.
        assertEquals(MainActivity::class.java.name, shadowOf(verify).nextStartedActivity.component!!.className)
        // The server now holds the newly typed number as the primary phone, not 2025550177 added
        // at the start.
        assertEquals("2025550188", phones.getPhones().blockingGet().primaryPhone.number)
        val kyc = component.retrofit().create(UserAccountApi::class.java).getKycStatus().blockingGet()
        assertEquals(false, kyc.requiredData!!.phone!!.verification)
    }
}
