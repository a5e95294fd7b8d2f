package com.ralrotec.ui.markets

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ralrotec.R
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.findText
import com.ralrotec.spine.SpineTestSupport.navController
import com.ralrotec.spine.SpineTestSupport.tap
import com.ralrotec.spine.SpineTestSupport.tapText
import com.ralrotec.ui.activity.main.MainActivity
import com.ralrotec.data.network.data.OrderInfo
import com.ralrotec.ui.currency.main.CurrencyFragment
import com.ralrotec.ui.currency.main.domain.CurrencyDataInteractor
import com.ralrotec.ui.currency.main.model.OrderDirection
import com.ralrotec.ui.currency.market.MarketFragment
import com.ralrotec.ui.dashboard.ui.DashboardFragment
import com.ralrotec.ui.dashboard.ui.items
import com.ralrotec.ui.dashboard.ui.marketTable
import com.ralrotec.ui.details.ui.CurrencyDetailsFragment
import com.ralrotec.ui.markets.MarketsTestSupport.awaitShown
import com.ralrotec.ui.markets.MarketsTestSupport.openLimitPage
import com.ralrotec.ui.markets.MarketsTestSupport.settle
import com.ralrotec.ui.markets.MarketsTestSupport.field
import com.ralrotec.ui.markets.MarketsTestSupport.onTop
import com.ralrotec.ui.markets.MarketsTestSupport.serverBalance
import com.ralrotec.ui.markets.MarketsTestSupport.shown
import com.ralrotec.ui.portfolio.ui.PortfolioFragment
import com.ralrotec.ui.trade.TradeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal

