package com.ralrotec.ui.account

import android.view.View
import android.widget.CheckBox
import androidx.navigation.fragment.NavHostFragment
import com.ralrotec.R
import com.ralrotec.app.data.prefs.PreferenceValue
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.app
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.ui.AuthActivity
import com.ralrotec.ui.custom.VoyagerTextInputLayout
import com.ralrotec.ui.registration.RegistrationProcessActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The sign-up job from the program's start: splash, "sign up", the e-mail step filled in against the
 * server stand-in; the account is created, the user signed in and registration goes on with the name.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpJobTest {

    @Before
    fun setUp() {
        SpineTestSupport.useLocalServer()
    }

    @Test
    fun signUp_createsTheAccountAndGoesOnToTheNameStep() {
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val authHost = auth.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        awaitMain { authHost.childFragmentManager.fragments.firstOrNull()?.view?.findViewById<View>(R.id.signUpButton) != null }
        authHost.childFragmentManager.fragments.first().requireView().findViewById<View>(R.id.signUpButton).performClick()
        awaitMain { shadowOf(auth).peekNextStartedActivity() != null }

        val registration = Robolectric.buildActivity(RegistrationProcessActivity::class.java,
            shadowOf(auth).nextStartedActivity).setup().get()
        val host = registration.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        awaitMain { host.childFragmentManager.fragments.lastOrNull()?.view?.findViewById<View>(R.id.form_email) != null }
        val view = host.childFragmentManager.fragments.last().requireView()
        view.findViewById<VoyagerTextInputLayout>(R.id.form_email).setText("new${System.nanoTime()}@example.com")
        view.findViewById<VoyagerTextInputLayout>(R.id.form_password).setText("Kq7#mZx2!pRw9t")
        view.findViewById<CheckBox>(R.id.termsCheckBox).isChecked = true
        view.findViewById<View>(R.id.continueButton).performClick()

        awaitMain { host.navController.currentDestination?.id == R.id.registrationNameFragment }
        assertEquals(R.id.registrationNameFragment, host.navController.currentDestination?.id)
        assertEquals(false, app.preferencesManager.get(PreferenceValue.Secure.Token).isNullOrEmpty())
    }
}
