package com.ralrotec.ui.markets

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Provider
import app.loyalty.widget.LoyaltyHeaderView
import app.session2.SessionListener
import com.ralrotec.R
import com.ralrotec.data.network.data.PersonalSettingsType
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.layOut
import com.ralrotec.spine.SpineTestSupport.tap
import com.ralrotec.spine.SpineTestSupport.tapText
import com.ralrotec.ui.loyalty.about.LoyaltyProgramDetailsFragment
import com.ralrotec.ui.loyalty.mylevel.MyLoyaltyLevelFragment
import com.ralrotec.ui.markets.MarketsTestSupport.assertReadable
import com.ralrotec.ui.markets.MarketsTestSupport.awaitShown
import com.ralrotec.ui.markets.MarketsTestSupport.field
import com.ralrotec.ui.markets.MarketsTestSupport.onTop
import com.ralrotec.ui.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The loyalty programme from the account tab: a user holding 600 VGX (the server's first tier, Bronze) is
 * congratulated at the start, sees the tier on the account's loyalty row and on the level screen, and opens
 * the programme's page from there, each tier's label readable on the page and every text on the tier's colour; a user
 * without a tier opens the programme's page from the row itself; a tier reached while the app is away is greeted when
 * it comes back, and the next one at once; a recreated main screen keeps the session, which ends when the app leaves.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class LoyaltyJobsTest {

    @Test
    fun loyaltyRow_showsTheServersTier_andOpensTheProgramme() {
        val main = MarketsTestSupport.startSignedIn {
            SpineTestSupport.server.backend.receiveCrypto(MarketsTestSupport.email, "VGX", "600")
            repeat(2) { SpineTestSupport.server.backend.tick() }
        }
        // The level-up greeting names the tier; Done closes it.
        awaitMain { main.findViewById<TextView>(R.id.unlockedTierMessage)?.text?.contains("Bronze") == true }
        layOut(main)
        tapText(main.window.decorView, main.getString(R.string.done))

        tapText(main.findViewById(R.id.bottom_navigation), "Account")
        val account = main.awaitShown<ProfileFragment>()
        layOut(main)
        awaitMain { SpineTestSupport.findText(account.requireView(), "BRONZE") != null }
        assertReadable(SpineTestSupport.findText(account.requireView(), "BRONZE")!!)
        tapText(account.requireView(), "Loyalty program")

        // The level screen: the tier and its rewards as the server lists them.
        val level = main.awaitShown<MyLoyaltyLevelFragment>()
        layOut(main)
        awaitMain { SpineTestSupport.findText(level.requireView(), "Bronze") != null }
        // 600 VGX held, and what is left to reach the next tier (Silver, 5,000).
        val shown = { id: Int -> level.requireView().findViewById<TextView>(id).text.toString() }
        awaitMain { shown(R.id.amountToUnlockNextTierTv) == level.getString(R.string.asset_left_to_unlock_next_tier, "4400", "VGX") }
        assertEquals("600", shown(R.id.vgxBalanceTv))

        // The programme's page: its title, the user's tier, the server's three tiers and its rewards.
        layOut(main)
        tap(level.requireView().findViewById(R.id.viewTiers))
        val programme = main.awaitShown<LoyaltyProgramDetailsFragment>()
        awaitProgramme(programme)
        val page = programme.requireView()
        assertEquals(programme.getString(R.string.profile_row_loyalty), page.findViewById<TextView>(R.id.titleText).text.toString())
        assertEquals(programme.getString(R.string.current_tier, "Bronze"), page.findViewById<TextView>(R.id.subtitleText).text.toString())
        assertEquals(programme.getString(R.string.vgx_to_next_level, "4400", "VGX", "Silver"), page.findViewById<TextView>(R.id.vgxToNextLevelText).text.toString())
        assertEquals(listOf("BRONZE", "SILVER", "GOLD"), tierNames(page))
        // Every text on the three headers: the tier's name and the balance it requires.
        MarketsTestSupport.views(page.findViewById(R.id.bannerContainer)) { it is LoyaltyHeaderView }
            .flatMap { header -> MarketsTestSupport.views(header) { it is TextView } }
            .also { assertEquals(6, it.size) }
            .forEach { assertReadable(it as TextView) }
        assertEquals(false, page.findViewById<View>(R.id.rootLayout).isShown)
    }

    @Test
    fun loyaltyRow_withoutATier_opensTheProgrammesStart() {
        val main = MarketsTestSupport.startSignedIn()
        tapText(main.findViewById(R.id.bottom_navigation), "Account")
        val account = main.awaitShown<ProfileFragment>()
        layOut(main)
        awaitMain { SpineTestSupport.findText(account.requireView(), "Loyalty program") != null }
        tapText(account.requireView(), "Loyalty program")

        // No tier held: the row opens the programme's page at its start, with the first tier to reach.
        val programme = main.awaitShown<LoyaltyProgramDetailsFragment>()
        awaitProgramme(programme)
        val page = programme.requireView()
        assertEquals(programme.getString(R.string.buy_loyalty_asset_to_start_earning, "VGX"), page.findViewById<TextView>(R.id.titleText).text.toString())
        assertEquals(programme.getString(R.string.get_started_as_an, "Bronze", "500", "VGX"), page.findViewById<TextView>(R.id.rewardsExplainedText).text.toString())
        assertEquals(false, page.findViewById<View>(R.id.subtitleText).isShown)
        assertEquals(listOf("BRONZE", "SILVER", "GOLD"), tierNames(page))
    }

    @Test
    fun tierReachedWhileAway_isGreetedOnReturn_andTheNextOneLive() {
        val main = MarketsTestSupport.startSignedIn()
        // The launcher has finished and the system stops it: the main screen is the app's one started screen.
        MarketsTestSupport.launcherController.pause().stop().destroy()
        val backend = SpineTestSupport.server.backend
        val userId = MarketsTestSupport.serverUser().field<String>("id")
        val message = { main.findViewById<TextView>(R.id.unlockedTierMessage)?.text?.toString().orEmpty() }

        // The app leaves the foreground on the markets tab and gives its live updates back; 950 VGX arrive
        // meanwhile (the server moves the user to Bronze). Back in the foreground, the greeting names Bronze,
        // and the server holds it as the last tier greeted.
        MarketsTestSupport.mainController.pause().stop()
        awaitMain { userId !in MarketsTestSupport.userSocketUsers() }
        backend.receiveCrypto(MarketsTestSupport.email, "VGX", "950")
        repeat(2) { backend.tick() }
        MarketsTestSupport.mainController.start().resume()
        awaitMain { "Bronze" in message() }
        awaitMain { MarketsTestSupport.serverUser().field<Map<String, String>>("settings")[PersonalSettingsType.Int.LAST_VIEWED_VLP_TIER_ANIMATION.key] == "1" }
        layOut(main)
        tapText(main.window.decorView, main.getString(R.string.done))

        // The live updates are taken again: 6000 VGX more (Silver) are greeted while the app stays open.
        backend.receiveCrypto(MarketsTestSupport.email, "VGX", "6000")
        repeat(2) { backend.tick() }
        awaitMain { "Silver" in message() }
    }

    @Test
    fun recreatedMainScreen_keepsTheSession_whichEndsWhenTheAppLeaves() {
        MarketsTestSupport.startSignedIn()
        MarketsTestSupport.launcherController.pause().stop().destroy()
        // What the session's listeners (the user socket, the level-up check, the caches) are told from here on.
        val tracker = SpineTestSupport.app.bootstrapChecker
        val listeners = tracker.sessionListeners
        val told = mutableListOf<String>()
        tracker.sessionListeners = Provider {
            listeners.get() + object : SessionListener {
                override fun onSessionStart() { told += "start" }
                override fun onSessionEnd() { told += "end" }
            }
        }

        // A configuration change recreates the main screen: the app stays in the foreground and its session goes on,
        // with its live updates, so a tier reached now is greeted on the new screen.
        MarketsTestSupport.mainController.recreate()
        val main = MarketsTestSupport.mainController.get()
        SpineTestSupport.server.backend.receiveCrypto(MarketsTestSupport.email, "VGX", "950")
        repeat(2) { SpineTestSupport.server.backend.tick() }
        awaitMain { main.findViewById<TextView>(R.id.unlockedTierMessage)?.text?.contains("Bronze") == true }
        assertEquals(emptyList<String>(), told)

        // Leaving the foreground ends it.
        MarketsTestSupport.mainController.pause().stop()
        assertEquals(listOf("end"), told)
    }

    @Test
    fun tierGreetedBefore_isNotGreetedAgain_whileTheSettingsFailToLoad() {
        val backend = SpineTestSupport.server.backend
        val settings = "/api/v1/user/settings"
        val main = MarketsTestSupport.startSignedIn {
            backend.receiveCrypto(MarketsTestSupport.email, "VGX", "600")
            repeat(2) { backend.tick() }
            // Bronze was greeted in an earlier run; the setting that says so cannot be read in this one.
            MarketsTestSupport.serverUser().field<MutableMap<String, String>>("settings")[PersonalSettingsType.Int.LAST_VIEWED_VLP_TIER_ANIMATION.key] = "1"
            backend.failAfter(settings, 0)
        }
        try {
            awaitMain { backend.field<Map<String, Int>>("failing")[settings]!! < 0 }
            val end = System.currentTimeMillis() + 3000
            awaitMain { System.currentTimeMillis() > end }
            assertEquals(null, main.findViewById<TextView>(R.id.unlockedTierMessage))
        } finally {
            backend.failAfter(settings, -1)
        }
    }

    /** Waits for the page's details and its first-load fade, then checks the rewards list and the buy button. */
    private fun awaitProgramme(programme: LoyaltyProgramDetailsFragment) {
        val page = programme.requireView()
        awaitMain { page.findViewById<TextView>(R.id.primaryButton).text.toString() == programme.getString(R.string.buy_loyalty_asset, "VGX") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        layOut(programme.requireActivity())
        // The server's four campaigns, each a row of the rewards list.
        val rewards = page.findViewById<RecyclerView>(R.id.rewardsRecyclerView)
        assertEquals(4, rewards.adapter?.itemCount)
        assertEquals("Staking rewards", (rewards.getChildAt(0).findViewById<TextView>(R.id.rewardExplainedKey)).text.toString())
    }

    /** The tiers' column headers that the page shows, in order. */
    private fun tierNames(page: View): List<String> =
        MarketsTestSupport.views(page.findViewById(R.id.bannerContainer)) { it is LoyaltyHeaderView && it.alpha == 1f && it.binding.root.alpha == 1f }
            .map { (it as LoyaltyHeaderView).binding.levelNameText.text.toString() }
}
