package com.ralrotec.ui.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ralrotec.R
import com.ralrotec.app.data.prefs.PreferenceValue
import com.ralrotec.flags.FlagTestSupport
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.app
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.findText
import com.ralrotec.spine.SpineTestSupport.server
import com.ralrotec.spine.SpineTestSupport.shownFragment
import com.ralrotec.spine.SpineTestSupport.tap
import com.ralrotec.spine.SpineTestSupport.tapText
import com.ralrotec.ui.AuthActivity
import com.ralrotec.ui.account.SignedOutSupport.logIn
import com.ralrotec.ui.account.SignedOutSupport.openLogin
import com.ralrotec.ui.account.SignedOutSupport.startAuth
import com.ralrotec.ui.account.SignedOutSupport.startedMain
import com.ralrotec.ui.currency.main.CurrencyFragment
import com.ralrotec.ui.currency.market.MarketFragment
import com.ralrotec.ui.dashboard.ui.DashboardFragment
import com.ralrotec.ui.details.ui.CurrencyDetailsFragment
import com.ralrotec.ui.markets.MarketsTestSupport
import com.ralrotec.ui.markets.MarketsTestSupport.awaitShown
import com.ralrotec.ui.markets.MarketsTestSupport.field
import com.ralrotec.ui.markets.MarketsTestSupport.userSocketUsers
import com.ralrotec.ui.portfolio.ui.PortfolioFragment
import com.ralrotec.ui.activity.main.MainActivity
import com.ralrotec.ui.registration.RegistrationProcessActivity
import com.ralrotec.ui.splash.SplashFragment
import androidx.navigation.fragment.NavHostFragment
import com.ralrotec.ui.refer.friend.ReferFriendFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import server.Backend
import java.math.BigDecimal
import java.time.Duration