/**
 * The markets' jobs from the signed-in start, by the app's own taps, against the server stand-in: the markets
 * list with the server's live prices and changes, an asset's details (timeframes and their changes, stats, news),
 * sorting and searching the list, buying from the details (whose holding and total return then follow the
 * price) and from a row's trade button, and the news strip to its stories' pages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class MarketsJobsTest {

    private lateinit var main: MainActivity

    @Before
    fun start() {
        main = MarketsTestSupport.startSignedIn()
    }

    private val dashboard get() = main.shown() as DashboardFragment

    /** The markets list's row of the asset called [name]. */
    private fun row(name: String): View {
        SpineTestSupport.layOut(main)
        return findText(dashboard.requireView(), name)!!.parent as View
    }

    private fun rowNames() = dashboard.marketTable.items.map { it.asset.name }

    private fun CurrencyDetailsFragment.text(id: Int): String =
        requireView().findViewById<View>(id).let { (it as? TextView ?: it.findViewById(R.id.valueTextView)).text.toString() }

    /** Opens the details of the asset called [name] from the markets list and waits for its data. */
    private fun openDetails(name: String): CurrencyDetailsFragment {
        tap(row(name))
        val details = main.awaitShown<CurrencyDetailsFragment>()
        awaitMain { details.presenter.details != null && details.requireView().findViewById<TabLayout>(R.id.tabLayout).tabCount > 0 }
        return details
    }

    /** The server's price list entry of [sign]. */
    private fun serverTicker(sign: String): JsonObject {
        val backend = SpineTestSupport.server.backend
        val prices = backend.javaClass.getDeclaredMethod("pricesJson").apply { isAccessible = true }.invoke(backend) as JsonArray
        return prices.map { it.asJsonObject }.first { it["pair_symbol"].asString == "$sign/USD" }
    }

    /** The server's price of [sign] (its mid) and its price at the start of the period of [hours], as its price list gives them. */
    private fun serverPrice(sign: String, hours: Int = 8760): Pair<BigDecimal, BigDecimal> {
        val price = serverTicker(sign)
        return price["price"].asBigDecimal to price["stats"].asJsonArray.map { it.asJsonObject }.first { it["period"].asInt == hours }["price"].asBigDecimal
    }

    /** The change in percent from [open] to [price]. */
    private fun change(price: BigDecimal, open: BigDecimal) = (price.toDouble() / open.toDouble() - 1) * 100

    /** The first number in [text] ("-$0.25 (-0.25%)" gives -0.25, a change's " -9.3%" gives -9.3). */
    private fun number(text: String) = Regex("-?[0-9][0-9,]*(\\.[0-9]+)?").find(text.replace("$", ""))!!.value.replace(",", "").toDouble()

    @Test
    fun dashboardRows_followTheServersPrices_andShowTheChangeOfTheChosenPeriod() {
        // The year tab: each row's change is from the server's price a year ago to its price now.
        tapText(dashboard.requireView(), "1Y")
        repeat(8) { SpineTestSupport.server.backend.tick() }
        for (sign in listOf("BTC", "ETH")) {
            val name = if (sign == "BTC") "Bitcoin" else "Ethereum"
            awaitMain {
                val (price, open) = serverPrice(sign)
                val texts = MarketsTestSupport.views(row(name)) { it is TextView }.map { (it as TextView).text.toString() }
                String.format("$%,.2f", price) in texts && Math.abs(number(texts.first { it.endsWith("%") }) - change(price, open)) < 0.1
            }
        }
    }

    @Test
    fun dashboardRow_opensTheAssetsDetails_withTheServersStatsTimeframesAndNews() {
        val details = openDetails("Bitcoin")
        assertEquals("BTC Bitcoin", details.text(R.id.titleTextView))
        // The stats are the server's: 24-hour high of the market's BTC pair.
        val high = SpineTestSupport.server.backend.market.let { m -> m.javaClass.getDeclaredMethod("asset", String::class.java).apply { isAccessible = true }.invoke(m, "BTC")!!.field<Double>("high24h") }
        assertEquals(String.format("$%,.2f", high), details.text(R.id.h24High))
        MarketsTestSupport.assertLabelled(details.requireView())
        // No BTC held yet: the sell button is not offered, nor the holding's lines.
        assertFalse(details.requireView().findViewById<View>(R.id.sellButton).isShown)
        assertFalse(details.requireView().findViewById<View>(R.id.ownView).isShown)

        // The timeframe tabs: one week loads the week's history.
        val tabs = details.requireView().findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("1H", "1D", "1W", "1M", "1Y"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tapText(tabs, "1W")
        awaitMain { details.presenter.currentFilter.hours == 168 && details.text(R.id.captionView) == "1W Change" }
        awaitMain { details.text(R.id.pricePercentView).endsWith("%") }
        // One year: the change beside the caption is from the server's price a year ago.
        tapText(tabs, "1Y")
        awaitMain {
            val (price, open) = serverPrice("BTC")
            details.text(R.id.captionView) == "1Y Change" && Math.abs(number(details.text(R.id.pricePercentView)) - change(price, open)) < 0.1
        }

        // The news list holds the server's stories about the asset.
        val stories = SpineTestSupport.server.backend.market.field<List<Any>>("news").count { "BTC" in it.field<List<String>>("assets") }
        val news = details.requireView().findViewById<RecyclerView>(R.id.newsRecyclerView)
        awaitMain { news.adapter?.itemCount == minOf(stories, 10) }

        // Back to the list, and another asset.
        tap(MarketsTestSupport.backArrow(details.requireView().findViewById(R.id.toolbar)))
        main.awaitShown<DashboardFragment>()
        assertEquals("ETH Ethereum", openDetails("Ethereum").text(R.id.titleTextView))
    }

    @Test
    fun favoriteStar_thatTheServerRefuses_turnsBackOff() {
        val backend = SpineTestSupport.server.backend
        val watchlists = "/api/v1/watchlists/"
        val details = openDetails("Bitcoin")
        // Every watch-list request fails (a retry too) until the star has turned back.
        backend.failAfter(watchlists, 0)
        try {
            tap(details.requireView().findViewById(R.id.favoriteIcon))
            // The star shows what the server holds: not a favourite, so the next tap adds it again.
            awaitMain { backend.field<Map<String, Int>>("failing")[watchlists]!! < 0 && !details.presenter.isFavorite }
        } finally {
            backend.failAfter(watchlists, -1)
        }
        val star = details.requireView().findViewById<android.widget.ImageView>(R.id.favoriteIcon)
        assertEquals(R.drawable.ic_star_inactive, org.robolectric.Shadows.shadowOf(star.drawable).createdFromResId)
        assertEquals(emptyList<String>(), MarketsTestSupport.serverUser().field<List<String>>("watchlist"))
    }

    @Test
    fun chartExpand_turnsTheScreenToTheLandscapeChart_andItsBackArrowCollapsesIt() {
        val details = openDetails("Bitcoin")
        val root = details.requireView()
        tap(root.findViewById(R.id.expandView))
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.requestedOrientation)
        assertTrue(root.findViewById<View>(R.id.compareSpinner).isShown)
        assertFalse(root.findViewById<View>(R.id.buyButton).isShown)

        // The toolbar's arrow collapses the chart: portrait again, the lists and the favourite star back.
        tap(MarketsTestSupport.backArrow(root.findViewById(R.id.toolbar)))
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.requestedOrientation)
        assertFalse(root.findViewById<View>(R.id.compareSpinner).isShown)
        assertTrue(root.findViewById<View>(R.id.favoriteIcon).isShown)
        assertEquals(R.id.currencyDetailsFragment, main.navController(R.id.main_activity_nav_host_fragment).currentDestination?.id)
    }

    @Test
    fun landscapeChart_hourLabels_showTheMinutesOfTheServersPrices() {
        val details = openDetails("Bitcoin")
        val root = details.requireView()
        tap(root.findViewById(R.id.expandView))
        // The one-hour timeframe (the first): each point's label is its own minute, not one rounded off.
        val chart = root.findViewById<com.ralrotec.ui.details.presentation.charts.DetailsLineChart>(R.id.lineChart)
        awaitMain { details.presenter.currentFilter.hours == 1 && (chart.data?.getDataSetByIndex(0)?.entryCount ?: 0) > 1 }
        val start = chart.timeAxis.startTime
        val minutes = java.text.SimpleDateFormat("HH:mma")
        val points = chart.data.getDataSetByIndex(0)
        for (i in 0 until points.entryCount) {
            val x = points.getEntryForIndex(i).x
            assertEquals(minutes.format(java.util.Date((start + x.toLong()) * 1000)), chart.xAxis.valueFormatter.getAxisLabel(x, chart.xAxis))
        }
    }

    @Test
    fun marketBuy_fromDetails_overTheBalanceOpensTheFundingSheet_elseIsFilledAndShownAsTheHolding() {
        val nav = main.navController(R.id.main_activity_nav_host_fragment)
        var details = openDetails("Dogecoin")
        tap(details.requireView().findViewById(R.id.buyButton))
        val trade = main.awaitShown<CurrencyFragment>()
        awaitMain { trade.childFragmentManager.fragments.any { it is MarketFragment && it.view != null } }
        val market = trade.childFragmentManager.fragments.first { it is MarketFragment } as MarketFragment
        awaitMain { market.presenter.editScale > 0 }
        // The rate is the server's ask with the digits of a price under a dollar.
        awaitMain { market.requireView().findViewById<TextView>(R.id.rateValue2).text.toString() == serverTicker("DOGE")["ask"].asBigDecimal.toPlainString() }
        val amount = market.requireView().findViewById<EditText>(R.id.editAmount)

        // A zero amount is refused on the screen; nothing is ordered.
        amount.setText("0")
        MarketsTestSupport.slide(trade.requireView().findViewById(R.id.slideButton))
        awaitMain { market.requireView().findViewById<TextView>(R.id.amountError).text.isNotEmpty() }
        assertEquals(0, MarketsTestSupport.serverOrders().size)

        // Over the $1,000 cash balance: the funding sheet offers a deposit instead; nothing is ordered.
        assertEquals("1000.00", market.requireView().findViewById<TextView>(R.id.availableValue).text.toString())
        for (over in listOf("4800", "1800")) {
            amount.setText(over)
            MarketsTestSupport.slide(trade.requireView().findViewById(R.id.slideButton))
            val sheet = main.awaitShown<com.ralrotec.ui.dialogs.funding.AskFundingBottomSheetFragmentDialog>()
            assertEquals("Not enough cash to buy $${"%,.2f".format(over.toDouble())} of Dogecoin (DOGE)",
                sheet.requireView().findViewById<TextView>(R.id.layoutCoreDialogDescription).text.toString())
            assertEquals(0, MarketsTestSupport.serverOrders().size)
            MarketsTestSupport.pressBack(sheet)
            main.awaitShown<CurrencyFragment>()
        }

        amount.setText("100")
        MarketsTestSupport.slide(trade.requireView().findViewById(R.id.slideButton))
        awaitMain { nav.currentDestination?.id == R.id.orderCompletedDialogFragment }
        val done = main.supportFragmentManager.findFragmentById(R.id.main_activity_nav_host_fragment)!!.childFragmentManager.fragments.last() as DialogFragment
        assertEquals("Your DOGE buy order is done", done.requireView().findViewById<TextView>(R.id.layoutCoreDialogDescription).text.toString())
        val held = serverBalance("DOGE")
        assertTrue(held.signum() > 0)
        assertEquals(0, BigDecimal("900").compareTo(serverBalance("USD")))

        // The server's position message reaches the app while the dialog is read.
        awaitMain { MarketsTestSupport.appPosition("DOGE") == held }
        // Back on the details and back to the list; the asset's details again: the holding line is the server's
        // quantity and its value, and selling is offered.
        MarketsTestSupport.pressBack(done)
        details = main.awaitShown()
        // As the server's price moves, the holding's value and its total return (value less cost, to the digits of
        // the price and the average cost) follow it.
        repeat(8) { SpineTestSupport.server.backend.tick() }
        awaitMain {
            val price = serverPrice("DOGE").first
            val own = details.text(R.id.ownView)
            Math.abs(number(details.text(R.id.totalReturnTextView)) - serverPosition("DOGE")["unrealized_total_return_amt"].asDouble) <= 0.02 &&
                Math.abs(number(own.substringAfter("(")) - held.toDouble() * price.toDouble()) <= 0.01
        }
        tap(MarketsTestSupport.backArrow(details.requireView().findViewById(R.id.toolbar)))
        main.awaitShown<DashboardFragment>()
        details = openDetails("Dogecoin")
        awaitMain { details.text(R.id.ownView).startsWith("${held.toPlainString()} DOGE (") && details.requireView().findViewById<View>(R.id.sellButton).isShown }
    }

    @Test
    fun limitBuy_overTheCash_asksForItsTotal_andTheDepositForWhatIsMissing() {
        tap(openDetails("Dogecoin").requireView().findViewById(R.id.buyButton))
        val trade = main.awaitShown<CurrencyFragment>()
        val limit = main.openLimitPage(trade)
        awaitMain { limit.findViewById<TextView>(R.id.availableValue).text.toString() == "1000.00" }
        // The frames a device draws for a second end the pager's move to the page, so the fields take a finger.
        main.settle()
        for ((id, text) in listOf(R.id.editLimit to "0.0812", R.id.editAmount to "15000")) {
            val field = limit.findViewById<EditText>(id)
            MarketsTestSupport.tapAt(field, field.width / 2f, field.height / 2f)
            field.setText(text)
        }
        MarketsTestSupport.slide(trade.requireView().findViewById(R.id.slideButton))

        // 15,000 DOGE at $0.0812 cost $1,218.00: the sheet asks for that, nothing is ordered, and the deposit (after
        // linking a bank) is prefilled with the $218 missing.
        val sheet = main.awaitShown<com.ralrotec.ui.dialogs.funding.AskFundingBottomSheetFragmentDialog>()
        assertEquals("Not enough cash to buy $1,218.00 of Dogecoin (DOGE)",
            sheet.requireView().findViewById<TextView>(R.id.layoutCoreDialogDescription).text.toString())
        MarketsTestSupport.assertReadable(sheet.requireView().findViewById(R.id.layoutCoreDialogButtonSecondary))
        assertEquals(0, MarketsTestSupport.serverOrders().size)
        tap(sheet.requireView().findViewById(R.id.layoutCoreDialogButtonPrimary))
        com.ralrotec.ui.money.MoneyTestSupport.tapDialogRow("Tartan Credit Union")
        val funds = main.awaitShown<com.ralrotec.ui.funds.funding.FundsFragment>()
        assertEquals("218", funds.requireView().findViewById<EditText>(R.id.editAmount).text.toString())
    }

    @Test
    fun tradeScreensArrow_switchesToThePortfolioTab_andBackDoesNotReturnToTheTrade() {
        tap(openDetails("Bitcoin").requireView().findViewById(R.id.buyButton))
        val trade = main.awaitShown<CurrencyFragment>()
        tap(MarketsTestSupport.backArrow(trade.requireView().findViewById(R.id.toolbar)))
        // The Portfolio tab is selected and shows the server's holdings (the user's cash).
        val portfolio = main.awaitShown<PortfolioFragment>()
        val bar = main.findViewById<com.ralrotec.ui.nav.VoyagerBottomNavigationView>(R.id.bottom_navigation)
        awaitMain { bar.selectedItemId == R.id.portfolio && main.bottomNavigationViewModel.bottomBarVisibleFlow.value }
        val total = portfolio.requireView().findViewById<TextView>(R.id.totalValueTextView)
        awaitMain { total.text.toString() == String.format("%,.2f", serverBalance("USD")) }
        // Back goes to the markets tab, as from a tapped tab; the trade screen is gone.
        main.onBackPressed()
        main.awaitShown<DashboardFragment>()
        awaitMain { bar.selectedItemId == R.id.market }
        assertTrue(main.onTop().none { it is CurrencyFragment || it is CurrencyDetailsFragment })
    }

    @Test
    fun tradingDataInteractor_answeringAtOnce_stillReachesALaterListener() {
        // The trade pages build the interactor first and listen to its data relay after: an answer that comes at
        // once must still reach a listener that comes later.
        val data = currency.trading.CurrencyData(BigDecimal.ONE, BigDecimal("1000"), 8, 2, 2, true, true, false, true, null)
        val answersAtOnce = object : currency.trading.TradeRepository {
            override fun placeMarketOrder(currency: String, amount: BigDecimal, direction: OrderDirection) = io.reactivex.Single.never<OrderInfo>()
            override fun placeLimitOrder(currency: String, amount: BigDecimal, limit: BigDecimal, direction: OrderDirection) = io.reactivex.Single.never<OrderInfo>()
            override fun getCurrencyData(symbol: String, quoteSymbol: String) = io.reactivex.Single.just(data)
        }
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler { io.reactivex.schedulers.Schedulers.trampoline() }
        val interactor = try {
            CurrencyDataInteractor("BTC", answersAtOnce, SpineTestSupport.component.priceRepository(), SpineTestSupport.component.userRepository())
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(null)
        }
        val heard = interactor.dataRelay.test()
        assertEquals(listOf(data), heard.values().map { (it as result.Result2.Success).value })
        interactor.dispose2()
    }

    /** The server's position of [sign] for the signed-in user, as its positions list gives it. */
    private fun serverPosition(sign: String): JsonObject {
        val backend = SpineTestSupport.server.backend
        val user = backend.javaClass.getDeclaredMethod("userByEmail", String::class.java).apply { isAccessible = true }.invoke(backend, MarketsTestSupport.email)
        val positions = backend.javaClass.getDeclaredMethod("positions", user.javaClass).apply { isAccessible = true }.invoke(backend, user) as JsonArray
        return positions.map { it.asJsonObject }.first { it["symbol"].asString == sign }
    }

    /** Types [amount] into the shown trade screen's market page and releases the slide-to-confirm button. */
    private fun placeMarketOrder(amount: String) {
        val trade = main.awaitShown<CurrencyFragment>()
        awaitMain { trade.childFragmentManager.fragments.any { it is MarketFragment && it.view != null } }
        val market = trade.childFragmentManager.fragments.first { it is MarketFragment } as MarketFragment
        awaitMain { market.presenter.editScale > 0 }
        market.requireView().findViewById<EditText>(R.id.editAmount).setText(amount)
        MarketsTestSupport.slide(trade.requireView().findViewById(R.id.slideButton))
    }

    @Test
    fun rowTradeButton_opensTheTradeChoices_andBuysTheRowsAsset() {
        MarketsTestSupport.tapTradeButton(row("Ethereum"))
        val choices = main.awaitShown<TradeFragment>()
        SpineTestSupport.layOut(main)
        tapText(choices.requireView(), choices.getString(R.string.currency_buy, "ETH"))
        placeMarketOrder("250")
        awaitMain { serverBalance("ETH").signum() > 0 }
        assertEquals(0, BigDecimal("750").compareTo(serverBalance("USD")))

        // Back on the trade choices, the recurring row opens the recurring buy's set-up for the row's asset, which
        // first asks a user with no bank to link one.
        MarketsTestSupport.pressBack(main.awaitShown<DialogFragment>())
        val again = main.awaitShown<TradeFragment>()
        SpineTestSupport.layOut(main)
        tapText(again.requireView(), again.getString(R.string.transfer_button_title))
        val nav = main.navController(R.id.main_activity_nav_host_fragment)
        awaitMain { nav.currentDestination?.id == R.id.addPlaidBankAccountFragment }
        val setUp = nav.previousBackStackEntry!!
        assertEquals(R.id.createZenriRexFragment, setUp.destination.id)
        assertEquals("ETH", (setUp.arguments!!.get("screen") as com.ralrotec.ui.recurring.buys.create.CreateZenriRexScreen).currencySymbol)
    }

    /** Receives [quantity] BTC on the server, opens Bitcoin's details once they offer selling, and its sell screen. */
    private fun openBitcoinSell(quantity: String): CurrencyFragment {
        SpineTestSupport.server.backend.receiveCrypto(MarketsTestSupport.email, "BTC", quantity)
        repeat(2) { SpineTestSupport.server.backend.tick() }
        val details = openDetails("Bitcoin")
        awaitMain { details.requireView().findViewById<View>(R.id.sellButton).isShown }
        tap(details.requireView().findViewById(R.id.sellButton))
        return main.awaitShown()
    }

    @Test
    fun marketSell_ofTheWholeHoldingByTheAvailableTap_leavesAZeroHoldingInPlainDigits() {
        val trade = openBitcoinSell("0.01")
        awaitMain { trade.childFragmentManager.fragments.any { it is MarketFragment && it.view != null } }
        val market = trade.childFragmentManager.fragments.first { it is MarketFragment } as MarketFragment
        awaitMain { market.requireView().findViewById<TextView>(R.id.availableValue).text.toString() == "0.01000000" }
        val available = market.requireView().findViewById<View>(R.id.clickAvailable)
        MarketsTestSupport.tapAt(available, available.width / 2f, available.height / 2f)
        assertEquals("0.01000000", market.requireView().findViewById<EditText>(R.id.editAmount).text.toString())
        MarketsTestSupport.slide(trade.requireView().findViewById(R.id.slideButton))
        awaitMain { MarketsTestSupport.serverOrders().size == 1 && serverBalance("BTC").signum() == 0 }

        // Back on the details, the holding line reads none held.
        MarketsTestSupport.pressBack(main.awaitShown<DialogFragment>())
        val details = main.awaitShown<CurrencyDetailsFragment>()
        awaitMain { details.text(R.id.ownView) == "0.00000000 BTC (0.00 USD)" }
    }

    @Test
    fun limitSell_theAvailableTapSellsTheWholeHolding_atTheTypedLimit() {
        val trade = openBitcoinSell("0.01")
        val limit = main.openLimitPage(trade)
        awaitMain { limit.findViewById<TextView>(R.id.availableValue).text.toString() == "0.01000000" }
        main.settle()
        // The limit typed first; then the available balance, tapped while the limit field keeps the focus.
        val price = limit.findViewById<EditText>(R.id.editLimit)
        MarketsTestSupport.tapAt(price, price.width / 2f, price.height / 2f)
        price.setText("90000")
        val available = limit.findViewById<View>(R.id.clickAvailable)
        MarketsTestSupport.tapAt(available, available.width / 2f, available.height / 2f)
        assertEquals("0.01000000", limit.findViewById<EditText>(R.id.editAmount).text.toString())
        assertEquals("900.00", limit.findViewById<EditText>(R.id.editTotal).text.toString())
        MarketsTestSupport.slide(trade.requireView().findViewById(R.id.slideButton))

        awaitMain { MarketsTestSupport.serverOrders().size == 1 }
        val order = MarketsTestSupport.serverOrders().single()
        assertEquals(listOf("LIMIT", "SELL", "OPEN"), listOf("type", "side", "status").map { order.field<String>(it) })
        assertEquals(0, BigDecimal("0.01").compareTo(order.field("quantity")))
        assertEquals(0, BigDecimal("90000").compareTo(order.field("limitPrice")))

        // The order holds the whole holding: a new sell offers none of it.
        MarketsTestSupport.pressBack(main.awaitShown<DialogFragment>())
        tap(main.awaitShown<CurrencyDetailsFragment>().requireView().findViewById(R.id.sellButton))
        val again = main.awaitShown<CurrencyFragment>()
        awaitMain { again.childFragmentManager.fragments.any { it is MarketFragment && it.view?.findViewById<TextView>(R.id.availableValue)?.text?.toString() == "0.00000000" } }
    }

    /** The server's value of the user's holdings: cash plus each asset at the market's mid price. */
    private fun serverTotal(): BigDecimal {
        val market = SpineTestSupport.server.backend.market
        val asset = market.javaClass.getDeclaredMethod("asset", String::class.java).apply { isAccessible = true }
        return listOf("BTC", "DOGE").fold(serverBalance("USD")) { sum, sign ->
            val mid = asset.invoke(market, sign)!!.let { a -> a.javaClass.getDeclaredMethod("mid").apply { isAccessible = true }.invoke(a) as BigDecimal }
            sum + serverBalance(sign).multiply(mid)
        }
    }

    /** The figures that [row] of [table] shows on the screen stand apart on one line each, every one under its column's header. */
    private fun assertFiguresApart(table: View, row: View) {
        fun View.left() = IntArray(2).also { getLocationInWindow(it) }[0]
        val figures = MarketsTestSupport.views(row.findViewById(R.id.columnsViewPager)) { it is TextView && it.left() < row.width }.map { it as TextView }
        val headers = MarketsTestSupport.views(table.findViewById(R.id.headerRecyclerView)) { it.id == R.id.arrowedTextView }
        assertTrue(figures.size >= 2)
        figures.zipWithNext().forEach { (a, b) -> assertTrue("${a.text}|${b.text}", b.left() - a.left() - a.width >= 8 * main.resources.displayMetrics.density) }
        figures.zip(headers).forEach { (figure, header) -> assertTrue("${figure.text}", figure.lineCount == 1 && figure.left() == header.left()) }
    }

    /** [value] in whole cents, as the portfolio shows its values (the fraction of a cent dropped). */
    private fun cents(value: BigDecimal) = value.setScale(2, java.math.RoundingMode.DOWN)

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun portfolioTab_showsTheServersHoldingsTotalAndShares_andItsRowTradeButtonSells() {
        SpineTestSupport.server.backend.receiveCrypto(MarketsTestSupport.email, "BTC", "0.01")
        SpineTestSupport.server.backend.receiveCrypto(MarketsTestSupport.email, "DOGE", "1000")
        repeat(2) { SpineTestSupport.server.backend.tick() }
        // The markets' blue bar: its title, news and tabs read on it.
        SpineTestSupport.layOut(main)
        MarketsTestSupport.views(dashboard.requireView().findViewById(R.id.appbar_layout)) { it is TextView && it.text.isNotEmpty() }
            .forEach { MarketsTestSupport.assertReadable(it) }
        assertFiguresApart(dashboard.marketTable, row("Bitcoin"))
        tapText(main.findViewById(R.id.bottom_navigation), "Portfolio")
        val portfolio = main.awaitShown<PortfolioFragment>()
        val table = portfolio.requireView().findViewById<com.ralrotec.ui.custom.MarketTable>(R.id.fragmentPortfolioMarketTable)
        // The cash feeds the summary and the pie, not the table.
        awaitMain { table.items.map { it.asset.sign }.toSet() == setOf("BTC", "DOGE") }

        // The total is the server's holdings at the server's prices; the pie's shares are theirs.
        val total = serverTotal()
        val totalText = portfolio.requireView().findViewById<TextView>(R.id.totalValueTextView)
        awaitMain { totalText.text.toString() == String.format("%,.2f", cents(total)) }
        assertTrue(totalText.isShown && portfolio.requireView().findViewById<View>(R.id.portfolioPieChart).isShown)
        // The second figure is the total return (the total less the $1,000 deposited), read beside its label.
        val (returnLabel, returnText) = listOf(R.id.totalReturnLabelTextView, R.id.totalReturnTextView).map { portfolio.requireView().findViewById<TextView>(it) }
        awaitMain { returnText.text.toString() == String.format("%,.2f", cents(total) - BigDecimal(1000)) }
        SpineTestSupport.layOut(main)
        assertEquals(main.getString(R.string.portfolio_total_return_label), returnLabel.text.toString())
        assertTrue(returnLabel.isShown && returnLabel.top == returnText.top && returnLabel.right <= returnText.left)
        // The summary on its blue bar reads on it: every text, the question mark, the USD account button and the pie's shares.
        main.settle()
        MarketsTestSupport.views(portfolio.requireView().findViewById(R.id.portfolioAppBar)) { it is TextView && it.text.isNotEmpty() }
            .also { assertTrue(it.size >= 10) }.forEach { MarketsTestSupport.assertReadable(it) }
        for (icon in listOf(R.id.questionImageView, R.id.usdAccountButton)) portfolio.requireView().findViewById<android.widget.ImageView>(icon)
            .let { MarketsTestSupport.assertReadable(it, (it.drawable as android.graphics.drawable.GradientDrawable).color!!.defaultColor) }
        portfolio.requireView().findViewById<com.ralrotec.ui.portfolio.ui.PortfolioPieChart>(R.id.portfolioPieChart)
            .let { MarketsTestSupport.assertReadable(it, it.data.dataSet.valueTextColor) }
        val shares = portfolio.viewModel.pieChartItems.associate { it.label to it.percentage.toDouble() }
        assertEquals(100.0, shares.values.sum(), 0.01)
        assertEquals(serverBalance("USD").toDouble() * 100 / total.toDouble(), shares.getValue("USD"), 0.01)

        // After the server's ticks the total and the rows follow its prices: the BTC row's value is its quantity at the
        // price; the DOGE row's price under a dollar keeps its digits, as the markets list shows it.
        repeat(8) { SpineTestSupport.server.backend.tick() }
        awaitMain {
            SpineTestSupport.layOut(main)
            val price = serverPrice("BTC").first
            fun texts(sign: String) = MarketsTestSupport.views(findText(table, sign)!!.parent as View) { it is TextView }.map { (it as TextView).text.toString() }
            val shown = listOf(price, cents(price.multiply(BigDecimal("0.01")))).map { String.format("$%,.2f", it) }
            totalText.text.toString() == String.format("%,.2f", cents(serverTotal())) && texts("BTC").containsAll(shown) &&
                "$" + serverPrice("DOGE").first.stripTrailingZeros().toPlainString() in texts("DOGE")
        }
        assertFiguresApart(table, findText(table, "DOGE")!!.parent as View)

        // A holding's trade button, once a swipe has moved the summary away: sell part of the bitcoin.
        MarketsTestSupport.swipeUp(portfolio.requireView().findViewById(R.id.portfolioAppBar))
        val btcRow = findText(table, "BTC")!!.parent as View
        MarketsTestSupport.tapTradeButton(btcRow)
        val choices = main.awaitShown<TradeFragment>()
        SpineTestSupport.layOut(main)
        tapText(choices.requireView(), choices.getString(R.string.currency_sell, "BTC"))
        placeMarketOrder("0.004")
        awaitMain { serverBalance("BTC").compareTo(BigDecimal("0.006")) == 0 }
        assertTrue(serverBalance("USD") > BigDecimal("1000"))
    }

    @Test
    fun portfolioUsdButton_opensTheUsdAccount_withEveryRowOfTheServersCash() {
        // A pending $250 deposit and an open limit buy that holds $30 of the cash, as the app's calls send them.
        val api = SpineTestSupport.component.retrofit()
        val bank = api.create(app.network.api.BankAccountApi::class.java)
            .linkBankAccount(com.ralrotec.data.network.data.PlaidBankAccount("acct-7001", null, "public-7001", null)).blockingGet().first()
        api.create(app.network.api.TransferApi::class.java).createDeposit(bank.id, com.ralrotec.data.network.data.DepositCashRequest(BigDecimal("250"))).blockingGet()
        api.create(app.network.api.OrderApi::class.java).placeOrder(com.ralrotec.data.network.data.PlaceOrder("BTC/USD",
            OrderInfo.Side.BUY, OrderInfo.Type.LIMIT, quantity = "0.001", limitPrice = "30000")).blockingGet()
        tapText(main.findViewById(R.id.bottom_navigation), "Portfolio")
        // The cash's balance and available amount are the server's; the question mark explains the available amount.
        val portfolio = main.awaitShown<PortfolioFragment>().requireView()
        fun shown(id: Int) = portfolio.findViewById<TextView>(id).text.toString().toBigDecimalOrNull()
        awaitMain { shown(R.id.balanceTextView)?.compareTo(serverPosition("USD")["current_balance"].asBigDecimal) == 0 &&
            shown(R.id.availableTextView)?.compareTo(serverPosition("USD")["available_to_trade"].asBigDecimal) == 0 }
        // Each figure reads beside its label, in the figures' own text colour and size.
        SpineTestSupport.layOut(main)
        for ((label, figure, text) in listOf(Triple(R.id.balanceLabelTextView, R.id.balanceTextView, R.string.usd_account_total_balance_label),
                Triple(R.id.availableLabelTextView, R.id.availableTextView, R.string.usd_account_available_to_trade_label))) {
            val (l, f) = listOf(label, figure).map { portfolio.findViewById<TextView>(it) }
            assertEquals(main.getString(text), l.text.toString())
            assertTrue(l.isShown && l.top == f.top && l.right <= f.left && l.currentTextColor == f.currentTextColor && l.textSize == f.textSize)
        }
        tap(portfolio.findViewById(R.id.questionImageView))
        val popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow
        assertEquals(main.getString(R.string.portfolio_available_info), popup.contentView.findViewById<TextView>(R.id.availableTextView).text.toString())
        popup.dismiss()
        tap(portfolio.findViewById(R.id.usdAccountButton))
        val list = main.awaitShown<com.ralrotec.ui.portfolio.usd_account.ui.UsdAccountFragment>().requireView().findViewById<RecyclerView>(R.id.listOfValues)

        // Every row is drawn, each value the server's USD position or limit.
        fun rows(): Map<String, String> = (0 until list.childCount).map { list.getChildAt(it) }
            .associate { it.findViewById<TextView>(R.id.valueLabel).text.toString() to it.findViewById<TextView>(R.id.valueText).text.toString() }
        fun row(label: Int) = rows()[main.getString(label)]
        awaitMain { SpineTestSupport.layOut(main); list.childCount == 9 && row(R.string.usd_account_held_in_orders_label) == "30.00" }
        val usd = serverPosition("USD")
        for ((label, key) in listOf(R.string.usd_account_total_balance_label to "current_balance", R.string.usd_account_available_to_trade_label to "available_to_trade",
                R.string.usd_account_held_in_orders_label to "held_in_orders", R.string.usd_account_pending_deposits_label to "pending_deposits", R.string.usd_account_available_to_withdraw_label to "available_to_withdraw")) {
            assertEquals(main.getString(label), 0, usd[key].asBigDecimal.compareTo(BigDecimal(row(label))))
        }
        assertEquals("250.00", row(R.string.usd_account_pending_deposits_label))
        assertEquals(main.getString(R.string.usd_account_format, "25000.00"), row(R.string.usd_account_withdrawal_limit_label))
        assertEquals("1000.00", row(R.string.usd_account_instant_deposit_limit_label))

        // The screen's title and its history link read as words; the link opens the transfers with the server's deposit.
        val usdAccount = list.parent as View
        assertEquals("USD account", usdAccount.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        tapText(usdAccount, main.getString(R.string.view_transfer_history))
        val history = main.awaitShown<com.ralrotec.ui.history.main.HistoryFragment>().requireView()
        awaitMain { SpineTestSupport.layOut(main); MarketsTestSupport.views(history) { it is TextView && it.isShown && "250" in it.text }.isNotEmpty() }
    }

    /** What the header's [label] draws (its text and arrow) once its flip has ended. */
    private fun drawnHeader(label: String): android.graphics.Bitmap {
        main.settle()
        val header = findText(dashboard.requireView().findViewById(R.id.headerRecyclerView), label)!!
        return android.graphics.Bitmap.createBitmap(header.width, header.height, android.graphics.Bitmap.Config.ARGB_8888)
            .also { header.draw(android.graphics.Canvas(it)) }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun headerColumns_sortTheList_andSearchFindsByNameAndSign() {
        // The asset column sorts by sign; tapped again, the other way round.
        fun signs() = dashboard.marketTable.items.map { it.asset.sign }
        val header = dashboard.requireView().findViewById<View>(R.id.assetsColumnView)
        tap(header)
        awaitMain { signs() == signs().sorted() || signs() == signs().sortedDescending() }
        val sorted = signs()
        tap(header)
        awaitMain { signs() == sorted.reversed() }
        // The price column sorts by price.
        tapText(dashboard.requireView().findViewById(R.id.headerRecyclerView), "Price")
        awaitMain {
            val prices = dashboard.marketTable.items.map { row -> row.cells.first().value!! }
            prices == prices.sorted() || prices == prices.sortedDescending()
        }
        // The change column sorts by the period's change, the largest first, as its arrow shows.
        val change = findText(dashboard.requireView().findViewById(R.id.headerRecyclerView), "1H Change")!!
        tap(change)
        awaitMain {
            val changes = dashboard.marketTable.items.map { row -> number(row.cells[1].text.toString()) }
            change.compoundDrawablesRelative.any { it != null } && changes == changes.sortedDescending()
        }
        val largestFirst = drawnHeader("1H Change")
        // Tapped again, the smallest change comes first, under an arrow drawn otherwise.
        tap(change)
        awaitMain {
            val changes = dashboard.marketTable.items.map { row -> number(row.cells[1].text.toString()) }
            changes == changes.sorted() && changes != changes.sortedDescending()
        }
        assertFalse(drawnHeader("1H Change").sameAs(largestFirst))

        // Search: by name, by sign, and a query that matches nothing.
        tap(dashboard.requireView().findViewById(R.id.menu_search))
        val input = dashboard.requireView().findViewById<EditText>(R.id.search_input)
        assertTrue(input.isShown)
        input.setText("bitc")
        awaitMain { rowNames() == listOf("Bitcoin") }
        input.setText("ETH")
        awaitMain { rowNames() == listOf("Ethereum") }
        input.setText("zzz")
        awaitMain { rowNames().isEmpty() && dashboard.marketTable.noSearchResultsShown() }
        input.setText("")
        awaitMain { rowNames().size == 7 }
        tap(dashboard.requireView().findViewById(R.id.cancel_button))
        awaitMain { !input.isShown }

        // Swiped to its end, the list stays there and shows its last row whole.
        val list = dashboard.marketTable.getTableScrollView()
        MarketsTestSupport.swipeUp(list, 2)
        val last = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView
        val seen = android.graphics.Rect()
        assertTrue(last.getGlobalVisibleRect(seen) && seen.height() == last.height)
    }

    /** The page that a tap asked to open (the browser's intent). */
    private fun openedLink(): String? = org.robolectric.Shadows.shadowOf(main).nextStartedActivity?.dataString

    @Test
    fun dashboardNews_showsTheServersStories_andATapOpensTheStorysLink() {
        // The server's stories, newest first.
        val stories = SpineTestSupport.server.backend.market.field<List<Any>>("news").map { it.field<String>("title") to it.field<String>("guid") }
        val origin = SpineTestSupport.server.backend.field<String>("origin")
        val label = dashboard.requireView().findViewById<TextView>(R.id.topNewsLabel)
        assertEquals("Top news", label.text.toString())
        // The strip under it holds the server's headlines.
        val strip = dashboard.requireView().findViewById<RecyclerView>(R.id.newsView)
        awaitMain { (strip.adapter as? app.ui.bindings.NewsAdapter)?.items?.map { it.text } == stories.map { it.first } }
        SpineTestSupport.layOut(main)
        assertTrue(strip.isShown && strip.childCount > 1)

        // Two headlines, each opening its own story's page.
        for (i in 0..1) {
            val headline = strip.getChildAt(i) as TextView
            val story = stories.first { it.first == headline.text.toString() }
            tap(headline)
            assertEquals("$origin/news/${story.second}", openedLink())
        }

        // The label opens the news screen on its Top tab, the server's stories by weight; All holds them newest first.
        tap(label)
        val news = main.awaitShown<com.ralrotec.ui.news.ui.NewsFragment>()
        val list = news.requireView().findViewById<RecyclerView>(R.id.newsRecyclerView)
        val tabs = news.requireView().findViewById<TabLayout>(R.id.tabLayout)
        val titles = { (list.adapter as app.news.list.NewsListAdapter).currentList.orEmpty().map { it.title } }
        val top = SpineTestSupport.server.backend.market.field<List<Any>>("news").sortedByDescending { it.field<Double>("weight") }.map { it.field<String>("title") }
        awaitMain { titles() == top && tabs.tabCount == 2 }
        assertEquals("Top", tabs.getTabAt(tabs.selectedTabPosition)!!.text)
        tapText(tabs, "All")
        awaitMain { titles() == stories.map { it.first } }
        SpineTestSupport.layOut(main)
        val first = stories.first()
        tap(findText(list, first.first)!!)
        assertEquals("$origin/news/${first.second}", openedLink())
    }

    private fun com.ralrotec.ui.custom.MarketTable.noSearchResultsShown() =
        findViewById<View>(R.id.noResultsText).isShown
}
