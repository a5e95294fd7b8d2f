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
import com.ralrotec.ui.details.ui.CurrencyDetailsScreen
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The markets' jobs from the signed-in start, against the server stand-in: a market's details
 * load, and a market buy is placed from the trade screen.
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
    fun marketDetails_loadTheAssetFromTheServer() {
        val (main, nav) = mainNav()
        nav.navigate(R.id.currencyDetailsFragment, bundleOf("screen" to CurrencyDetailsScreen("BTC", "Bitcoin")))
        awaitMain { nav.currentDestination?.id == R.id.currencyDetailsFragment }

        val details = main.currentFragment() as CurrencyDetailsFragment
        awaitMain { details.presenter.details != null }
        assertEquals("BTC", details.presenter.details!!.symbol)
    }

    @Test
    fun marketBuy_placedFromTheTradeScreen_opensTheOrderCompletedDialog() {
        val (main, nav) = mainNav()
        nav.navigate(
            R.id.currencyFragment,
            bundleOf("screen" to CurrencyScreen(OrderDirection.BUY, OrderInfo.Type.MARKET, "Bitcoin", "BTC"))
        )
        awaitMain { nav.currentDestination?.id == R.id.currencyFragment }
        val trade = main.currentFragment() as CurrencyFragment
        awaitMain { trade.childFragmentManager.fragments.any { it is MarketFragment && it.view != null } }
        val market = trade.childFragmentManager.fragments.first { it is MarketFragment }
        market.requireView().findViewById<EditText>(R.id.editAmount).setText("100")

        // The slide-to-confirm button calls this when the slide is released at its end.
        trade.onSliderDismissed()

        awaitMain { nav.currentDestination?.id == R.id.orderCompletedDialogFragment }
    }
}
