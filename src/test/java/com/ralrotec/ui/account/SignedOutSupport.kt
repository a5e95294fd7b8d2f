package com.ralrotec.ui.account

import android.content.Intent
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ralrotec.R
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.shownFragment
import com.ralrotec.spine.SpineTestSupport.tap
import com.ralrotec.ui.AuthActivity
import com.ralrotec.ui.activity.main.MainActivity
import com.ralrotec.ui.dialogs.DefaultSimpleDialog
import com.ralrotec.ui.login.LoginFragment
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
