/*
 * These tests drive USD deposits and withdrawals through the app's own screens against the local
 * server, then read the server's transfer history to check what was booked. Each test signs in a
 * fresh user and goes from Account to the profile, Transfer funds, then a deposit or withdraw row.
 * Because that row starts a new main activity, the tests must switch to the started activity
 * before the funds screen. The tests then enter an amount, slide, confirm, and wait for the
 * funding-completed dialog. Only after that dialog appears is the history queried.
 */
package com.ralrotec.ui.money

import android.widget.EditText
import android.widget.SeekBar
import com.ralrotec.R
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.component
import com.ralrotec.spine.SpineTestSupport.tap
import com.ralrotec.ui.bank.plaid.AddPlaidBankAccountFragment
import com.ralrotec.ui.funds.complete.FundingCompletedDialogFragment
import com.ralrotec.ui.funds.confirm.ConfirmFundsFragment
import com.ralrotec.ui.funds.funding.FundsFragment
import com.ralrotec.ui.funds.transfer.TransferAssetsFragment
import com.ralrotec.ui.money.MoneyTestSupport.awaitDestination
import com.ralrotec.ui.money.MoneyTestSupport.awaitScreen
import com.ralrotec.ui.money.MoneyTestSupport.followStarted
import com.ralrotec.ui.money.MoneyTestSupport.screen
import com.ralrotec.ui.money.MoneyTestSupport.slide
import com.ralrotec.ui.money.MoneyTestSupport.tab
import com.ralrotec.ui.money.MoneyTestSupport.tapDialogRow
import com.ralrotec.ui.money.MoneyTestSupport.tapId
import com.ralrotec.ui.money.MoneyTestSupport.text
import com.ralrotec.ui.profile.ProfileFragment
import app.network.api.TransferApi
import com.ralrotec.data.network.data.PlaidBankAccount
import com.ralrotec.data.network.data.TransactionType
import com.ralrotec.data.network.data.Transfer
import com.ralrotec.data.network.data.TransferType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/** The money jobs from the signed-in start, by the app's own taps, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MoneyJobsTest {

    /** The transfers the server holds for the user, newest first. */
    private fun transfers(type: TransferType, direction: TransactionType, symbol: String): List<Transfer> =
        component.retrofit().create(TransferApi::class.java).getTransferHistory(1, 20, type, direction, symbol).blockingGet().data.orEmpty()

    @Test
    fun usdDeposit_linksABankThenDepositsWithinTheLimit() {
        var main = MoneyTestSupport.signedInMain()
        main.tab(R.id.account)
        main.screen(ProfileFragment::class.java)
        main.tapId(R.id.transferFunds)
        main.screen(TransferAssetsFragment::class.java)
        main.tapId(R.id.depositUsdItemView)
        // Later steps must use the new activity that followStarted builds from the last started
        // intent, because the old activity never shows the funds screen.
        main = main.followStarted()

        // No bank is linked yet: linking opens; the user picks a bank and comes back to the deposit.
        main.awaitScreen(AddPlaidBankAccountFragment::class.java)
        // The test waits for the latest shown list dialog, taps the row whose text matches, then
        // idles the main looper for 500 ms so the row's click can run.
        tapDialogRow("Tartan Credit Union")
        val funds = main.screen(FundsFragment::class.java)
        // The test polls until the funds screen shows the picked bank, which proves that linking
        // returned to the deposit.
        awaitMain { funds.text(R.id.accountFrom).startsWith("Tartan Credit Union") }
        awaitMain { funds.text(R.id.amountDescription) == "Deposit limit: $25,000.00" }

        // Over the deposit limit: the slide is refused.
        funds.findViewById<EditText>(R.id.editAmount).setText("30000")
        // 30000 is above the $25,000.00 limit shown, so the slide button must turn disabled.
        awaitMain { !funds.findViewById<SeekBar>(R.id.slideButton).isEnabled }
        funds.findViewById<EditText>(R.id.editAmount).setText("250")
        awaitMain { funds.findViewById<SeekBar>(R.id.slideButton).isEnabled }
        // The cast only holds while the funds screen is the last child of the nav host.
        val presenter = (main.supportFragmentManager.findFragmentById(MoneyTestSupport.HOST)!!.childFragmentManager.fragments.last() as FundsFragment).presenter
        // The presenter must hold both the bank and the amount before the slide. compareTo ignores
        // scale, so 250 and 250.00 both match, where equals would not.
        awaitMain { presenter.selectedBankAccount != null && presenter.amount.compareTo(BigDecimal("250")) == 0 }
        main.slide(funds.findViewById(R.id.slideButton))

        val confirm = main.screen(ConfirmFundsFragment::class.java)
        // The entered 250 is shown with the currency code and no decimals.
        assertEquals("250 USD", confirm.text(R.id.fragmentConfirmFundsAmountValue))
        awaitMain { confirm.findViewById<android.view.View>(R.id.fragmentConfirmFundsConfirmBtn).isEnabled }
        tap(confirm.findViewById(R.id.fragmentConfirmFundsConfirmBtn))
        main.awaitDestination(R.id.fundingCompletedDialogFragment)
        // single() fails on zero or several deposits, so the fresh user must have exactly one
        // booked USD bank deposit.
        val deposit = transfers(TransferType.BANK, TransactionType.DEPOSIT, "USD").single()
        assertEquals(0, BigDecimal("250").compareTo(deposit.amount))
        assertEquals("Tartan Credit Union", deposit.bankName)
    }

    @Test
    fun usdWithdrawal_toTheLinkedBank_refusesMoreThanTheBalance() {
        var main = MoneyTestSupport.signedInMain()
        // The account is linked through the repository before any screen opens, so the withdrawal
        // finds a bank already linked and skips the linking screen. blockingGet waits until the
        // link is stored.
        component.bankAccountRepository().getApiBankProvider()
            .linkBankAccount(PlaidBankAccount("acct-7001", null, "public-7001", null)).blockingGet()
        main.tab(R.id.account)
        main.screen(ProfileFragment::class.java)
        main.tapId(R.id.transferFunds)
        main.screen(TransferAssetsFragment::class.java)
        main.tapId(R.id.withdrawUsdItemView)
        main = main.followStarted()

        val funds = main.screen(FundsFragment::class.java)
        awaitMain { funds.text(R.id.accountTo).startsWith("Bank") }
        awaitMain { funds.text(R.id.amountDescription) == "Withdraw limit: $1,000.00" }
        // 5000 is over the $1,000.00 withdraw limit, so the slide must be refused.
        funds.findViewById<EditText>(R.id.editAmount).setText("5000")
        awaitMain { !funds.findViewById<SeekBar>(R.id.slideButton).isEnabled }
        funds.findViewById<EditText>(R.id.editAmount).setText("120.50")
        awaitMain { funds.findViewById<SeekBar>(R.id.slideButton).isEnabled }
        main.slide(funds.findViewById(R.id.slideButton))

        val confirm = main.screen(ConfirmFundsFragment::class.java)
        // The input 120.50 is shown as 120.5, without the trailing zero.
        assertEquals("120.5 USD", confirm.text(R.id.fragmentConfirmFundsAmountValue))
        awaitMain { confirm.findViewById<android.view.View>(R.id.fragmentConfirmFundsConfirmBtn).isEnabled }
        tap(confirm.findViewById(R.id.fragmentConfirmFundsConfirmBtn))
        main.awaitDestination(R.id.fundingCompletedDialogFragment)
        val withdrawal = transfers(TransferType.BANK, TransactionType.WITHDRAWAL, "USD").single()
        // compareTo treats 120.50 and a server value of 120.5 as equal, whatever their scales.
        assertEquals(0, BigDecimal("120.50").compareTo(withdrawal.amount))
    }
}
