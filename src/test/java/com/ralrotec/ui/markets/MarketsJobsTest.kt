package com.ralrotec.ui.markets

import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.ralrotec.R
import com.ralrotec.data.network.data.OrderInfo
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.ui.activity.main.MainActivity
import com.ralrotec.ui.currency.main.CurrencyFragment
import com.ralrotec.ui.currency.main.CurrencyScreen
import com.ralrotec.ui.currency.main.model.OrderDirection
import com.ralrotec.ui.currency.market.MarketFragment
import com.ralrotec.ui.details.ui.CurrencyDetailsFragment
import com.ralrotec.ui.dialogs.funding.AskFundingDialogScreen
import com.ralrotec.ui.details.ui.CurrencyDetailsScreen
import com.ralrotec.ui.dashboard.ui.DashboardFragment
import com.ralrotec.ui.dashboard.ui.items
import com.ralrotec.ui.dashboard.ui.marketTable
import com.ralrotec.ui.portfolio.ui.PortfolioFragment
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/**
 * The markets' jobs from the signed-in start, against the server stand-in: the markets list shows the
 * server's prices, a market's details load, and a market buy is filled and shows in the portfolio.
 */
@RunWith(RobolectricTestRunner::class)
class MarketsJobsTest {

    @Before
    fun setUp() {
        SpineTestSupport.useLocalServer()
        SpineTestSupport.signIn()
    }

    private fun mainNav(): Pair<MainActivity, NavController> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.main_activity_nav_host_fragment) as NavHostFragment
        return main to host.navController
    }

    private fun MainActivity.currentFragment(): Fragment =
        supportFragmentManager.findFragmentById(R.id.main_activity_nav_host_fragment)!!.childFragmentManager.fragments.last()

    @Test
    fun marketsList_showsTheServersAssetsWithTheirPrices() {
        val (main, nav) = mainNav()
        awaitMain { nav.currentDestination?.id == R.id.dashboardFragment }
        val dashboard = main.currentFragment() as DashboardFragment
        awaitMain { dashboard.view != null && dashboard.marketTable.items.isNotEmpty() }

        val btc = dashboard.marketTable.items.first { it.asset.sign == "BTC" }
        assertTrue(btc.cells.any { cell -> cell.value?.signum() == 1 })
    }

    @Test
    fun marketDetails_loadTheAssetFromTheServer() {
        val (main, nav) = mainNav()
        nav.navigate(R.id.currencyDetailsFragment, bundleOf("screen" to CurrencyDetailsScreen("BTC", "Bitcoin")))
        awaitMain { nav.currentDestination?.id == R.id.currencyDetailsFragment }

        val details = main.currentFragment() as CurrencyDetailsFragment
        awaitMain { details.presenter.details != null }
        assertEquals("BTC", details.presenter.details!!.symbol)
    }

    /** Opens the BTC market-buy screen, types [amount] dollars and releases the slide-to-confirm button. */
    private fun placeMarketBuy(amount: String): Pair<MainActivity, NavController> {
        val (main, nav) = mainNav()
        nav.navigate(
            R.id.currencyFragment,
            bundleOf("screen" to CurrencyScreen(OrderDirection.BUY, OrderInfo.Type.MARKET, "Bitcoin", "BTC"))
        )
        awaitMain { nav.currentDestination?.id == R.id.currencyFragment }
        val trade = main.currentFragment() as CurrencyFragment
        awaitMain { trade.childFragmentManager.fragments.any { it is MarketFragment && it.view != null } }
        val market = trade.childFragmentManager.fragments.first { it is MarketFragment } as MarketFragment
        // The cash balance arrives with the trading data; the amount is checked against it.
        awaitMain { market.presenter.editScale > 0 }
        market.requireView().findViewById<EditText>(R.id.editAmount)!!.setText(amount)

        // The slide-to-confirm button calls this when the slide is released at its end.
        trade.onSliderDismissed()
        return main to nav
    }

    @Test
    fun marketBuy_placedFromTheTradeScreen_opensTheOrderCompletedDialog() {
        val (main, nav) = placeMarketBuy("100")

        awaitMain { nav.currentDestination?.id == R.id.orderCompletedDialogFragment }

        // The filled order moves cash into the asset: the portfolio now holds bitcoin (the pie names the positions).
        nav.navigate(R.id.portfolioFragment)
        awaitMain { nav.currentDestination?.id == R.id.portfolioFragment }
        val portfolio = main.currentFragment() as PortfolioFragment
        awaitMain { portfolio.viewModel.pieChartItems.any { it.label == "Bitcoin" } }
    }

    @Test
    fun marketBuy_aboveTheCashBalance_asksForFundingInsteadOfOrdering() {
        // The signed-in user holds 1000 USD.
        val (main, nav) = placeMarketBuy("5000")

        // No order: the main screen is asked to open the funding offer for the missing amount.
        awaitMain { shadowOf(main).peekNextStartedActivity() != null }
        val asked = shadowOf(main).nextStartedActivity.getSerializableExtra("screen") as AskFundingDialogScreen
        assertEquals(0, BigDecimal("1000").compareTo(asked.availableAmount))
        assertEquals(R.id.currencyFragment, nav.currentDestination?.id)
    }
}
