package com.ralrotec.ui.account

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.hbb20.CountryCodePicker
import app.network.api.UserProfileApi
import com.ralrotec.R
import com.ralrotec.flags.FlagTestSupport
import com.ralrotec.app.data.prefs.PreferenceValue
import com.ralrotec.spine.SpineTestSupport.app
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.component
import com.ralrotec.spine.SpineTestSupport.server
import com.ralrotec.spine.SpineTestSupport.shownFragment
import com.ralrotec.spine.SpineTestSupport.tap
import com.ralrotec.ui.AuthActivity
import com.ralrotec.ui.activity.main.MainActivity
import com.ralrotec.ui.dialogs.DefaultSimpleDialog
import com.ralrotec.ui.custom.VoyagerTextInputLayout
import com.ralrotec.ui.login.LoginFragment
import com.ralrotec.ui.registration.RegistrationProcessActivity
import com.ralrotec.ui.registration.address.RegistrationAddressFragment
import com.ralrotec.ui.registration.name.RegistrationNameFragment
import com.ralrotec.ui.registration.phone.RegistrationPhoneFragment
import com.ralrotec.ui.registration.verify.RegistrationVerifyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What the signed-out jobs' tests share: the auth screens as a user taps through them. */
object SignedOutSupport {

    /** Starts AuthActivity (with [intent], as a link or a restart opens it). */
    fun startAuth(intent: Intent? = null): AuthActivity =
        (if (intent == null) Robolectric.buildActivity(AuthActivity::class.java) else Robolectric.buildActivity(AuthActivity::class.java, intent))
            .setup().get()

    /** The fragment the auth graph shows now. */
    fun FragmentActivity.shown(): Fragment? = shownFragment(R.id.nav_host_fragment)

    /** Waits for the auth graph to show a [T] with its view, and gives it. */
    inline fun <reified T : Fragment> FragmentActivity.await(): T {
        awaitMain { (shown() as? T)?.view != null }
        return shown() as T
    }

    /** Taps the view [id] of the screen shown now, once it is there. */
    fun FragmentActivity.tapOnScreen(id: Int) {
        awaitMain { shown()?.view?.findViewById<View>(id) != null }
        tap(shown()!!.requireView().findViewById(id))
    }

    /** Taps the back arrow of the shown screen's toolbar. */
    fun FragmentActivity.tapBackArrow() {
        val toolbar = shown()!!.requireView().findViewById<Toolbar>(R.id.toolbar)
        tap((0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton })
    }

    /** Taps "log in" on the splash: the log-in form. */
    fun AuthActivity.openLogin(): LoginFragment {
        tapOnScreen(R.id.loginButton)
        return await()
    }

    fun LoginFragment.logIn(email: String, password: String) {
        binding!!.emailInput.setText(email)
        binding!!.passwordInput.setText(password)
        tap(binding!!.loginButton)
    }

    /**
     * Sign-up from the splash to the address step, as a new user taps through: [email] and a strong password with the
     * terms, the name Jamie Rivera, the US [phone] (the picker starts on the United States) and the code texted to it.
     * Gives the registration activity, showing the address step.
     */
    fun signUpToAddress(email: String, phone: String): RegistrationProcessActivity {
        val auth = startAuth()
        auth.tapOnScreen(R.id.signUpButton)
        awaitMain { shadowOf(auth).peekNextStartedActivity() != null }
        val registration = Robolectric.buildActivity(RegistrationProcessActivity::class.java, shadowOf(auth).nextStartedActivity).setup().get()
        awaitMain { registration.shown()?.view?.findViewById<View>(R.id.form_email) != null }
        var view = registration.shown()!!.requireView()
        view.findViewById<VoyagerTextInputLayout>(R.id.form_email).setText(email)
        // The password's strength under the field reads on the page: a weak one's warning, then the strong one's.
        val password = view.findViewById<VoyagerTextInputLayout>(R.id.form_password)
        for ((typed, status) in listOf("correcthorse" to VoyagerTextInputLayout.Status.WARNING, "Kq7#mZx2!pRw9t" to VoyagerTextInputLayout.Status.SUCCESS)) {
            password.setText(typed)
            awaitMain { password.status == status }
            com.ralrotec.ui.markets.MarketsTestSupport.assertReadable(password.getChildAt(2))
        }
        tap(view.findViewById<CheckBox>(R.id.termsCheckBox))
        tap(view.findViewById(R.id.continueButton))

        view = registration.await<RegistrationNameFragment>().requireView()
        assertFalse(app.preferencesManager.get(PreferenceValue.Secure.Token).isNullOrEmpty())
        view.findViewById<VoyagerTextInputLayout>(R.id.form_name).setText("Jamie")
        view.findViewById<VoyagerTextInputLayout>(R.id.form_last_name).setText("Rivera")
        tap(view.findViewById(R.id.continueButton))

        view = registration.await<RegistrationPhoneFragment>().requireView()
        assertEquals("US", view.findViewById<CountryCodePicker>(R.id.countryCodePicker).selectedCountryNameCode)
        view.findViewById<EditText>(R.id.phoneEditText).setText(phone)
        tap(view.findViewById(R.id.continueButton))

        view = registration.await<RegistrationVerifyFragment>().requireView()
        awaitMain { server.backend.lastCode("+1$phone") != null }
        view.findViewById<EditText>(R.id.codeEditText).setText(server.backend.lastCode("+1$phone"))
        tap(view.findViewById(R.id.continueButton))
        registration.await<RegistrationAddressFragment>()
        return registration
    }

    /**
     * The app's next start for the signed-up user, with the flags the server holds then: the splash opens the main
     * screen, which sends the unfinished registration on at its step. Gives that registration activity (focused).
     */
    fun restartIntoRegistration(): RegistrationProcessActivity {
        FlagTestSupport.restartRemembering(component.retrofit().create(UserProfileApi::class.java).getPersonalInfo().blockingGet().userID!!)
        val auth = startAuth()
        awaitMain { shadowOf(auth).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(auth).nextStartedActivity).setup().get()
        awaitMain { shadowOf(main).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(RegistrationProcessActivity::class.java, shadowOf(main).nextStartedActivity).setup()
            .windowFocusChanged(true).get()
    }

    /** The message of the error dialog that [fragment] shows, once it is there; the dialog is then closed. */
    fun dialogMessage(fragment: Fragment): String {
        val dialog = { fragment.childFragmentManager.fragments.filterIsInstance<DefaultSimpleDialog>().lastOrNull() }
        awaitMain { dialog()?.view != null }
        val message = dialog()!!.requireView().findViewById<TextView>(R.id.layoutCoreDialogDescription).text.toString()
        dialog()!!.dismissNow()
        return message
    }

    /** The activity that [activity] started, or null. */
    fun started(activity: FragmentActivity): String? = shadowOf(activity).peekNextStartedActivity()?.component?.className

    fun startedMain(activity: FragmentActivity) = started(activity) == MainActivity::class.java.name
}
