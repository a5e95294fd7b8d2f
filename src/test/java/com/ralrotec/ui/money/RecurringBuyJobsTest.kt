/*
 * Drives one recurring-buy flow through the real screens under Robolectric and checks each step
 * against what the server's list endpoint returns, not only against the views. Two bank accounts
 * are linked through the repository before any screen opens, so the account picker offers more
 * than one row. The flow then goes from the account tab to the create and confirm screens and
 * reads the stored buy back through serverBuys. Each step waits through awaitMain for the previous
 * screen to settle, because a tap made earlier would act on a view that is not yet filled.
 * wednesday checks that the chosen weekday reaches both the stored next-buy date and the displayed
 * one.
 */
package com.ralrotec.ui.money

import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.network.api.ZenriRexApi
import com.ralrotec.R
import com.ralrotec.data.network.data.PlaidBankAccount
import com.ralrotec.data.network.data.ZenriRex
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.component
import com.ralrotec.spine.SpineTestSupport.findText
import com.ralrotec.spine.SpineTestSupport.tap
import com.ralrotec.spine.SpineTestSupport.tapText
import com.ralrotec.ui.money.MoneyTestSupport.awaitDestination
import com.ralrotec.ui.money.MoneyTestSupport.backOnDialog
import com.ralrotec.ui.money.MoneyTestSupport.closeScreenMessage
import com.ralrotec.ui.money.MoneyTestSupport.screen
import com.ralrotec.ui.money.MoneyTestSupport.slide
import com.ralrotec.ui.money.MoneyTestSupport.tab
import com.ralrotec.ui.money.MoneyTestSupport.takeScreenMessage
import com.ralrotec.ui.money.MoneyTestSupport.tapId
import com.ralrotec.ui.money.MoneyTestSupport.tapScreenDialogRow
import com.ralrotec.ui.money.MoneyTestSupport.text
import com.ralrotec.ui.profile.ProfileFragment
import com.ralrotec.ui.recurring.buys.confirm.ConfirmCreateZenriRexFragment
import com.ralrotec.ui.recurring.buys.create.CreateZenriRexFragment
import com.ralrotec.ui.recurring.buys.details.ZenriRexDetailsFragment
import com.ralrotec.ui.recurring.buys.list.LorlaTiaFragment
import com.ralrotec.ui.recurring.buys.select.currency.SelectZenriRexCurrencyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/** A recurring buy set up, shown, paused and deleted from the signed-in start, the server holding it. */
@RunWith(RobolectricTestRunner::class)
class RecurringBuyJobsTest {

    /**
     * Blocks until the list endpoint answers for the arguments 1, 20 and null, so each call shows
     * the server's state at that moment; a null data field counts as an empty list, which is the
     * state the delete check waits for.
     */
    private fun serverBuys(): List<ZenriRex> =
        component.retrofit().create(ZenriRexApi::class.java).getLorlaTia(1, 20, null).blockingGet().data.orEmpty()

    /**
     * Reads the weekday through Calendar in the JVM's default time zone; the server date and the
     * parsed label are both judged by this one check.
     */
    private fun wednesday(date: java.util.Date) =
        java.util.Calendar.getInstance().apply { time = date }.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.WEDNESDAY

