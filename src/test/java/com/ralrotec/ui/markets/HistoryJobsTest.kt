package com.ralrotec.ui.markets

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.ralrotec.R
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.findText
import com.ralrotec.spine.SpineTestSupport.layOut
import com.ralrotec.spine.SpineTestSupport.tap
import com.ralrotec.spine.SpineTestSupport.tapText
import com.ralrotec.ui.activity.main.MainActivity
import com.ralrotec.ui.currency.limit.LimitFragment
import com.ralrotec.ui.currency.main.CurrencyFragment
import com.ralrotec.ui.dashboard.ui.DashboardFragment
import com.ralrotec.ui.details.ui.CurrencyDetailsFragment
import com.ralrotec.ui.history.details.order.OrderDetailsFragment
import com.ralrotec.ui.history.main.HistoryFragment
import com.ralrotec.ui.markets.MarketsTestSupport.awaitShown
import com.ralrotec.ui.markets.MarketsTestSupport.field
import com.ralrotec.ui.markets.MarketsTestSupport.onTop
import com.ralrotec.ui.markets.MarketsTestSupport.serverOrders
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A limit order from an asset's details, and the history that the details' history button opens: its
 * orders tab lists the order, the order's details cancel it on the server. From the account tab: the history's
 * transfers tab, and the interest screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class HistoryJobsTest {

    private lateinit var main: MainActivity

    @Before
    fun start() {
        main = MarketsTestSupport.startSignedIn()
    }

    private fun openBitcoin(): CurrencyDetailsFragment {
        layOut(main)
        tap(findText((main.onTop().last() as DashboardFragment).requireView(), "Bitcoin")!!.parent as View)
        val details = main.awaitShown<CurrencyDetailsFragment>()
        awaitMain { details.presenter.details != null }
        return details
    }

    @Test
    fun accountHistory_transfersTab_listsTheServersTransfer() {
        SpineTestSupport.server.backend.receiveCrypto(MarketsTestSupport.email, "BTC", "0.5")
        tapText(main.findViewById(R.id.bottom_navigation), "Account")
        val account = main.awaitShown<com.ralrotec.ui.profile.ProfileFragment>()
        layOut(main)
        tapText(account.requireView(), "History")
        val history = main.awaitShown<HistoryFragment>()
        layOut(main)
        tapText(history.requireView(), history.getString(R.string.history_transfers_title))
        val transfers = history.requireView().findViewById<RecyclerView>(R.id.transfersRecyclerView)
        awaitMain { transfers.adapter?.itemCount == MarketsTestSupport.serverTransfers().size }
        assertEquals("BTC", MarketsTestSupport.serverTransfers().single().field<String>("asset"))
    }

    @Test
    fun accountEarnInterest_showsTheServersRates() {
        tapText(main.findViewById(R.id.bottom_navigation), "Account")
        val account = main.awaitShown<com.ralrotec.ui.profile.ProfileFragment>()
        layOut(main)
        tapText(account.requireView(), "Earn interest")
        val interest = main.awaitShown<com.ralrotec.ui.interest.WelneVexFragment>()
        awaitMain { interest.presenter.state?.screenDetails != null }
    }

    @Test
    fun limitOrder_isPlaced_listedInTheHistory_andCancelledFromItsDetails() {
        tap(openBitcoin().requireView().findViewById(R.id.buyButton))
        val trade = main.awaitShown<CurrencyFragment>()
        layOut(main)
        tapText(trade.requireView(), trade.getString(R.string.currency_limit_title))
        awaitMain { trade.childFragmentManager.fragments.any { it is LimitFragment && it.isResumed } }
        val limit = trade.childFragmentManager.fragments.first { it is LimitFragment && it.isResumed }
        val amount = limit.requireView().findViewById<EditText>(R.id.editAmount)
        val price = limit.requireView().findViewById<EditText>(R.id.editLimit)

        // No amount: refused on the screen, nothing is ordered.
        price.setText("40000")
        amount.setText("0")
        MarketsTestSupport.slide(trade.requireView().findViewById(R.id.slideButton))
        awaitMain { limit.requireView().findViewById<android.widget.TextView>(R.id.amountError).text.isNotEmpty() }
        assertEquals(0, serverOrders().size)

        // 0.001 BTC below the market: the server keeps it open.
        amount.setText("0.001")
        MarketsTestSupport.slide(trade.requireView().findViewById(R.id.slideButton))
        awaitMain { serverOrders().size == 1 }
        val order = serverOrders().single()
        assertEquals("LIMIT", order.field<String>("type"))
        assertEquals("OPEN", order.field<String>("status"))
        val placed = main.awaitShown<DialogFragment>()
        assertEquals("Your BTC limit buy order is placed", placed.requireView().findViewById<android.widget.TextView>(R.id.layoutCoreDialogDescription).text.toString())
        MarketsTestSupport.pressBack(placed)

        // The details' history button, at the end of the screen.
        val details = main.awaitShown<CurrencyDetailsFragment>()
        MarketsTestSupport.swipeUp(details.requireView().findViewById(R.id.scrollView), 3)
        MarketsTestSupport.tapInPlace(details.requireView().findViewById(R.id.historyTextView))
        val history = main.awaitShown<HistoryFragment>()
        val orders = history.requireView().findViewById<RecyclerView>(R.id.ordersRecyclerView)
        awaitMain { (orders.adapter?.itemCount ?: 0) > 0 }
        layOut(main)
        tap(orders.getChildAt(0))

        // The open order's details offer to cancel it.
        val orderDetails = main.awaitShown<OrderDetailsFragment>()
        layOut(main)
        tap(orderDetails.requireView().findViewById(R.id.cancelButton))
        awaitMain { order.field<String>("status") == "CANCELED" }
        // Cancelled, the screen goes back to the history.
        main.awaitShown<HistoryFragment>()
    }
}
