package com.ralrotec.ui.markets

import android.widget.TextView
import com.ralrotec.R
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.layOut
import com.ralrotec.spine.SpineTestSupport.tap
import com.ralrotec.spine.SpineTestSupport.tapText
import com.ralrotec.ui.loyalty.about.LoyaltyProgramDetailsFragment
import com.ralrotec.ui.loyalty.mylevel.MyLoyaltyLevelFragment
import com.ralrotec.ui.markets.MarketsTestSupport.awaitShown
import com.ralrotec.ui.markets.MarketsTestSupport.onTop
import com.ralrotec.ui.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The loyalty programme from the account tab: a user holding 600 VGX (the server's first tier, Bronze) is
 * congratulated at the start, sees the tier on the account's loyalty row and on the level screen, and opens
 * the programme's page from there.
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
        tapText(account.requireView(), "Loyalty program")

        // The level screen: the tier and its rewards as the server lists them.
        val level = main.awaitShown<MyLoyaltyLevelFragment>()
        layOut(main)
        awaitMain { SpineTestSupport.findText(level.requireView(), "Bronze") != null }
        // 600 VGX held, and what is left to reach the next tier (Silver, 5,000).
        val shown = { id: Int -> level.requireView().findViewById<TextView>(id).text.toString() }
        awaitMain { shown(R.id.amountToUnlockNextTierTv) == level.getString(R.string.asset_left_to_unlock_next_tier, "4400", "VGX") }
        assertEquals("600", shown(R.id.vgxBalanceTv))

        // The programme's tiers.
        layOut(main)
        tap(level.requireView().findViewById(R.id.viewTiers))
        val programme = main.awaitShown<LoyaltyProgramDetailsFragment>()
        layOut(main)
        assertEquals(programme.getString(R.string.order_side_buy), programme.requireView().findViewById<TextView>(R.id.primaryButton).text.toString())
    }
}
