package com.ralrotec.ui.other

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.ralrotec.R
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.ui.activity.main.MainActivity
import com.ralrotec.ui.closeaccount.checklist.CloseAccountChecklistFragment
import com.ralrotec.ui.closeaccount.checklist.CloseAccountChecklistScreen
import com.ralrotec.ui.help.HelpScreen
import com.ralrotec.ui.news.NewsScreen
import com.ralrotec.ui.news.ui.NewsFragment
import com.ralrotec.ui.refer.friend.ReferFriendFragment
import com.ralrotec.ui.refer.friend.ReferFriendScreen
import com.ralrotec.ui.terms.TermsAndConditionFragment
import com.ralrotec.ui.terms.TermsAndConditionScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The other screens' jobs from the signed-in start, against the server stand-in: the news list shows the server's
 * articles, the close-account checklist the server's items, refer-a-friend the user's campaign, help's FAQ link
 * opens outside the app, and the terms list their documents.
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
    fun news_showsTheServersArticles() {
        val (_, news) = open(R.id.newsFragment, NewsScreen)
        news as NewsFragment
        awaitMain { news.newsAdapter.currentList?.isNotEmpty() == true }
    }

    @Test
    fun closeAccountChecklist_showsTheServersItems() {
        val (_, checklist) = open(R.id.closeAccountChecklistFragment, CloseAccountChecklistScreen)
        checklist as CloseAccountChecklistFragment
        awaitMain { checklist.listSize(R.id.close_account_checklist_rv) == 4 }
    }

    @Test
    fun referFriend_showsTheUsersReferralCampaign() {
        val (_, refer) = open(R.id.referFriendFragment, ReferFriendScreen)
        refer as ReferFriendFragment
        awaitMain { refer.presenter.referralDetails != null }
        val details = refer.presenter.referralDetails!!
        assertTrue(details.headerText!!.contains(details.referralCode!!))
    }

    @Test
    fun help_faqOpensTheFaqPageOutsideTheApp() {
        val (main, help) = open(R.id.helpFragment, HelpScreen())
        help.requireView().findViewById<android.view.View>(R.id.fragmentHelpFAQ).performClick()
        awaitMain { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(help.getString(R.string.profile_faq_url), shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun terms_listTheDocumentsToAgreeTo() {
        val (_, terms) = open(R.id.action_termsAndConditionFragment, TermsAndConditionScreen(), R.id.termsAndConditionFragment)
        terms as TermsAndConditionFragment
        awaitMain { terms.listSize(R.id.recyclerview) > 0 }
    }
}
