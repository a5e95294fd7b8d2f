package com.ralrotec.ui.markets

import android.view.View
import android.widget.TextView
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
import com.ralrotec.ui.currency.main.CurrencyFragment
import com.ralrotec.ui.dashboard.ui.DashboardFragment
import com.ralrotec.ui.details.ui.CurrencyDetailsFragment
import com.ralrotec.ui.history.details.order.OrderDetailsFragment
import com.ralrotec.ui.history.main.HistoryFragment
import com.ralrotec.ui.markets.MarketsTestSupport.awaitShown
import com.ralrotec.ui.markets.MarketsTestSupport.openLimitPage
import com.ralrotec.ui.markets.MarketsTestSupport.settle
import com.ralrotec.ui.markets.MarketsTestSupport.field
import com.ralrotec.ui.markets.MarketsTestSupport.onTop
import com.ralrotec.ui.markets.MarketsTestSupport.serverOrders
import app.network.api.OrderApi
import com.ralrotec.data.network.data.OrderInfo
import com.ralrotec.data.network.data.PlaceOrder
import com.ralrotec.ui.currency.main.model.OrderDirection
import com.ralrotec.ui.history.details.transfer.TransferDetailsFragment
import currency.trading.LimitOrderCall
import currency.trading.MarketOrderCall
import order.status.OrderStatusKt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.math.BigDecimal