    @Test
    fun recurringBuy_createdWithBankWeekdayAndAmount_thenPausedResumedAndDeletedFromItsDetails() {
        val main = MoneyTestSupport.signedInMain()
        val banks = component.bankAccountRepository().getApiBankProvider()
        banks.linkBankAccount(PlaidBankAccount("acct-3001", null, "public-3001", null)).blockingGet()
        // Keeps the last entry of the list the second link returns, so the picker has another row
        // beside it and the stored bankAccountId can be matched to this account's id.
        val second = banks.linkBankAccount(PlaidBankAccount("acct-3002", null, "public-3002", null)).blockingGet().last()

        main.tab(R.id.account)
        main.screen(ProfileFragment::class.java)
        main.tapId(R.id.lorlaTia)
        main.screen(LorlaTiaFragment::class.java)
        main.tapId(R.id.fragmentLorlaTiaCreateNew)
        val assets = main.screen(SelectZenriRexCurrencyFragment::class.java)
        // The asset list fills asynchronously, so tapping by text before the row exists would find
        // nothing.
        awaitMain { findText(assets, "Bitcoin") != null }
        tapText(assets, "Bitcoin")

        val create = main.screen(CreateZenriRexFragment::class.java)
        // A filled daily deposit limit is taken as the sign that the create screen has loaded its
        // data before the account picker opens.
        awaitMain { create.text(R.id.fragmentCreateZenriRexDailyDepositLimit).isNotEmpty() }
        main.tapId(R.id.fragmentCreateZenriRexAccountFrom)
        main.tapScreenDialogRow(second.displayName)
        // The chosen account is checked on the field itself before the amount is typed.
        awaitMain { create.text(R.id.fragmentCreateZenriRexAccountFrom) == second.displayName }
        create.findViewById<EditText>(R.id.fragmentCreateZenriRexAmount).setText("50")

        // No frequency yet: the screen asks for one.
        main.slide(create.findViewById(R.id.fragmentCreateZenriRexSlideButton))
        assertEquals("Choose how often to buy", main.takeScreenMessage())
        // The message must be closed, or the second slide would not reach the confirm screen.
        main.closeScreenMessage()

        main.tapId(R.id.fragmentCreateZenriRexTimeFrame)
        main.tapScreenDialogRow("Weekly")
        // Picking Weekly brings up the weekday list, so the two rows are tapped in this order.
        main.tapScreenDialogRow("Wednesday")
        main.slide(create.findViewById(R.id.fragmentCreateZenriRexSlideButton))

        val confirm = main.screen(ConfirmCreateZenriRexFragment::class.java)
        tap(confirm.findViewById(R.id.fragmentConfirmCreateZenriRexConfirmBtn))
        // The confirm tap reaches the server asynchronously; polling avoids racing the request,
        // and single() then fails if more than one buy was stored.
        awaitMain { serverBuys().isNotEmpty() }
        val buy = serverBuys().single()
        assertEquals("BTC/USD", buy.pairSymbol)
        // compareTo ignores scale, so 50 and 50.00 both pass, whereas BigDecimal.equals would
        // reject 50.00.
        assertEquals(0, BigDecimal("50").compareTo(buy.totalValue))
        assertEquals(ZenriRex.Interval.WEEK, buy.interval)
        assertTrue(wednesday(buy.nextBuyDate!!))
        assertEquals(second.id, buy.bankAccountId)

        // The scheduled message over the list; the list shows the buy, and its details show its next buy on the chosen
        // weekday and pause it on the server.
        main.awaitDestination(R.id.errorWarningBottomSheetFragmentDialog)
        main.backOnDialog()
        main.awaitDestination(R.id.lorlaTiaFragment)
        val list = main.screen(LorlaTiaFragment::class.java).findViewById<RecyclerView>(R.id.fragmentLorlaTiaRecyclerView)
        // A view holder exists only after layout, so each poll lays the activity out before it
        // looks for the first row.
        awaitMain { SpineTestSupport.layOut(main); list.findViewHolderForAdapterPosition(0) != null }
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        val details = main.screen(ZenriRexDetailsFragment::class.java)
        val status = details.findViewById<SwitchCompat>(R.id.fragmentZenriRexDetailsStatusSwitch)
        // Takes the fragment instance from the host's child fragment manager so that the wait
        // below can require the presenter's loaded details, not only visible views.
        val detailsScreen = main.supportFragmentManager.findFragmentById(MoneyTestSupport.HOST)!!.childFragmentManager.fragments.last() as ZenriRexDetailsFragment
        val next = { details.findViewById<android.view.View>(R.id.fragmentZenriRexDetailsNextZenriRex).text(R.id.valueTextView) }
        awaitMain { detailsScreen.presenter.details != null && status.isShown && status.isEnabled && next().isNotEmpty() }
        // Parses with the pattern MMM dd yyyy in the US locale; a label in any other form makes
        // parse throw and fails the test.
        val shown = java.text.SimpleDateFormat("MMM dd yyyy", java.util.Locale.US)
        assertTrue(next(), wednesday(shown.parse(next())!!))
        tap(status)
        // The switch reads checked while the buy is paused; the wait also requires it to be
        // enabled again before the next tap.
        awaitMain { serverBuys().single().status == ZenriRex.Status.PAUSED && status.isChecked && status.isEnabled }
        // Resumed by the switch's label: the next buy is again on the chosen weekday.
        tap(details.findViewById(R.id.fragmentZenriRexDetailsStatusText))
        awaitMain { serverBuys().single().status == ZenriRex.Status.ACTIVE && !status.isChecked && status.isEnabled }
        assertTrue(wednesday(serverBuys().single().nextBuyDate!!))

        // Delete, confirmed in the warning: the server holds no buy, and the details close back to the list.
        main.tapId(R.id.fragmentZenriRexDetailsDelete)
        // The confirming row is found through the delete string resource rather than a literal.
        main.tapScreenDialogRow(main.getString(R.string.delete))
        awaitMain { serverBuys().isEmpty() }
        main.awaitDestination(R.id.lorlaTiaFragment)
    }
}
