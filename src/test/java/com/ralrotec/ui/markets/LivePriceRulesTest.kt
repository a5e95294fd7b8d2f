package com.ralrotec.ui.markets

import android.view.View
import android.widget.TextView
import app.asset.AssetDetails
import app.asset.DashboardState
import app.asset.PeriodFilter
import app.asset.StatsItem
import com.ralrotec.R
import com.ralrotec.data.network.data.Price
import com.ralrotec.data.network.data.socket.ResponseMessageType
import com.ralrotec.data.network.data.socket.model.PriceLive
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.findText
import com.ralrotec.spine.SpineTestSupport.layOut
import com.ralrotec.spine.SpineTestSupport.tap
import com.ralrotec.ui.currency.main.CurrencyFragment
import com.ralrotec.ui.dashboard.domain.DashboardPriceMapper
import com.ralrotec.ui.dashboard.ui.DashboardFragment
import com.ralrotec.ui.details.ui.CurrencyDetailsFragment
import com.ralrotec.ui.markets.MarketsTestSupport.awaitShown
import com.ralrotec.ui.markets.MarketsTestSupport.field
import com.ralrotec.ui.markets.MarketsTestSupport.onTop
import com.ralrotec.ui.markets.MarketsTestSupport.openLimitPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicInteger

/**
 * The rules the live prices rest on: a price pushed for a pair moves that pair's asset alone, and the screens that
 * listen give their subscriptions back when they close.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class LivePriceRulesTest {

    private fun asset(sign: String, price: String) = AssetDetails(sign, sign, true,
        Price(null, null, null, null, null, null, BigDecimal(price), null, null, null, 0L, null, null, null, "$sign/USD"),
        null, null, null, listOf(StatsItem.PeriodStat(24, BigDecimal("100.00"))))

    private fun live(pair: String, price: String) =
        PriceLive(BigDecimal(price), BigDecimal(price), ResponseMessageType.PRICE, "ticker", null, BigDecimal(price), pair)

    @Test
    fun aLivePrice_movesOnlyItsPairsAsset_andKeepsItsPeriodsOpeningPrice() {
        val dashboard = DashboardState(PeriodFilter(24), null, listOf(PeriodFilter(24)), listOf(asset("BTC", "110.00"), asset("ETH", "90.00")))
        val moved = DashboardPriceMapper.INSTANCE.apply(dashboard, live("ETH/USD", "95.00")) as DashboardState
        assertEquals(listOf(BigDecimal("110.00"), BigDecimal("95.00")), moved.assets.map { it.price })
        // The change is still measured from the period's opening price.
        assertEquals(dashboard.assets[1].periodStats, moved.assets[1].periodStats)
        // A pair the list does not hold, and an unchanged price, leave the list as it was.
        assertSame(dashboard, DashboardPriceMapper.INSTANCE.apply(dashboard, live("LTC/USD", "70.00")))
        assertSame(dashboard, DashboardPriceMapper.INSTANCE.apply(dashboard, live("BTC/USD", "110.00")))
    }

    /** The server's price sockets open now that were not open at [earlier] (other tests' apps keep theirs). */
    private fun priceSockets(earlier: List<Any>): List<Any> = SpineTestSupport.server.field<List<Any>>("sockets")
        .filter { it !in earlier }.map { it.field<Any>("state") }.filter { it.field<String>("channel") == "prices" }

    /** The pairs that those sockets are subscribed to. */
    private fun serverPairs(earlier: List<Any>): Set<String> =
        priceSockets(earlier).flatMap { it.field<Set<String>>("pairs").toList() }.toSet()

    @Test
    fun tradeScreens_giveTheUserSubscriptionBack_andTheClosedListItsPairs() {
        val earlier = SpineTestSupport.server.field<List<Any>>("sockets").toList()
        val main = MarketsTestSupport.startSignedIn()
        val users = SpineTestSupport.component.userRepository().field<AtomicInteger>("refCounter")
        val before = users.get()
        val listed = setOf("BTC/USD", "ETH/USD", "LTC/USD", "DOGE/USD", "ADA/USD", "VGX/USD", "USDC/USD")
        awaitMain { serverPairs(earlier) == listed }

        // A Bitcoin row's details, Buy and the limit page: the trade pages listen to the user's updates.
        layOut(main)
        tap(findText((main.onTop().last() as DashboardFragment).requireView(), "Bitcoin")!!.parent as View)
        val details = main.awaitShown<CurrencyDetailsFragment>()
        awaitMain { details.presenter.details != null }
        tap(details.requireView().findViewById(R.id.buyButton))
        val trade = main.awaitShown<CurrencyFragment>()
        main.openLimitPage(trade)
        assertTrue(users.get() > before)

        // Back to the markets list: the subscriptions are given back, and the list still follows the server's prices.
        main.onBackPressed()
        main.awaitShown<CurrencyDetailsFragment>()
        main.onBackPressed()
        val list = main.awaitShown<DashboardFragment>()
        awaitMain { users.get() == before }
        repeat(8) { SpineTestSupport.server.backend.tick() }
        val backend = SpineTestSupport.server.backend
        awaitMain {
            layOut(main)
            val prices = backend.javaClass.getDeclaredMethod("pricesJson").apply { isAccessible = true }.invoke(backend) as com.google.gson.JsonArray
            val price = prices.map { it.asJsonObject }.first { it["pair_symbol"].asString == "BTC/USD" }["price"].asBigDecimal
            MarketsTestSupport.views(findText(list.requireView(), "Bitcoin")!!.parent as View) { it is TextView }
                .any { (it as TextView).text.toString() == String.format("$%,.2f", price) }
        }

        // The back key on the list closes the app: on the still open price socket, the server no longer sends the
        // pairs of the assets that were not opened.
        main.onBackPressed()
        assertTrue(main.isFinishing)
        MarketsTestSupport.mainController.pause().stop().destroy()
        awaitMain { (serverPairs(earlier) intersect listed - "BTC/USD").isEmpty() }
        assertEquals(1, priceSockets(earlier).size)
    }
}