/**
 * A limit order from an asset's details, and the history that the details' history button opens: its
 * orders tab lists the order, the order's details cancel it on the server and the row then says so. From the
 * account tab: the history's order rows, a filled and an open order's details, the transfers tab and a transfer's
 * details, the transfer settling meanwhile, and the interest screen.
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
    fun accountHistory_rowsShowTheServersOrders_andATransferOpensItsDetails() {
        SpineTestSupport.server.backend.receiveCrypto(MarketsTestSupport.email, "BTC", "0.5")
        repeat(2) { SpineTestSupport.server.backend.tick() }
        // A market buy of $100, a market sell of 0.1 BTC and a limit buy of 0.001 BTC at $30,000, as the trade screens send them.
        val api = SpineTestSupport.component.retrofit().create(OrderApi::class.java)
        for (call in listOf(MarketOrderCall(BigDecimal("100"), "BTC", OrderDirection.BUY), MarketOrderCall(BigDecimal("0.1"), "BTC", OrderDirection.SELL),
                LimitOrderCall("BTC", OrderDirection.BUY, BigDecimal("0.001"), BigDecimal("30000")))) {
            api.placeOrder(call.call() as PlaceOrder).blockingGet()
        }
        SpineTestSupport.server.backend.receiveCrypto(MarketsTestSupport.email, "BTC", "0.2")
        tapText(main.findViewById(R.id.bottom_navigation), "Account")
        val account = main.awaitShown<com.ralrotec.ui.profile.ProfileFragment>()
        layOut(main)
        tapText(account.requireView(), "History")
        val history = main.awaitShown<HistoryFragment>()
        val orders = history.requireView().findViewById<RecyclerView>(R.id.ordersRecyclerView)
        awaitMain { orders.adapter?.itemCount == 3 }
        layOut(main)

        // Each row's quantity is the asset's, signed by side: what the server filled, or the limit order's quantity.
        val rows = (0 until orders.childCount).map { orders.getChildAt(it) }
        val text = { row: View, id: Int -> row.findViewById<TextView>(id).text.toString() }
        val shown = rows.map { text(it, R.id.orderQuantity) }.toSet()
        val expected = serverOrders().map { (if (it.field<String>("side") == "BUY") "+" else "-") to (it.field<BigDecimal?>("filledQuantity") ?: it.field("quantity")) }
        assertEquals(3, shown.size)
        for (quantity in shown) {
            assertTrue(quantity, quantity.endsWith(" BTC"))
            assertTrue(quantity, expected.any { (sign, value) -> quantity.startsWith(sign) && BigDecimal(quantity.drop(1).removeSuffix(" BTC").replace(",", "")).compareTo(value) == 0 })
        }
        // Nothing of the open limit buy is filled: its total is the estimate.
        assertTrue(rows.any { text(it, R.id.orderTotal).startsWith("est. ") && text(it, R.id.orderStatus) == history.getString(OrderStatusKt.getStatusLabel(OrderInfo.Status.OPEN)) })

        // The market sell's details: executed when the server filled it, at its average price, for the quantity and
        // value filled; the open limit buy's details: its limit price.
        val date = { millis: Long -> java.text.SimpleDateFormat("MM/dd/yyyy", java.util.Locale.US).format(java.util.Date(millis)) }
        val sell = serverOrders().first { it.field<String>("type") == "MARKET" && it.field<String>("side") == "SELL" }
        val limit = serverOrders().first { it.field<String>("type") == "LIMIT" }
        for (order in listOf(sell, limit)) {
            val list = main.awaitShown<HistoryFragment>().requireView().findViewById<RecyclerView>(R.id.ordersRecyclerView)
            awaitMain { layOut(main); list.childCount == 3 }
            tap((0 until 3).map { list.getChildAt(it) }.first { if (order === sell) text(it, R.id.orderQuantity).startsWith("-") else text(it, R.id.orderTotal).startsWith("est. ") })
            val orderDetails = main.awaitShown<OrderDetailsFragment>()
            val row = { id: Int -> orderDetails.requireView().findViewById<View>(id).findViewById<TextView>(R.id.valueTextView).text.toString() }
            awaitMain { row(R.id.priceView).isNotEmpty() }
            MarketsTestSupport.assertLabelled(orderDetails.requireView())
            val amount = { id: Int, unit: String -> row(id).also { assertTrue(it, it.endsWith(" $unit")) }.removeSuffix(" $unit").replace(",", "").let(::BigDecimal) }
            if (order === sell) {
                assertEquals(date(sell.field("clearedAt")), row(R.id.executedOnView))
                assertEquals(0, amount(R.id.priceView, "USD").compareTo(sell.field("averagePrice")))
                assertEquals(0, amount(R.id.filledOrQuantityView, "BTC").compareTo(sell.field("filledQuantity")))
                assertEquals(0, amount(R.id.orderTotalView, "USD").compareTo(sell.field("filledValue")))
            } else {
                assertEquals(0, amount(R.id.priceView, "USD").compareTo(limit.field("limitPrice")))
                // The server's status in the history's words and colour.
                val status = OrderInfo.Status.valueOf(limit.field("status"))
                assertEquals(orderDetails.getString(OrderStatusKt.getStatusLabel(status)), row(R.id.statusView))
                assertEquals(orderDetails.requireContext().getColor(OrderStatusKt.getStatusColor(status)),
                    orderDetails.requireView().findViewById<View>(R.id.statusView).findViewById<TextView>(R.id.valueTextView).currentTextColor)
            }
            tap(MarketsTestSupport.backArrow(orderDetails.requireView().findViewById(R.id.toolbar)))
        }

        // The transfers tab: the BTC on its way, whose row opens its details; it settles meanwhile, and back on the
        // list its row shows when it cleared.
        val back = main.awaitShown<HistoryFragment>()
        layOut(main)
        tapText(back.requireView(), back.getString(R.string.history_transfers_title))
        main.settle()
        val transfers = back.requireView().findViewById<RecyclerView>(R.id.transfersRecyclerView)
        awaitMain { transfers.adapter?.itemCount == 2 }
        layOut(main)
        tap(transfers.getChildAt(0))
        val details = main.awaitShown<TransferDetailsFragment>()
        val transfer = MarketsTestSupport.serverTransfers().first()
        awaitMain { findText(details.requireView(), transfer.field("id")) != null }
        layOut(main)
        MarketsTestSupport.assertLabelled(details.requireView())
        // The deposit's From address is copied by its copy button.
        tap(details.requireView().findViewById(R.id.fragmentTransferDetailsFromAddressCopyBtn))
        assertEquals(details.getString(R.string.wallet_address_was_copied_to_clipboard), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals(details.requireView().findViewById<View>(R.id.fragmentTransferDetailsFromAddress).findViewById<TextView>(R.id.valueTextView).text.toString(),
            main.getSystemService(android.content.ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        repeat(2) { SpineTestSupport.server.backend.tick() }
        assertEquals("COMPLETE", transfer.field<String>("status"))
        tap(MarketsTestSupport.backArrow(details.requireView().findViewById(R.id.toolbar)))
        val list = main.awaitShown<HistoryFragment>().requireView().findViewById<RecyclerView>(R.id.transfersRecyclerView)
        awaitMain { layOut(main); list.getChildAt(0)?.findViewById<TextView>(R.id.statusTextView)?.text?.toString() == date(transfer.field("clearedAt")) }
    }

    @Test
    fun accountEarnInterest_showsTheServersRates_andItsSwitchTurnsOffOnlyOnceTheWarningIsConfirmed() {
        tapText(main.findViewById(R.id.bottom_navigation), "Account")
        val account = main.awaitShown<com.ralrotec.ui.profile.ProfileFragment>()
        layOut(main)
        tapText(account.requireView(), "Earn interest")
        val interest = main.awaitShown<com.ralrotec.ui.interest.WelneVexFragment>()
        awaitMain { interest.presenter.state?.screenDetails != null }

        val user = SpineTestSupport.server.backend.let { b -> b.javaClass.getDeclaredMethod("userByEmail", String::class.java).apply { isAccessible = true }.invoke(b, MarketsTestSupport.email) }
        val enrolled = { user.field<Boolean>("interestEnrolled") }
        val switch = interest.requireView().findViewById<android.widget.CompoundButton>(R.id.toggle)
        fun dialog(): DialogFragment {
            awaitMain { interest.childFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
            return interest.childFragmentManager.fragments.last { it is DialogFragment } as DialogFragment
        }
        fun press(text: String) = dialog().let { tapText(it.requireView(), text); awaitMain { it.view == null } }
        // On: at once, on the server too, with the success message.
        tap(switch)
        awaitMain { enrolled() && interest.presenter.state?.monthlyInterest == true }
        assertEquals(interest.getString(R.string.crypto_rewards_monthly_rewards_enabled_success),
            dialog().requireView().findViewById<TextView>(R.id.layoutCoreDialogDescription).text.toString())
        MarketsTestSupport.pressBack(dialog())
        // Off: the warning first, which says what it asks; "Keep earning" keeps the rewards on.
        tap(switch)
        assertEquals("Turn off interest?", dialog().requireView().findViewById<TextView>(R.id.layoutCoreDialogTitle).text.toString())
        assertEquals(interest.getString(R.string.earn_rewards_dialog_disable_description),
            dialog().requireView().findViewById<TextView>(R.id.layoutCoreDialogDescription).text.toString())
        press("Keep earning")
        assertTrue(switch.isChecked && enrolled())
        // "Turn off" turns them off.
        tap(switch)
        press("Turn off")
        awaitMain { !enrolled() && interest.presenter.state?.monthlyInterest == false && !switch.isChecked }
    }

    @Test
    fun limitOrder_isPlaced_listedInTheHistory_andCancelledFromItsDetails() {
        tap(openBitcoin().requireView().findViewById(R.id.buyButton))
        val trade = main.awaitShown<CurrencyFragment>()
        val limit = main.openLimitPage(trade)
        val amount = limit.findViewById<EditText>(R.id.editAmount)
        val price = limit.findViewById<EditText>(R.id.editLimit)

        // No amount: refused on the screen, nothing is ordered. A field takes what is typed while it has the focus.
        price.requestFocus()
        price.setText("40000")
        amount.requestFocus()
        amount.setText("0")
        MarketsTestSupport.slide(trade.requireView().findViewById(R.id.slideButton))
        awaitMain { limit.findViewById<android.widget.TextView>(R.id.amountError).text.isNotEmpty() }
        assertEquals(0, serverOrders().size)

        // 0.001 BTC below the market: the server keeps it open.
        amount.setText("0.001")
        MarketsTestSupport.slide(trade.requireView().findViewById(R.id.slideButton))
        awaitMain { serverOrders().size == 1 }
        val order = serverOrders().single()
        assertEquals("LIMIT", order.field<String>("type"))
        assertEquals("OPEN", order.field<String>("status"))
        assertEquals(0, BigDecimal("40000").compareTo(order.field("limitPrice")))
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
        // Cancelled, the screen goes back to the history, whose row says so.
        val back = main.awaitShown<HistoryFragment>()
        val canceled = back.getString(OrderStatusKt.getStatusLabel(OrderInfo.Status.CANCELED))
        awaitMain {
            layOut(main)
            back.requireView().findViewById<RecyclerView>(R.id.ordersRecyclerView).getChildAt(0)
                ?.findViewById<android.widget.TextView>(R.id.orderStatus)?.text?.toString() == canceled
        }
    }
}
