package com.ralrotec.ui.other

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.settings.LoyaltyBadge
import com.ralrotec.R
import com.ralrotec.app.data.prefs.PreferenceValue
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.ui.activity.main.MainActivity
import com.ralrotec.ui.history.main.HistoryFragment
import com.ralrotec.ui.history.main.HistoryScreen
import com.ralrotec.ui.history.main.HistoryTabs
import com.ralrotec.ui.history.transfers.ui.TransfersFragment
import com.ralrotec.ui.interest.WelneVexFragment
import com.ralrotec.ui.interest.WelneVexScreen
import com.ralrotec.ui.loyalty.mylevel.MyLoyaltyLevelFragment
import com.ralrotec.ui.loyalty.mylevel.MyLoyaltyLevelScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The other screens' jobs from the signed-in start, against the server stand-in: the history lists the user's
 * transfers, the loyalty screen shows the user's level, the interest screen its details. (News, refer-a-friend,
 * close account, help and terms run by taps and links in ui/account/AccountScreensJobsTest.)
 */
@RunWith(RobolectricTestRunner::class)
class OtherScreensJobsTest {

    @Before
    fun setUp() {
        SpineTestSupport.useLocalServer()
        SpineTestSupport.signIn()
    }

    private fun mainNav(): Pair<MainActivity, NavController> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.main_activity_nav_host_fragment) as NavHostFragment
        awaitMain { host.navController.currentDestination?.id == R.id.dashboardFragment }
        return main to host.navController
    }

    private fun MainActivity.currentFragment(): Fragment =
        supportFragmentManager.findFragmentById(R.id.main_activity_nav_host_fragment)!!.childFragmentManager.fragments.last()

    /** Opens [destination] with [screen] as its argument, as the app's navigator does, and returns the fragment. */
    private fun open(destination: Int, screen: Any, shown: Int = destination): Pair<MainActivity, Fragment> {
        val (main, nav) = mainNav()
        nav.navigate(destination, bundleOf("screen" to screen))
        awaitMain { nav.currentDestination?.id == shown && main.currentFragment().view != null }
        return main to main.currentFragment()
    }

    private fun Fragment.listSize(id: Int) = requireView().findViewById<RecyclerView>(id)?.adapter?.itemCount ?: 0

    @Test
    fun history_listsTheUsersTransfersFromTheServer() {
        val email = SpineTestSupport.app.preferencesManager.get(PreferenceValue.Secure.Email)
        SpineTestSupport.server.backend.receiveCrypto(email, "BTC", "0.5")
        val (_, history) = open(R.id.historyFragment, HistoryScreen(null, HistoryTabs.TRANSFERS))
        history as HistoryFragment
        awaitMain { history.childFragmentManager.fragments.any { it is TransfersFragment && it.view != null } }
        val transfers = history.childFragmentManager.fragments.first { it is TransfersFragment }
        awaitMain { transfers.listSize(R.id.transfersRecyclerView) == 1 }
    }

    @Test
    fun loyalty_showsTheUsersLevel() {
        // 600 VGX arrive and settle (two server ticks): the user reaches the first level.
        val email = SpineTestSupport.app.preferencesManager.get(PreferenceValue.Secure.Email)
        SpineTestSupport.server.backend.receiveCrypto(email, "VGX", "600")
        repeat(2) { SpineTestSupport.server.backend.tick() }
        val (_, level) = open(R.id.myLoyaltyLevelFragment, MyLoyaltyLevelScreen)
        level as MyLoyaltyLevelFragment
        awaitMain { level.viewModel.tierLevelLiveData.value != null }
        // Level 1 is the program's first tier; its name is shown under the badge.
        val badge = level.viewModel.tierLevelLiveData.value!!
        assertTrue(badge is LoyaltyBadge.AdventurerBadge)
        assertEquals(badge.name, level.binding!!.levelNameText.text.toString())
    }

    @Test
    fun interest_showsTheServersDetails() {
        val (_, interest) = open(R.id.welneVexFragment, WelneVexScreen)
        interest as WelneVexFragment
        awaitMain { interest.presenter.state?.screenDetails != null }
    }
}
