package com.ralrotec.ui.money

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.network.api.BankAccountApi
import app.network.api.TransferApi
import com.ralrotec.R
import com.ralrotec.data.network.data.PlaidBankAccount
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.ui.activity.main.MainActivity
import com.ralrotec.ui.currency.main.CurrencyContext
import com.ralrotec.ui.funds.base.model.TransferDirection
import com.ralrotec.ui.funds.confirm.ConfirmFundsScreen
import com.ralrotec.ui.funds.zalnelor.deposit.ZalneLorDepositScreen
import com.ralrotec.ui.nav.VoyagerBottomNavigationView
import com.ralrotec.ui.recurring.buys.create.CreateZenriRexScreen
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/**
 * The money screens' jobs from the signed-in start, against the server stand-in: receiving crypto
 * (the deposit address), setting up a recurring buy (which needs a linked bank first), a USD deposit
 * from a linked bank and the debit card tab (routed by the card's status on the server).
 */
@RunWith(RobolectricTestRunner::class)
class MoneyJobsTest {

    private lateinit var main: MainActivity
    private lateinit var host: NavHostFragment
    /** Every destination shown, in order (a screen may open and close within one pass of the looper). */
    private val visited = mutableListOf<Int>()

    @Before
    fun setUp() {
        SpineTestSupport.useLocalServer()
        SpineTestSupport.signIn()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = main.supportFragmentManager.findFragmentById(R.id.main_activity_nav_host_fragment) as NavHostFragment
        host.navController.addOnDestinationChangedListener { _, destination, _ -> visited += destination.id }
    }

    @Test
    fun cryptoDeposit_showsTheWalletAddressTheServerGaveForTheAsset() {
        val nav = host.navController
        nav.navigate(R.id.action_zalneLorDepositFragment, bundleOf("screen" to ZalneLorDepositScreen("BTC")))
        awaitMain { nav.currentDestination?.id == R.id.zalneLorDepositFragment }

        val address = {
            host.childFragmentManager.primaryNavigationFragment?.view
                ?.findViewById<TextView>(R.id.depositAddressValue)?.text?.toString().orEmpty()
        }
        awaitMain { address().isNotBlank() }
        val served = SpineTestSupport.component.retrofit().create(TransferApi::class.java).getDepositAddress("BTC").blockingGet()
        assertEquals(served.data.walletAddress, address())
    }

    @Test
    fun recurringBuySetUp_withNoLinkedBank_opensBankLinking() {
        val nav = host.navController
        nav.navigate(R.id.action_createZenrirexFragment, bundleOf("screen" to CreateZenriRexScreen(null, "BTC", "Bitcoin")))

        // The server has no bank linked for a new user: the set-up opens bank linking (the link stand-in then exits).
        awaitMain { R.id.addPlaidBankAccountFragment in visited }
        assertEquals(R.id.createZenriRexFragment, visited[visited.indexOf(R.id.addPlaidBankAccountFragment) - 1])
    }

    @Test
    fun usdDeposit_fromALinkedBank_confirmed_opensTheFundingCompletedDialog() {
        val bank = SpineTestSupport.component.retrofit().create(BankAccountApi::class.java)
            .linkBankAccount(PlaidBankAccount("acct-0001", null, "public-token"))
            .blockingGet()
            .first()
        val nav = host.navController
        val screen = ConfirmFundsScreen(TransferDirection.DEPOSIT, bank, BigDecimal("100"), "USD", "US Dollar", CurrencyContext.DEFAULT)
        nav.navigate(R.id.confirmFundsFragment, bundleOf("screen" to screen))
        awaitMain { nav.currentDestination?.id == R.id.confirmFundsFragment }

        val confirm = host.childFragmentManager.fragments.last()
        awaitMain { confirm.view?.findViewById<View>(R.id.fragmentConfirmFundsConfirmBtn)?.isEnabled == true }
        confirm.requireView().findViewById<View>(R.id.fragmentConfirmFundsConfirmBtn).performClick()

        awaitMain { nav.currentDestination?.id == R.id.fundingCompletedDialogFragment }
    }

    @Test
    fun debitCardTab_forAUserWithoutACard_opensCardSignUp() {
        val tabs = main.findViewById<VoyagerBottomNavigationView>(R.id.bottom_navigation)
        tabs.navigationItems.first { it.id == R.id.debit }.binding.rootLayout.performClick()

        // A new user's debit state on the server is PRE_REGISTRATION_READY: the tab opens the sign-up carousel.
        awaitMain { host.navController.currentDestination?.id == R.id.registerForCardFragment }
    }
}
