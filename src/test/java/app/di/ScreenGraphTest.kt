package app.di

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import app.network.api.OrderApi
import app.network.api.TransferApi
import com.ralrotec.R
import com.ralrotec.app.data.prefs.PreferenceValue
import com.ralrotec.data.network.data.BankAccount
import com.ralrotec.data.network.data.OrderInfo
import com.ralrotec.data.network.data.PlaceOrder
import com.ralrotec.data.network.data.TransactionType
import com.ralrotec.data.network.data.ZenriRex
import com.ralrotec.ui.funds.confirm.ConfirmFundsScreen
import com.ralrotec.ui.terms.domain.DocumentAgreement
import com.ralrotec.data.network.data.TermsDocument
import com.ralrotec.ui.debit.registration.completed.DebitRegistrationCompletedScreen
import com.ralrotec.ui.debit.registration.terms.TermsDocumentAgreementScreen
import com.ralrotec.ui.loyalty.about.LoyaltyProgramDetailsScreen
import com.ralrotec.ui.loyalty.mylevel.MyLoyaltyLevelScreen
import com.ralrotec.ui.registration.address.RegistrationAddressScreen
import com.ralrotec.ui.registration.email.RegistrationEmailScreen
import com.ralrotec.ui.registration.finish.ObbeRioScreen
import com.ralrotec.ui.security.code.VerificationCodeScreen
import com.ralrotec.ui.recurring.buys.confirm.ConfirmCreateZenriRexScreen
import com.ralrotec.ui.recurring.buys.create.select.FrequencyInfo
import java.util.Date
import com.ralrotec.data.network.data.TransferType
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.navController
import com.ralrotec.spine.SpineTestSupport.shownFragment
import com.ralrotec.ui.login.LoginScreen
import com.ralrotec.ui.confirm.identity.ConfirmIdentityScreen
import com.ralrotec.ui.AuthActivity
import com.ralrotec.ui.activity.main.MainActivity
import com.ralrotec.ui.bank.plaid.AddPlaidBankAccountScreen
import com.ralrotec.ui.currency.complete.OrderCompletedScreen
import com.ralrotec.ui.currency.main.CurrencyContext
import com.ralrotec.ui.currency.main.CurrencyScreen
import com.ralrotec.ui.currency.main.model.OrderDirection
import com.ralrotec.ui.debit.preregistration.registered.DebitPreRegisteredForCardScreen
import com.ralrotec.ui.debit.registration.register.DebitRegisterForCardScreen
import com.ralrotec.ui.debit.registration.reviewing.DebitRegistrationReviewingScreen
import com.ralrotec.ui.details.ui.CurrencyDetailsScreen
import com.ralrotec.ui.dialogs.error.DialogScreen
import com.ralrotec.ui.dialogs.funding.AskFundingDialogScreen
import com.ralrotec.ui.dialogs.issue.PopUpDialogScreen
import com.ralrotec.ui.dialogs.warning.AssetDelistedWarningScreen
import com.ralrotec.ui.dialogs.warning.send.MiraVioScreen
import com.ralrotec.ui.funds.base.model.TransferDirection
import com.ralrotec.ui.funds.complete.FundingCompletedScreen
import com.ralrotec.ui.funds.funding.FundsScreen
import com.ralrotec.ui.funds.select.currency.SelectTransferCurrencyScreen
import com.ralrotec.ui.funds.transfer.TransferAssetsScreen
import com.ralrotec.ui.funds.zalnelor.deposit.ZalneLorDepositScreen
import com.ralrotec.ui.funds.zalnelor.withdraw.ZalneLorWithdrawScreen
import com.ralrotec.ui.funds.zalnelor.withdraw.confirm.ConfirmZalneLorWithdrawScreen
import com.ralrotec.ui.funds.zalnelor.withdraw.initiated.WithdrawalInitiatedDialogScreen
import com.ralrotec.ui.history.details.debit.DebitCardTransactionDetailsScreen
import com.ralrotec.ui.history.details.order.OrderDetailsFragment
import com.ralrotec.ui.history.details.order.OrderDetailsScreen
import com.ralrotec.ui.history.details.transfer.TransferDetailsScreen
import com.ralrotec.ui.history.main.HistoryScreen
import com.ralrotec.ui.history.main.HistoryTabs
import com.ralrotec.ui.portfolio.ui.PortfolioScreen
import com.ralrotec.ui.portfolio.usd_account.ui.UsdAccountScreen
import com.ralrotec.ui.recurring.buys.create.CreateZenriRexScreen
import com.ralrotec.ui.recurring.buys.details.ZenriRexDetailsScreen
import com.ralrotec.ui.registration.birthday.RegistrationBirthdayScreen
import com.ralrotec.ui.registration.change.ChangeEmailScreen
import com.ralrotec.ui.registration.name.RegistrationNameScreen
import com.ralrotec.ui.registration.phone.RegistrationPhoneScreen
import com.ralrotec.ui.registration.ssn.RegistrationSsnScreen
import com.ralrotec.ui.registration.verify.RegistrationVerifyScreen
import com.ralrotec.ui.resetpw.fragment.newpw.NewPasswordScreen
import com.ralrotec.ui.resetpw.fragment.sent.SentPasswordScreen
import com.ralrotec.ui.security.authenticator.codes.AuthenticatorSetUpSuccessScreen
import com.ralrotec.ui.security.authenticator.setup.SetUpAuthenticatorScreen
import com.ralrotec.ui.smsverify.phone.VerifyPhoneScreen
import com.ralrotec.ui.smsverify.verify.SmsVerifyScreen
import com.ralrotec.ui.terms.TermsAndConditionScreen
import com.ralrotec.ui.trade.TransferScreen
import com.ralrotec.ui.utils.DialogType
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/**
 * The DI graph for every screen: each destination of the navigation graphs opens (the main graph's for a signed-in
 * user, the auth graph's for a signed-out one) with its presenter or view model bound and, where the screen shows
 * the server's data, that data on screen; then each activity of the manifest starts. One app start per graph; the
 * screens are reached by nav-controller jumps, because this checks the graph, not a job's click path.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenGraphTest {
    private companion object {
        /** A list's rows as the screen's data (placeholder list layouts may give the rows no size). */
        const val ROWS = "(rows)"
    }

    @Test
    fun mainGraph_everyDestinationOpensWithItsPresenterOrViewModelAndData() {
        SpineTestSupport.useLocalServer()
        SpineTestSupport.signIn()
        val backend = SpineTestSupport.server.backend
        val email = SpineTestSupport.app.preferencesManager.get(PreferenceValue.Secure.Email)
        backend.receiveCrypto(email, "BTC", "0.5")
        val retrofit = SpineTestSupport.component.retrofit()
        val transfer = retrofit.create(TransferApi::class.java)
            .getTransferHistory(null, null, TransferType.BLOCKCHAIN, TransactionType.DEPOSIT, "BTC").blockingGet().data!!.first()
        val order = retrofit.create(OrderApi::class.java).placeOrder(PlaceOrder("BTC/USD", OrderInfo.Side.BUY, OrderInfo.Type.MARKET,
            totalValue = "10")).blockingGet()
        val bankAccount = BankAccount("bank", "Checking", "depository", "checking", BankAccount.Status.ACTIVE, null, true, Date(), Date(), "1234")

        val btc = "BTC"
        val screens = mapOf(
            R.id.currencyDetailsFragment to CurrencyDetailsScreen(btc, "Bitcoin"),
            R.id.currencyFragment to CurrencyScreen(OrderDirection.BUY, name = "Bitcoin", assetSign = btc),
            R.id.tradeFragment to TransferScreen("Bitcoin", btc, true, true),
            R.id.portfolioFragment to PortfolioScreen(false),
            R.id.usdAccountFragment to UsdAccountScreen(),
            R.id.historyFragment to HistoryScreen(null, HistoryTabs.TRANSFERS),
            R.id.transferDetailsFragment to TransferDetailsScreen(transfer.id, false),
            R.id.orderDetailsFragment to OrderDetailsScreen(order.id, false),
            R.id.confirmFundsFragment to ConfirmFundsScreen(TransferDirection.DEPOSIT, bankAccount, BigDecimal("10"), "USD", "US Dollar",
                CurrencyContext.DEFAULT),
            R.id.confirmCreateLorlaTiaFragment to ConfirmCreateZenriRexScreen(bankAccount, BigDecimal("10"),
                FrequencyInfo(ZenriRex.Interval.WEEK, 1), "USD", btc, "Bitcoin"),
            R.id.fundsFragment to FundsScreen(TransferDirection.DEPOSIT),
            R.id.transferAssetsFragment to TransferAssetsScreen,
            R.id.selectTransferCurrencyFragment to SelectTransferCurrencyScreen(TransferDirection.WITHDRAW),
            R.id.zalneLorDepositFragment to ZalneLorDepositScreen(btc),
            R.id.zalneLorWithdrawFragment to ZalneLorWithdrawScreen(btc),
            R.id.confirmZalneLorWithdrawFragment to ConfirmZalneLorWithdrawScreen(btc, "10.00",
                ConfirmZalneLorWithdrawScreen.Request("bc1qaddress", null, BigDecimal("0.01"))),
            R.id.withdrawalInitiatedDialog to WithdrawalInitiatedDialogScreen(transfer),
            R.id.miraVioDialog to MiraVioScreen(ZalneLorWithdrawScreen(btc), btc),
            R.id.askFundingBottomSheetFragmentDialog to AskFundingDialogScreen(false, CurrencyContext.DEFAULT, "Bitcoin", btc,
                BigDecimal("5000"), BigDecimal("1000")),
            R.id.fundingCompletedDialogFragment to FundingCompletedScreen(false, TransferDirection.DEPOSIT, BigDecimal("10"), "US Dollar", "USD", null),
            R.id.orderCompletedDialogFragment to OrderCompletedScreen(OrderDirection.BUY, btc, OrderInfo.Type.MARKET),
            R.id.errorWarningBottomSheetFragmentDialog to DialogScreen("Something to know", DialogType.WARNING),
            R.id.popUpDialogFragment to PopUpDialogScreen(),
            R.id.assetDelistedWarningDialog to AssetDelistedWarningScreen(listOf(btc), false),
            R.id.createZenriRexFragment to CreateZenriRexScreen(null, btc, "Bitcoin"),
            R.id.zenriRexDetailsFragment to ZenriRexDetailsScreen("none"),
            R.id.addPlaidBankAccountFragment to AddPlaidBankAccountScreen(),
            R.id.debitCardTransactionDetailsFragment to DebitCardTransactionDetailsScreen("none"),
            R.id.registeredForCardFragment to DebitPreRegisteredForCardScreen(),
            R.id.registerForCardFragment to DebitRegisterForCardScreen(false),
            R.id.debitRegistrationReviewingApplicationFragment to DebitRegistrationReviewingScreen(listOf(DocumentAgreement("cardholder", "I agree"))),
            R.id.termsAndConditionFragment to TermsAndConditionScreen(),
            R.id.changeEmailFragment to ChangeEmailScreen(true),
            R.id.newPasswordFragment to NewPasswordScreen(email, "token", "id"),
            R.id.sentPasswordFragment to SentPasswordScreen(false),
            R.id.setUpAuthenticatorFragment to SetUpAuthenticatorScreen(listOf("code"), "otpauth://totp/x?secret=ABC", "ABC", "op", true, null, false),
            R.id.authenticatorSetUpSuccessFragment to AuthenticatorSetUpSuccessScreen(listOf("code"), "ABC", false),
            R.id.verifyPhoneFragment to VerifyPhoneScreen(false),
            R.id.smsVerifyPhoneFragment to SmsVerifyScreen("1", "5555550100", "phone", false),
            R.id.registrationNameFragment to RegistrationNameScreen(false),
            R.id.registrationPhoneFragment to RegistrationPhoneScreen(false),
            R.id.registrationVerifyFragment to RegistrationVerifyScreen("1", "5555550100", "phone", false),
            R.id.registrationBirthdayFragment to RegistrationBirthdayScreen(false),
            R.id.registrationSsnFragment to RegistrationSsnScreen(false),
            R.id.registrationAddressFragment to RegistrationAddressScreen.Submit(false),
            R.id.registrationEmailFragment to RegistrationEmailScreen.Check(false),
            R.id.obbeRioFragment to ObbeRioScreen.Auto(false),
            R.id.loyaltyProgramDetailsFragment to LoyaltyProgramDetailsScreen,
            R.id.myLoyaltyLevelFragment to MyLoyaltyLevelScreen,
            R.id.verificationCodeFragment to VerificationCodeScreen.Login(email, "Passw0rd!"),
            R.id.termsDocumentAgreementFragment to TermsDocumentAgreementScreen(
                TermsDocument("doc", "Cardholder agreement", "https://example.com/doc", null, true), DebitRegistrationCompletedScreen),
        )
        // What each screen shows of the server's data once it has arrived: a text, rows in a list (ROWS), or what
        // its presenter holds.
        val data = mapOf<Int, Any>(
            R.id.dashboardFragment to ROWS,
            R.id.currencyDetailsFragment to "Bitcoin",
            // $1000 less the $10 order.
            R.id.currencyFragment to "990.00",
            R.id.portfolioFragment to ROWS,
            R.id.usdAccountFragment to "990",
            R.id.historyFragment to ROWS,
            R.id.orderDetailsFragment to { f: Fragment -> (f as OrderDetailsFragment).presenter.orderDetails?.order?.id == order.id },
            R.id.transferDetailsFragment to transfer.id,
            R.id.newsFragment to ROWS,
            R.id.profileFragment to "Alex Morgan",
            R.id.registeredForCardFragment to "Alex",
            R.id.debitRegistrationConfirmAddressFragment to "1 Main Street",
            R.id.welneVexFragment to ROWS,
            R.id.zalneLorDepositFragment to "btc1",
            R.id.zalnoTorFragment to "127.0.0.1",
            R.id.selectTransferCurrencyFragment to ROWS,
            R.id.selectLorlaTiaCurrencyFragment to ROWS,
            R.id.closeAccountChecklistFragment to ROWS,
            R.id.terms_graph to ROWS,
        )
        val failures = openEach(::startMain, screens, data)
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    private fun startMain(): FragmentActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitMain { main.navController(R.id.main_activity_nav_host_fragment).currentDestination?.id == R.id.dashboardFragment }
        return main
    }

    private fun FragmentActivity.hostId() = if (this is MainActivity) R.id.main_activity_nav_host_fragment else R.id.nav_host_fragment

    private fun FragmentActivity.nav(): NavController = navController(hostId())

    /**
     * Opens each destination of the started activity's graph in turn from its start, and returns what failed. A
     * screen that ends the activity (a sign-out, another activity's flow) leaves the next one to a new start.
     */
    private fun openEach(begin: () -> FragmentActivity, screens: Map<Int, Any>, data: Map<Int, Any>): List<String> {
        val failures = mutableListOf<String>()
        val start = { begin().also { record(it) } }
        var activity = start()
        val home = activity.nav().currentDestination!!.id
        for (node in destinations(activity.nav().graph)) {
            val name = activity.resources.getResourceEntryName(node.first)
            try {
                if (activity.isFinishing || activity.isDestroyed || activity.supportFragmentManager.isDestroyed) activity = start()
                val nav = activity.nav()
                seen.clear()
                val screen = screens[node.first] ?: screens[nav.graph.findNode(node.first)?.let { (it as? NavGraph)?.startDestinationId }]
                if (node.first != home) nav.navigate(node.first, screen?.let { bundleOf("screen" to it) })
                val fragment = if (node.first == home) activity.shownFragment(activity.hostId())!! else awaitShown(node.second)
                val text = data[node.first]
                runCatching { awaitMain { unbound(fragment).isEmpty() && (text == null || shows(fragment, text)) } }
                    .onFailure { throw AssertionError("not bound: ${unbound(fragment)}; shows \"$text\": ${text == null || shows(fragment, text)} ${texts(fragment.view)}") }
            } catch (e: Throwable) {
                failures += "$name: ${describe(e)}"
            }
            // Back to the start; a screen that took the start off the stack (or left the activity) gets a new start.
            runCatching {
                if (!activity.nav().popBackStack(home, false)) activity.finish()
                awaitMain { activity.isFinishing || activity.nav().currentDestination?.id == home }
            }
        }
        return failures
    }

    /** The failure with the app's frames where it arose. */
    private fun describe(e: Throwable): String {
        val cause = generateSequence(e) { it.cause }.last()
        val frames = cause.stackTrace.filter { !it.className.startsWith("org.") && !it.className.startsWith("java") && !it.className.startsWith("android") && !it.className.startsWith("kotlin") && !it.className.startsWith("sun.") && !it.className.startsWith("jdk.") }.take(4)
        return "$e <- $cause " + frames.joinToString(" < ")
    }

    /** Each fragment or dialog destination as (the id to navigate to, its class); a nested graph is entered at its start. */
    private fun destinations(graph: NavGraph): List<Pair<Int, String>> = graph.flatMap { node ->
        when (node) {
            is NavGraph -> destinations(node).map { if (it.first == node.startDestinationId) node.id to it.second else it }
            is FragmentNavigator.Destination -> listOf(node.id to node.className)
            is DialogFragmentNavigator.Destination -> listOf(node.id to node.className)
            else -> emptyList()
        }
    }

    /** The fragments each started activity has shown, by class: a screen that moves on at once was still shown. */
    private val seen = mutableMapOf<String, Fragment>()

    private fun record(activity: FragmentActivity) = activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
        object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: android.os.Bundle?) {
                seen[f.javaClass.name] = f
            }

            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                seen[f.javaClass.name] = f
            }
        }, true)

    private fun awaitShown(className: String): Fragment {
        awaitMain { seen[className] != null }
        return seen[className]!!
    }

    /**
     * What the screen holds unbound: a null Moxy presenter field, or a view model (a lazy one is read here, so its
     * factory must build it).
     */
    private fun unbound(fragment: Fragment): List<String> {
        val missing = mutableListOf<String>()
        var type: Class<*>? = fragment.javaClass
        while (type != null && type != Fragment::class.java) {
            for (field in type.declaredFields) {
                if (java.lang.reflect.Modifier.isStatic(field.modifiers)) continue
                if (field.name != "presenter" && !field.name.startsWith("viewModel")) continue
                field.isAccessible = true
                val value = field.get(fragment)
                if (field.name.startsWith("viewModel") && value is Lazy<*>) value.value
                else if (value == null) missing += field.name
            }
            type = type.superclass
        }
        return missing
    }

    private fun shows(fragment: Fragment, text: Any): Boolean {
        @Suppress("UNCHECKED_CAST")
        if (text !is String) return (text as (Fragment) -> Boolean)(fragment)
        SpineTestSupport.layOut(fragment.requireActivity())
        val root = (fragment as? DialogFragment)?.dialog?.window?.decorView ?: fragment.view ?: return false
        return contains(root, text)
    }

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is RecyclerView -> listOf("[${view.adapter?.itemCount} rows]")
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun contains(view: View, text: String): Boolean = when {
        text == ROWS && view is RecyclerView -> (view.adapter?.itemCount ?: 0) > 0
        view is TextView && view.isShown && view.text.contains(text) -> true
        view is ViewGroup -> (0 until view.childCount).any { contains(view.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun authGraph_everyDestinationOpensForASignedOutUser() {
        SpineTestSupport.useLocalServer()
        val screens = mapOf(
            R.id.loginFragment to LoginScreen(false),
            R.id.confirmIdentityFragment to ConfirmIdentityScreen("token", "someone@example.com"),
            R.id.verificationCodeFragment to VerificationCodeScreen.Login("someone@example.com", "Passw0rd!"),
            R.id.sentPasswordFragment to SentPasswordScreen(true),
            R.id.newPasswordFragment to NewPasswordScreen("someone@example.com", "token", "id"),
        )
        val failures = openEach({
            val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
            awaitMain { auth.nav().currentDestination != null }
            auth
        }, screens, emptyMap())
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    @Test
    fun everyActivityOfTheManifestStarts() {
        SpineTestSupport.useLocalServer()
        SpineTestSupport.signIn()
        val failures = mutableListOf<String>()
        val app = SpineTestSupport.app
        // The screen an activity is opened with, where it needs one (as the app's router puts it in the intent).
        val extras = mapOf<String, java.io.Serializable>(
            "PhoneVerifyActivity" to VerifyPhoneScreen(false),
            "RegistrationProcessActivity" to RegistrationEmailScreen.Check(false),
        )
        val info = app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_ACTIVITIES)
        for (activity in info.activities.orEmpty()) {
            try {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(activity.name) as Class<Activity>
                val intent = android.content.Intent(app, type).putExtra("screen", extras[type.simpleName])
                val started = Robolectric.buildActivity(type, intent).setup().get()
                awaitMain { started.window.decorView.isShown || started.isFinishing }
            } catch (e: Throwable) {
                failures += "${activity.name}: ${describe(e)}"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
