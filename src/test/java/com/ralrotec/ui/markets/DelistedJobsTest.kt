package com.ralrotec.ui.markets

import android.view.View
import android.widget.TextView
import com.ralrotec.R
import com.ralrotec.flags.FlagTestSupport
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.findText
import com.ralrotec.spine.SpineTestSupport.layOut
import com.ralrotec.spine.SpineTestSupport.navController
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
 * Jobs that the server's feature flags switch on. The server reports BTC as delisted (its delisting_assets_v2
 * flag): opening the asset's details raises the warning with the delisting time and the liquidation date, both as
 * dates the user reads the same way. The in-app review flag: a completed buy leads to the review prompt over the details, and from it to Play's review flow or back to the details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class DelistedJobsTest {

    private lateinit var mainController: org.robolectric.android.controller.ActivityController<MainActivity>

    /** Sets [flags] on the server, signs a user in and starts the app again as it reads flags for a remembered user. */
    private fun startWithFlags(vararg flags: Pair<String, String>): MainActivity {
        SpineTestSupport.useLocalServer()
        flags.forEach { (key, value) -> SpineTestSupport.server.backend.setFeatureFlag(key, value) }
        val id = SpineTestSupport.signIn()
        FlagTestSupport.restartRemembering(id)
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        awaitMain { shadowOf(auth).peekNextStartedActivity() != null }
        mainController = Robolectric.buildActivity(MainActivity::class.java, shadowOf(auth).nextStartedActivity).setup()
        val main = mainController.get()
        main.requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        awaitMain { (main.onTop().lastOrNull() as? DashboardFragment)?.let { it.view != null && it.marketTable.items.isNotEmpty() } == true }
        return main
    }

    /** Reports BTC as delisted, opens its details from the dashboard and gives the main screen and the raised warning. */
    private fun openDelistedBitcoin(): Pair<MainActivity, AssetDelistedWarningDialogFragment> {
        val main = startWithFlags(
            "delisting_assets_v2" to """{"data":[{"symbol":"BTC","dateDelisted":"2026-12-31T00:05:00Z","dateLiquidation":"2027-01-15T17:00:00Z"}]}"""
        )
        layOut(main)
        tap(findText(main.onTop().last().requireView(), "Bitcoin")!!.parent as View)
        return main to main.awaitShown<AssetDelistedWarningDialogFragment>()
    }

    @Test
    fun delistedAsset_detailsRaiseTheWarningWithItsDates() {
        val (main, warning) = openDelistedBitcoin()
        layOut(main)
        // 00:05 UTC is 7:05 PM the day before in New York.
        val expected = warning.getString(R.string.asset_delisted_warning_body, "BTC", "7:05 PM EST, December 30, 2026", "January 15, 2027")
        val shown = { MarketsTestSupport.views(warning.requireDialog().window!!.decorView) { it is TextView && it.text.contains("delisted") }.map { (it as TextView).text.toString() } }
        awaitMain { shown().isNotEmpty() }
        assertTrue(expected in shown())
    }

    @Test
    fun delistedWarning_ofTheLastAsset_survivesTheScreenBeingRecreated() {
        openDelistedBitcoin()
        // Turned with the phone, the screen is built again while BTC's warning, its only asset, is up: the app does not
        // crash (a crash on the main thread ends a device's app) and the details are shown again.
        val crashes = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            mainController.recreate()
            assertTrue(mainController.get().awaitShown<com.ralrotec.ui.details.ui.CurrencyDetailsFragment>().requireView().isShown)
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = null
        }
        assertTrue(crashes.toString(), crashes.isEmpty())
    }

    /** Buys $[amount] of bitcoin from the shown details' buy button and returns the completed dialog. */
    private fun buyBitcoin(main: MainActivity, amount: String): androidx.fragment.app.DialogFragment {
        val details = main.awaitShown<com.ralrotec.ui.details.ui.CurrencyDetailsFragment>()
        awaitMain { details.presenter.details != null }
        layOut(main)
        awaitMain { details.requireView().findViewById<View>(R.id.buyButton).isShown }
        tap(details.requireView().findViewById(R.id.buyButton))
        val trade = main.awaitShown<com.ralrotec.ui.currency.main.CurrencyFragment>()
        awaitMain { trade.childFragmentManager.fragments.any { it is com.ralrotec.ui.currency.market.MarketFragment && it.view != null } }
        val market = trade.childFragmentManager.fragments.first { it is com.ralrotec.ui.currency.market.MarketFragment } as com.ralrotec.ui.currency.market.MarketFragment
        awaitMain { market.presenter.editScale > 0 }
        market.requireView().findViewById<android.widget.EditText>(R.id.editAmount).setText(amount)
        MarketsTestSupport.slide(trade.requireView().findViewById(R.id.slideButton))
        return main.awaitShown<com.ralrotec.ui.currency.complete.OrderCompletedDialogFragment>()
    }

    /**
     * Buys from the shown details and closes the completed dialog: the review prompt asks its question over the
     * details, which stay shown and seen through the prompt's window. Returns the question.
     */
    private fun askAfterBuy(main: MainActivity, amount: String): com.ralrotec.ui.dialogs.issue.PopupDialogFragment {
        MarketsTestSupport.pressBack(buyBitcoin(main, amount))
        val review = main.awaitShown<com.ralrotec.ui.review.ReviewFragment>()
        val ask = main.awaitShown<com.ralrotec.ui.dialogs.issue.PopupDialogFragment>()
        assertTrue(findText(ask.requireDialog().window!!.decorView, ask.getString(R.string.are_you_enjoying_voyager)) != null)
        assertTrue(main.onTop().first { it is com.ralrotec.ui.details.ui.CurrencyDetailsFragment }.requireView().isShown)
        assertTrue(review.requireDialog().window!!.decorView.background.opacity != android.graphics.PixelFormat.OPAQUE)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return ask
    }

    @Test
    fun reviewPrompt_followsACompletedBuy_onlyWithTheServersFlag() {
        val main = startWithFlags("android_in_app_review" to "false", "android_in_app_review_purchases" to "true")
        val nav = main.navController(R.id.main_activity_nav_host_fragment)
        // The app has run 16 days since its last crash (the prompt waits 15).
        SpineTestSupport.app.preferencesManager.put(System.currentTimeMillis() / 1000 - 16 * 86400, com.ralrotec.app.data.prefs.PreferenceValue.Unsecure.LastCrashTime)
        layOut(main)
        tap(findText(main.onTop().last().requireView(), "Bitcoin")!!.parent as View)

        // The flag off: closing the completed dialog goes back to the details.
        MarketsTestSupport.pressBack(buyBitcoin(main, "100"))
        awaitMain { nav.currentDestination?.id == R.id.currencyDetailsFragment }

        // The server turns the flag on: closing the next buy's dialog opens the review prompt over the details, which
        // stay on screen under it; "No" closes it and the details are the screen again.
        SpineTestSupport.server.backend.setFeatureFlag("android_in_app_review", "true")
        awaitMain { SpineTestSupport.component.featureFlags().isEnabled(app.featureflag.FeatureFlag.InAppReviewFlag.instance) }
        var ask = askAfterBuy(main, "50")
        MarketsTestSupport.tapInPlace(findText(ask.requireDialog().window!!.decorView, ask.getString(R.string.are_you_enjoying_voyager_no))!!)
        awaitMain { nav.currentDestination?.id == R.id.currencyDetailsFragment && main.onTop().none { it is com.ralrotec.ui.review.ReviewFragment } }
        assertTrue(main.awaitShown<com.ralrotec.ui.details.ui.CurrencyDetailsFragment>().requireView().isShown)

        // A month later the next buy asks again. Yes, then yes to leaving a review (over the details still): the app
        // asks Play's review service for the review flow.
        SpineTestSupport.app.preferencesManager.put(System.currentTimeMillis() / 1000 - 31 * 86400, com.ralrotec.app.data.prefs.PreferenceValue.Unsecure.ReviewPromptLastShown)
        ask = askAfterBuy(main, "30")
        MarketsTestSupport.tapInPlace(findText(ask.requireDialog().window!!.decorView, ask.getString(R.string.are_you_enjoying_voyager_yes))!!)
        val leave = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(leave.isShowing && findText(leave.window!!.decorView, ask.getString(R.string.leave_us_a_review)) != null)
        assertTrue(main.onTop().first { it is com.ralrotec.ui.details.ui.CurrencyDetailsFragment }.requireView().isShown)
        MarketsTestSupport.tapInPlace(leave.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        val asked = generateSequence { shadowOf(SpineTestSupport.app).nextStartedService }.map { it.action }.toList()
        assertTrue(asked.toString(), "com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE" in asked)
    }
}
