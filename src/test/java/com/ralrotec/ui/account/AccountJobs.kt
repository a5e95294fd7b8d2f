package com.ralrotec.ui.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralrotec.R
import com.ralrotec.spine.SpineTestSupport.app
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.navController
import com.ralrotec.spine.SpineTestSupport.shownFragment
import com.ralrotec.spine.SpineTestSupport.tap
import com.ralrotec.spine.SpineTestSupport.tapText
import com.ralrotec.ui.AuthActivity
import com.ralrotec.ui.activity.main.MainActivity
import com.ralrotec.ui.nav.VoyagerBottomNavigationView
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The click paths the account tests share, from the signed-in start. */
object AccountJobs {
    /** The signed-in start (MainActivity on the dashboard), then the profile tab, until its rows show. */
    fun profile(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitMain { main.destination() == R.id.dashboardFragment }
        tab(main, R.id.account)
        awaitMain { main.destination() == R.id.profileFragment && main.screenOrNull()?.findViewById<TextView>(R.id.nameTextView)?.text?.isNotEmpty() == true }
        return main
    }

    /** The level-up greeting's Done, once the greeting has faded in over [main]. */
    fun greetingDone(main: MainActivity): View {
        val done = { main.findViewById<View>(R.id.overlay_fragment_container).findViewById<View>(R.id.primaryButton) }
        awaitMain { ShadowSystemClock.advanceBy(Duration.ofMillis(100)); done()?.isEnabled == true && done()!!.alpha == 1f }
        return done()
    }

    /** Taps the bottom bar's tab [id]. */
    fun tab(main: MainActivity, id: Int) {
        val item = main.findViewById<VoyagerBottomNavigationView>(R.id.bottom_navigation).navigationItems.first { it.id == id }.binding.rootLayout
        awaitMain { item.isShown }
        tap(item)
    }

    /** Profile's Settings row: settings open in a new main screen. */
    fun settings(): MainActivity {
        val profile = profile()
        tapText(profile.screen(), "Settings")
        val next = shadowOf(profile).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        awaitMain { main.destination() == R.id.profileSettingsFragment && main.screenOrNull() != null }
        return main
    }

    /**
     * Opens [link] as another app would: the system picks the activity whose intent filter takes it (it must be the
     * app's AuthActivity), which routes it; each screen that this start opens in turn is followed. Gives the last.
     */
    fun openLink(link: Intent): Activity {
        val resolved = app.packageManager.resolveActivity(Intent(link.action, link.data), 0)
        assertEquals(AuthActivity::class.java.name, resolved?.activityInfo?.name)
        var activity: Activity = Robolectric.buildActivity(AuthActivity::class.java, Intent(link).setClassName(app, resolved!!.activityInfo.name)).setup().get()
        while (true) {
            awaitMain { true }
            val next = shadowOf(activity).nextStartedActivity ?: return activity
            val type = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(type, next).setup().get()
        }
    }

    /** Settings' Security row, until the two-step types show. */
    fun security(): MainActivity {
        val main = settings()
        tapText(main.screen(), "Security")
        main.awaitSecurityTypes()
        return main
    }
}

fun MainActivity.destination(): Int? = navController(R.id.main_activity_nav_host_fragment).currentDestination?.id
fun MainActivity.screenOrNull(): View? = shownFragment(R.id.main_activity_nav_host_fragment)?.view
fun MainActivity.screen(): View = screenOrNull()!!

/** The two-step type row [position] of the security screen, once laid out. */
fun MainActivity.securityRow(position: Int): View? =
    screenOrNull()?.findViewById<RecyclerView>(R.id.fragmentProfileSecurityVerificationsTypesRecycler)
        ?.findViewHolderForAdapterPosition(position)?.itemView

/**
 * Waits until the security screen shows the user's two-step state, as a user sees it settle: the rows stand before
 * the state comes, and its arrival binds the list again (a row looked up before may then show the other type), so
 * the window is laid out once it has come.
 */
fun MainActivity.awaitSecurityTypes() {
    awaitMain {
        val screen = shownFragment(R.id.main_activity_nav_host_fragment) as? com.ralrotec.ui.profile.security.ProfileSecurityFragment
        destination() == R.id.profileSecurityFragment && securityRow(1) != null && runCatching { screen?.presenter?.state }.getOrNull() != null
    }
    com.ralrotec.spine.SpineTestSupport.layOut(this)
}
