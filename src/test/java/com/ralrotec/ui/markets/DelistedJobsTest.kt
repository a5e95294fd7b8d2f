package com.ralrotec.ui.markets

import android.view.View
import android.widget.TextView
import com.ralrotec.R
import com.ralrotec.flags.FlagTestSupport
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.findText
import com.ralrotec.spine.SpineTestSupport.layOut
import com.ralrotec.spine.SpineTestSupport.tap
import com.ralrotec.ui.AuthActivity
import com.ralrotec.ui.activity.main.MainActivity
import com.ralrotec.ui.dashboard.ui.DashboardFragment
import com.ralrotec.ui.dashboard.ui.items
import com.ralrotec.ui.dashboard.ui.marketTable
import com.ralrotec.ui.dialogs.warning.AssetDelistedWarningDialogFragment
import com.ralrotec.ui.markets.MarketsTestSupport.awaitShown
import com.ralrotec.ui.markets.MarketsTestSupport.onTop
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The server reports BTC as delisted (its delisting_assets_v2 flag): opening the asset's details raises the
 * warning with the delisting time and the liquidation date, both as dates the user reads the same way.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class DelistedJobsTest {

    /** Sets [flags] on the server, signs a user in and starts the app again as it reads flags for a remembered user. */
    private fun startWithFlags(vararg flags: Pair<String, String>): MainActivity {
        SpineTestSupport.useLocalServer()
        flags.forEach { (key, value) -> SpineTestSupport.server.backend.setFeatureFlag(key, value) }
        val id = SpineTestSupport.signIn()
        FlagTestSupport.restartRemembering(id)
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        awaitMain { shadowOf(auth).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(auth).nextStartedActivity).setup().get()
        main.requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        awaitMain { (main.onTop().lastOrNull() as? DashboardFragment)?.let { it.view != null && it.marketTable.items.isNotEmpty() } == true }
        return main
    }

    @Test
    fun delistedAsset_detailsRaiseTheWarningWithItsDates() {
        val main = startWithFlags(
            "delisting_assets_v2" to """{"data":[{"symbol":"BTC","dateDelisted":"2026-12-31T00:05:00Z","dateLiquidation":"2027-01-15T17:00:00Z"}]}"""
        )
        layOut(main)
        tap(findText(main.onTop().last().requireView(), "Bitcoin")!!.parent as View)
        val warning = main.awaitShown<AssetDelistedWarningDialogFragment>()
        layOut(main)
        // 00:05 UTC is 7:05 PM the day before in New York.
        val expected = warning.getString(R.string.asset_delisted_warning_body, "BTC", "7:05 PM EST, December 30, 2026", "January 15, 2027")
        val shown = { MarketsTestSupport.views(warning.requireDialog().window!!.decorView) { it is TextView && it.text.contains("delisted") }.map { (it as TextView).text.toString() } }
        awaitMain { shown().isNotEmpty() }
        assertTrue(expected in shown())
    }
}