/**
 * The account's other jobs from the signed-in start, by the app's own taps, against the server stand-in: closing the
 * account from settings (refused while something is left, done for an empty account, which signs the app out and
 * shows the closed notice); help's links and its chat; a sign-out and the next user's log-in in the same app session.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class AccountScreensJobsTest {

    @After
    fun tearDown() {
        server.backend.removeFeatureFlag(CLOSE_ACCOUNT)
        server.backend.removeFeatureFlag(HELP_CHAT)
        server.backend.removeFeatureFlag(CHANGE_EMAIL)
        server.backend.failAfter(PENDING, -1)
        server.backend.failAfter(ACCOUNT, -1)
    }

    @Test
    fun closeAccount_aUserHoldingCashSeesTheOpenItemAndCannotClose() {
        val main = closeAccountChecklist(cash = "1000")
        assertEquals(app.getString(R.string.close_account_checklist_has_open_items), main.screen().findViewById<TextView>(R.id.titleText).text.toString())
        assertTrue(findText(main.screen(), "Withdraw all of your cash")!!.isShown)
        val close = main.screen().findViewById<View>(R.id.close_account_button)
        SpineTestSupport.screenshot(main, "target/screens/close-account-checklist.png")
        assertFalse(close.isEnabled)

        tap(close)
        assertEquals(R.id.closeAccountChecklistFragment, main.destination())
        assertTrue(canLogIn(app.preferencesManager.get(PreferenceValue.Secure.Email)))
    }

    @Test
    fun closeAccount_anEmptyAccountCloses_theAppSignsOutAndShowsTheClosedNotice() {
        val main = closeAccountChecklist(cash = "0")
        val email = app.preferencesManager.get(PreferenceValue.Secure.Email)
        assertEquals(app.getString(R.string.close_account_checklist_ready_to_close), main.screen().findViewById<TextView>(R.id.titleText).text.toString())
        tap(main.screen().findViewById(R.id.close_account_button))

        awaitMain { main.destination() == R.id.closeAccountConfirmationFragment && main.shownDialog()?.view != null }
        val confirm = main.shownDialog()!!
        // A first try that the server refuses says so and leaves both buttons to try again or cancel.
        server.backend.failAfter(ACCOUNT, 0)
        tapText(confirm.requireView(), app.getString(R.string.close_account_confirm_primary_action))
        awaitMain { confirm.childFragmentManager.fragments.any { it is DialogFragment } }
        server.backend.failAfter(ACCOUNT, -1)
        assertTrue(confirm.requireView().findViewById<View>(R.id.secondaryButton).isShown)
        tapText(confirm.requireView(), app.getString(R.string.close_account_confirm_primary_action))

        // The server closes the account; the app forgets the session and opens its closed-account link.
        awaitMain { shadowOf(main).peekNextStartedActivity() != null }
        assertFalse(canLogIn(email))
        assertTrue(app.preferencesManager.get(PreferenceValue.Secure.Token).isNullOrEmpty())
        // The log-out's socket unsubscribe asks for a ticket for the closed account; its refusal may also open the
        // start. The link is the started activity that carries an address.
        repeat(10) { awaitMain { true }; Thread.sleep(100) }
        val link = generateSequence { shadowOf(main).nextStartedActivity }.toList().single { it.data != null }
        val notice = AccountJobs.openLink(link) as FragmentActivity
        awaitMain { notice.popup()?.view != null }
        assertEquals(app.getString(R.string.close_account_popup_title),
            notice.popup()!!.requireView().findViewById<TextView>(R.id.layoutCoreDialogTitle).text.toString())
        // The notice has no button: it needs none, and shows none without words; back closes it onto the start.
        assertFalse(notice.popup()!!.requireView().findViewById<View>(R.id.layoutCoreDialogButtonPrimary).isShown)
        notice.popup()!!.requireDialog().onBackPressed()
        awaitMain { notice.popup() == null }
        assertTrue(notice.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.single() is SplashFragment)
    }

    @Test
    fun help_linksOpenTheirPagesOutsideTheApp_andTheChatOnlyWithItsFlag() {
        SpineTestSupport.useLocalServer()
        SpineTestSupport.signIn()
        val help = help()
        assertFalse(help.screen().findViewById<View>(R.id.helpChatButton).isShown)
        tapText(help.screen(), app.getString(R.string.profile_faq))
        assertEquals(app.getString(R.string.profile_faq_url), shadowOf(help).nextStartedActivity.dataString)
        tapText(help.screen(), app.getString(R.string.terms_of_use))
        assertEquals("https://example.com/legal/terms-of-use", shadowOf(help).nextStartedActivity.dataString)
    }

    @Test
    fun helpChat_opensWithItsFlag_andItsCloseButtonReturnsToHelp() {
        server.backend.setFeatureFlag(HELP_CHAT, "true")
        SpineTestSupport.useLocalServer()
        FlagTestSupport.restartRemembering(SpineTestSupport.signIn())
        val help = help()
        val chatButton = { help.screen().findViewById<View>(R.id.helpChatButton) }
        // The button pops in after a short delay: the clock moves on while waiting.
        awaitMain { ShadowSystemClock.advanceBy(Duration.ofMillis(100)); chatButton().isShown && chatButton().scaleX == 1f }
        tap(chatButton())
        awaitMain { help.destination() == R.id.helpChatFragment && help.screenOrNull() != null }
        assertTrue(findText(help.screen(), app.getString(R.string.help_chat_title))!!.isShown)

        tap(help.screen().findViewById(R.id.close_chat_button))
        awaitMain { help.destination() == R.id.helpFragment }
    }

    @Test
    fun linksFromOutside_openTheirScreens_andAnUnknownOneLandsOnTheStart() {
        SpineTestSupport.useLocalServer()
        SpineTestSupport.signIn()
        val news = AccountJobs.openLink(Intent(Intent.ACTION_VIEW, Uri.parse("voyager://action/view_top_news"))) as MainActivity
        awaitMain { news.destination() == R.id.newsFragment }

        val refer = AccountJobs.openLink(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://action?event=view_refer_friend"))) as MainActivity
        // The screen shows the user's campaign from the server: its code in the header.
        val referFriend = { refer.shownFragment(R.id.main_activity_nav_host_fragment) as? ReferFriendFragment }
        awaitMain { referFriend()?.presenter?.referralDetails != null }
        val details = referFriend()!!.presenter.referralDetails!!
        assertTrue(details.headerText!!.contains(details.referralCode!!))

        val start = AccountJobs.openLink(Intent(Intent.ACTION_VIEW, Uri.parse("voyager://action/no_such_action"))) as MainActivity
        awaitMain { start.destination() == R.id.dashboardFragment }
    }

    @Test
    fun terms_changedDocumentsOpenAtTheStart_eachOneIsRead_andAcceptAllIsRecorded() {
        SpineTestSupport.useLocalServer()
        SpineTestSupport.signIn()
        // Two documents change on the server: the user has to accept them again.
        val token = app.preferencesManager.get(PreferenceValue.Secure.Token)
        for (document in listOf("TermsOfService", "PrivacyPolicy")) {
            server.backend.handle(Backend.Request("POST", "/api/v1/legal-documents/$document/agree", emptyMap(),
                mapOf("authorization" to "Bearer $token", "content-type" to "application/json"), """{"did_agree":false}""".toByteArray()))
        }
        // The screen's own load of the documents fails: its error covers the screen, and a touch on the cover where
        // Accept all lies hidden accepts nothing. Try again loads them.
        server.backend.failAfter(PENDING, 1)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val retry = { main.screenOrNull()?.findViewById<View>(R.id.error_try_again_touch) }
        awaitMain { main.destination() == R.id.termsAndConditionFragment && retry()?.isShown == true }
        val acceptAll = main.screen().findViewById<View>(R.id.accept_all)
        SpineTestSupport.touch(acceptAll, acceptAll.height / 2f)
        assertEquals(R.id.termsAndConditionFragment, main.destination())
        server.backend.failAfter(PENDING, -1)
        tap(retry()!!)
        val rows = { main.screenOrNull()?.findViewById<RecyclerView>(R.id.recyclerview)?.childCount ?: 0 }
        awaitMain { rows() == 2 }

        // Accept all waits until every document was read: a tap before does nothing.
        tap(acceptAll)
        assertEquals(2, pendingDocuments(token))
        tapText(main.screen(), "Read the Terms of Service")
        assertEquals(server.baseUrl().trimEnd('/') + "/legal/TermsOfService", shadowOf(main).nextStartedActivity.dataString)
        assertFalse(acceptAll.isEnabled)
        tapText(main.screen(), "Read the Privacy Policy")
        awaitMain { acceptAll.isEnabled }

        tap(acceptAll)
        awaitMain { main.destination() == R.id.dashboardFragment }
        assertEquals(0, pendingDocuments(token))
    }

    @Test
    fun updateEmail_withItsFlag_theSettingsRowOpensTheChangeEmailScreen() {
        server.backend.setFeatureFlag(CHANGE_EMAIL, "true")
        SpineTestSupport.useLocalServer()
        FlagTestSupport.restartRemembering(SpineTestSupport.signIn())
        val settings = AccountJobs.settings()
        tapText(settings.screen(), "Update e-mail")
        val next = shadowOf(settings).nextStartedActivity
        assertEquals(RegistrationProcessActivity::class.java.name, next.component!!.className)
        val change = Robolectric.buildActivity(RegistrationProcessActivity::class.java, next).setup().get()
        val host = change.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        awaitMain { host.navController.currentDestination?.id == R.id.changeEmailFragment && host.childFragmentManager.primaryNavigationFragment?.view != null }
    }

    @Test
    fun signOut_thenAnotherUsersLogInByTheForm_getsThatUsersLiveUpdatesAndNeverTheFormerOnes() {
        SpineTestSupport.useLocalServer()
        val (a, b) = listOf("a", "b").map { "$it${System.nanoTime()}@example.com" }
        val aId = server.backend.createVerifiedUser(a, "Passw0rd!", "7230.25")
        val bId = server.backend.createVerifiedUser(b, "Passw0rd!", "380")
        // A goes by another first name on the server than B (Alex Morgan).
        server.backend.field<Map<String, Any>>("usersById")[aId]!!.let { it.javaClass.getDeclaredField("firstName").apply { isAccessible = true }.set(it, "Wilhelmina") }
        // A, holding 550 VGX (Bronze): the level-up greeting, closed by its Done; the Portfolio tab, Bitcoin's details
        // and Buy, back to the markets list, then Account's Sign out.
        server.backend.receiveCrypto(a, "VGX", "550")
        repeat(2) { server.backend.tick() }
        val first = logInByForm(a, null)
        tap(AccountJobs.greetingDone(first.get()))
        AccountJobs.tab(first.get(), R.id.portfolio)
        first.get().awaitShown<PortfolioFragment>()
        AccountJobs.tab(first.get(), R.id.market)
        val trade = first.get().openBuy("Bitcoin")
        tap(MarketsTestSupport.backArrow(trade.requireView().findViewById(R.id.toolbar)))
        first.get().awaitShown<PortfolioFragment>()
        first.get().onBackPressedDispatcher.onBackPressed()
        first.get().awaitShown<DashboardFragment>()
        AccountJobs.tab(first.get(), R.id.account)
        awaitMain { first.get().destination() == R.id.profileFragment && listOf("Wilhelmina Morgan", "Sign out").all { findText(first.get().screen(), it) != null } }
        tapText(first.get().screen(), "Sign out")
        awaitMain { shadowOf(first.get()).peekNextStartedActivity() != null }
        val restart = shadowOf(first.get()).nextStartedActivity
        first.pause().stop().destroy()
        // The app took A's live updates back: the server's user sockets no longer carry A's changes.
        awaitMain { aId !in userSocketUsers() }

        // B, in the same app session, holding 550 VGX (Bronze, as A): greeted for it, as A was; on the Account page: B's
        // name, and B's id stored as the user's; back on the markets list, B's deposit, a new coin and VGX over the next
        // tier arrive with a deposit to A; B's page shows the tier, B's portfolio the coin, B's buy screen B's cash.
        server.backend.receiveCrypto(b, "VGX", "550")
        repeat(2) { server.backend.tick() }
        val main = logInByForm(b, restart).get()
        tap(AccountJobs.greetingDone(main))
        AccountJobs.tab(main, R.id.account)
        val name = { main.screenOrNull()?.findViewById<TextView>(R.id.nameTextView)?.text?.toString().orEmpty() }
        awaitMain { main.destination() == R.id.profileFragment && name().isNotEmpty() }
        assertEquals("Alex Morgan", name())
        assertEquals(bId, app.preferencesManager.get(PreferenceValue.Secure.UserId))
        AccountJobs.tab(main, R.id.market)
        val list = main.awaitShown<DashboardFragment>().requireView()
        awaitMain { SpineTestSupport.layOut(main); findText(list, "Ethereum") != null }
        server.backend.receiveCrypto(b, "USD", "250")
        server.backend.receiveCrypto(b, "ETH", "0.5")
        server.backend.receiveCrypto(b, "VGX", "4500")
        server.backend.receiveCrypto(a, "USD", "500")
        repeat(2) { server.backend.tick() }
        // The level-up greeting covers the markets list until its Done: a finger on a row beneath it opens nothing.
        val done = AccountJobs.greetingDone(main)
        val row = findText(list, "Ethereum")!!.parent as View
        SpineTestSupport.touch(row, row.height / 2f)
        assertEquals("the row beneath the greeting opened", R.id.dashboardFragment, main.destination())
        assertTrue(done.isShown)
        tap(done)
        AccountJobs.tab(main, R.id.account)
        val badge = { main.screenOrNull()?.findViewById<View>(R.id.loyaltyLevelBadge) }
        awaitMain { main.destination() == R.id.profileFragment && badge()?.isShown == true }
        assertEquals("SILVER", badge()!!.findViewById<TextView>(R.id.label).text.toString())
        AccountJobs.tab(main, R.id.portfolio)
        val portfolio = main.awaitShown<PortfolioFragment>()
        awaitMain { SpineTestSupport.layOut(main); findText(portfolio.requireView(), "ETH") != null }
        AccountJobs.tab(main, R.id.market)
        val market = main.openBuy("Bitcoin").childFragmentManager.fragments.first { it is MarketFragment }
        awaitMain { market.requireView().findViewById<TextView>(R.id.availableValue).text.toString() == "630.00" }
        assertEquals(0, BigDecimal("630").compareTo(MarketsTestSupport.serverBalance("USD")))
    }

    /** Logs [email] in by the start's form ([restart]: the start a sign-out opened) and follows it to the markets list. */
    private fun logInByForm(email: String, restart: Intent?): ActivityController<MainActivity> {
        val auth = startAuth(restart)
        auth.openLogin().logIn(email, "Passw0rd!")
        awaitMain { startedMain(auth) }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(auth).nextStartedActivity).setup()
        main.get().awaitShown<DashboardFragment>()
        return main
    }

    /** Taps the markets list's row [name], then the details' Buy: gives the trade screen once its market page shows. */
    private fun MainActivity.openBuy(name: String): CurrencyFragment {
        val list = awaitShown<DashboardFragment>().requireView()
        awaitMain { SpineTestSupport.layOut(this); findText(list, name) != null }
        tap(findText(list, name)!!.parent as View)
        val details = awaitShown<CurrencyDetailsFragment>()
        awaitMain { details.presenter.details != null }
        tap(details.requireView().findViewById(R.id.buyButton))
        val trade = awaitShown<CurrencyFragment>()
        awaitMain { trade.childFragmentManager.fragments.any { it is MarketFragment && it.view != null } }
        return trade
    }

    /** Profile's Help row: help opens in a new main screen. */
    private fun help(): MainActivity {
        val profile = AccountJobs.profile()
        tapText(profile.screen(), "Help")
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        awaitMain { main.destination() == R.id.helpFragment && main.screenOrNull() != null }
        return main
    }

    /** Settings' Close account row (shown by its flag on the server) for a user holding [cash], until the checklist shows its items. */
    private fun closeAccountChecklist(cash: String): MainActivity {
        server.backend.setFeatureFlag(CLOSE_ACCOUNT, "true")
        SpineTestSupport.useLocalServer()
        FlagTestSupport.restartRemembering(SpineTestSupport.signIn(cash))
        val main = AccountJobs.settings()
        tapText(main.screen(), "Close account")
        awaitMain { main.destination() == R.id.closeAccountChecklistFragment &&
            (main.screenOrNull()?.findViewById<RecyclerView>(R.id.close_account_checklist_rv)?.childCount ?: 0) == 4 }
        return main
    }

    private companion object {
        const val CLOSE_ACCOUNT = "android_close_account"
        const val HELP_CHAT = "android_enable_voyager_help_chat"
        const val CHANGE_EMAIL = "android_enable_change_email_settings"
        const val PENDING = "/api/v1/legal-documents/pending"
        const val ACCOUNT = "/api/v1/account"
    }
}

