package com.ralrotec.ui.money

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.network.api.BankAccountApi
import com.ralrotec.R
import com.ralrotec.data.network.data.PlaidBankAccount
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.ui.activity.main.MainActivity
import com.ralrotec.ui.currency.main.CurrencyContext
import com.ralrotec.ui.funds.base.model.TransferDirection
import com.ralrotec.ui.funds.confirm.ConfirmFundsScreen
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/**
 * The USD transfer job from the signed-in start, against the server stand-in: with a linked bank,
 * confirming a deposit sends it and opens the completed dialog.
 */
@RunWith(RobolectricTestRunner::class)
class TransferJobTest {

    @Before
    fun setUp() {
        SpineTestSupport.useLocalServer()
        SpineTestSupport.signIn()
    }

    @Test
    fun deposit_confirmed_opensTheFundingCompletedDialog() {
        val bank = SpineTestSupport.component.retrofit().create(BankAccountApi::class.java)
            .linkBankAccount(PlaidBankAccount("acct-0001", null, "public-token"))
            .blockingGet()
            .first()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.main_activity_nav_host_fragment) as NavHostFragment
        val nav = host.navController
        val screen = ConfirmFundsScreen(TransferDirection.DEPOSIT, bank, BigDecimal("100"), "USD", "US Dollar", CurrencyContext.DEFAULT)
        nav.navigate(R.id.confirmFundsFragment, bundleOf("screen" to screen))
        awaitMain { nav.currentDestination?.id == R.id.confirmFundsFragment }

        val confirm = host.childFragmentManager.fragments.last()
        awaitMain { confirm.view?.findViewById<View>(R.id.fragmentConfirmFundsConfirmBtn)?.isEnabled == true }
        confirm.requireView().findViewById<View>(R.id.fragmentConfirmFundsConfirmBtn).performClick()

        awaitMain { nav.currentDestination?.id == R.id.fundingCompletedDialogFragment }
    }
}