/** Whether the server still lets [email] log in (with the test users' password), asked through the app's auth repository. */
private fun canLogIn(email: String): Boolean =
    runCatching { SpineTestSupport.component.authRepository().login(email, "Passw0rd!", com.ralrotec.data.network.NetworkModule.CLIENT_ID).blockingGet() }.isSuccess

/** How many legal documents the server still asks the user (signed in with [token]) to accept. */
private fun pendingDocuments(token: String): Int {
    val reply = server.backend.handle(Backend.Request("GET", "/api/v1/legal-documents/pending", emptyMap(), mapOf("authorization" to "Bearer $token"), ByteArray(0)))
    return com.google.gson.JsonParser.parseString(String(reply.body)).asJsonArray.size()
}

/** The dialog destination the main nav host shows now. */
private fun MainActivity.shownDialog(): DialogFragment? =
    supportFragmentManager.findFragmentById(R.id.main_activity_nav_host_fragment)!!.childFragmentManager.fragments
        .filterIsInstance<DialogFragment>().lastOrNull()

/** The pop-up dialog the auth screen shows, if any. */
private fun FragmentActivity.popup(): DialogFragment? =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.fragments
        ?.filterIsInstance<com.ralrotec.ui.dialogs.issue.PopupDialogFragment>()?.lastOrNull()
