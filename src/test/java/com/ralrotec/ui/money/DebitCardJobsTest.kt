package com.ralrotec.ui.money

import androidx.recyclerview.widget.RecyclerView
import com.ralrotec.R
import com.ralrotec.flags.FlagTestSupport
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.component
import com.ralrotec.spine.SpineTestSupport.findText
import com.ralrotec.spine.SpineTestSupport.server
import com.ralrotec.spine.SpineTestSupport.tap
import com.ralrotec.ui.AuthActivity
import com.ralrotec.ui.activity.main.MainActivity
import com.ralrotec.ui.registration.RegistrationProcessActivity
import com.ralrotec.ui.debit.home.DebitCardHomeFragment
import com.ralrotec.ui.debit.manage.ManageDebitCardFragment
import com.ralrotec.ui.debit.home.whereismycard.WhereIsMyCardFragment
import com.ralrotec.ui.debit.preregistration.registered.DebitPreRegisteredForCardFragment
import com.ralrotec.ui.debit.registration.register.DebitRegisterForCardFragment
import com.ralrotec.ui.debit.registration.confirm.DebitRegistrationConfirmAddressFragment
import com.ralrotec.ui.debit.registration.reviewing.DebitRegistrationReviewingApplicationFragment
import com.ralrotec.ui.debit.registration.completed.DebitRegistrationCompletedFragment
import com.ralrotec.ui.debit.registration.terms.TermsDocumentAgreementFragment
import com.ralrotec.spine.SpineTestSupport.shownFragment
import com.ralrotec.ui.history.details.debit.DebitCardTransactionDetailsFragment
import com.ralrotec.ui.markets.MarketsTestSupport
import com.ralrotec.ui.markets.MarketsTestSupport.field
import com.ralrotec.ui.money.MoneyTestSupport.awaitDestination
import com.ralrotec.ui.money.MoneyTestSupport.awaitScreen
import com.ralrotec.ui.money.MoneyTestSupport.screen
import com.ralrotec.ui.money.MoneyTestSupport.tab
import com.ralrotec.ui.money.MoneyTestSupport.tapId
import com.ralrotec.ui.money.MoneyTestSupport.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The debit tab through the card states the server holds, by the app's taps. */
@RunWith(RobolectricTestRunner::class)
class DebitCardJobsTest {

    @After
    fun tearDown() {
        server.backend.removeFeatureFlag(DEBIT_REGISTRATION)
    }

    private fun accountState(): String =
        kotlinx.coroutines.runBlocking { component.debitCardApi().getDebitCardAccountState() }.toString()

    @Test
    fun preRegistration_fromTheCarousel_endsRegistered() {
        val main = MoneyTestSupport.signedInMain()
        main.tab(R.id.debit)
        val carousel = main.screen(DebitRegisterForCardFragment::class.java)
        awaitMain { carousel.findViewById<android.view.View>(R.id.registerButton).isEnabled }
        main.tapId(R.id.registerButton)
        val registered = main.screen(DebitPreRegisteredForCardFragment::class.java)
        awaitMain { registered.text(R.id.header).endsWith("Alex") }
        assertTrue(accountState(), accountState().contains("PRE_REGISTRATION_COMPLETE"))
    }

    @Test
    fun preRegistration_userWithARegistrationStepLeft_isSentToTheRegistrationFlow() {
        SpineTestSupport.useLocalServer()
        val email = "id${System.nanoTime()}@example.com"
        server.backend.createUserAwaitingDocuments(email, "Passw0rd!")
        SpineTestSupport.logIn(email)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.tab(R.id.debit)
        val carousel = main.screen(DebitRegisterForCardFragment::class.java)
        awaitMain { carousel.findViewById<android.view.View>(R.id.registerButton).isEnabled }
        shadowOf(main).clearNextStartedActivities()
        main.tapId(R.id.registerButton)
        awaitMain { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(RegistrationProcessActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(accountState(), !accountState().contains("PRE_REGISTRATION_COMPLETE"))
    }

    /** The app's next start for the signed-in user, with the card-registration flag on. */
    private fun restart(id: String): MainActivity {
        FlagTestSupport.restartRemembering(id)
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        awaitMain { shadowOf(auth).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(auth).nextStartedActivity).setup().get()
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun issuedCard_pendingShowsWhereItIs_activeShowsBalanceAndTransactions_blockedOffersSupport() {
        server.backend.setFeatureFlag(DEBIT_REGISTRATION, "true")
        SpineTestSupport.useLocalServer()
        val id = SpineTestSupport.signIn()
        val email = MoneyTestSupport.email
        server.backend.issueCard(email, "PENDING")

        var main = restart(id)
        main.tab(R.id.debit)
        main.awaitScreen(WhereIsMyCardFragment::class.java)
        awaitMain { findText(main.supportFragmentManager.findFragmentById(MoneyTestSupport.HOST)!!.childFragmentManager.fragments.last().requireView(), "Where is my card?") != null }
        // The phone action dials the shown number's digits; the close icon leaves the screen.
        val where = main.supportFragmentManager.findFragmentById(MoneyTestSupport.HOST)!!.childFragmentManager.fragments.last().requireView()
        tap(where.findViewById(R.id.action_tv))
        assertEquals("tel:15550100100", shadowOf(main).nextStartedActivity.dataString)
        tap(where.findViewById(R.id.close_iv))
        awaitMain { main.supportFragmentManager.findFragmentById(MoneyTestSupport.HOST)!!.childFragmentManager.fragments.none { it is WhereIsMyCardFragment } }

        // The card arrives; the user holds cash but no USDC, so the home asks how to fund the card. Its row opens the
        // help page, the question icon explains the amount, Add funds offers the ways to add USDC (Buy USDC opens the trade).
        server.backend.issueCard(email, "ACTIVE")
        main = restart(id)
        main.tab(R.id.debit)
        var home = main.screen(DebitCardHomeFragment::class.java)
        awaitMain { home.findViewById<android.view.View>(R.id.how_to_fund_tv).isShown }
        assertEquals("How do I fund my card?", home.text(R.id.how_to_fund_tv))
        tap(home.findViewById(R.id.how_to_fund_tv))
        assertEquals(main.getString(R.string.how_do_i_fund_my_card_zendesk_link), shadowOf(main).nextStartedActivity.dataString)
        tap(home.findViewById(R.id.usd_coin_available_to_spend_question_iv))
        val popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow
        assertEquals(main.getString(R.string.debit_usdc_available_to_spend_message), popup.contentView.findViewById<android.widget.TextView>(R.id.availableTextView).text.toString())
        popup.dismiss()
        tap(home.findViewById(R.id.add_funds_button))
        main.awaitDestination(R.id.popUpDialogFragment)
        val sheet = main.supportFragmentManager.findFragmentById(MoneyTestSupport.HOST)!!.childFragmentManager.fragments.last() as androidx.fragment.app.DialogFragment
        SpineTestSupport.tapText(sheet.requireDialog().window!!.decorView, main.getString(R.string.debit_deposit_funds_overlay_buy_usdc))
        main.awaitScreen(com.ralrotec.ui.currency.main.CurrencyFragment::class.java)
        main.onBackPressedDispatcher.onBackPressed()
        home = main.screen(DebitCardHomeFragment::class.java)

        // 1000 USDC arrive and the card is used five times: the home shows what is left, as the server holds it, and the purchases.
        server.backend.receiveCrypto(email, "USDC", "1000")
        repeat(2) { server.backend.tick() }
        server.backend.cardPurchase(email, "12.50", "Corner Cafe", "Portland, OR")
        repeat(2) { server.backend.tick() }
        server.backend.cardPurchase(email, "40.00", "Book Barn", "Salem, OR")
        server.backend.cardPurchase(email, "64.10", "Tamarack Hardware", "Salem, OR")
        server.backend.cardPurchase(email, "8.75", "River Deli", "Salem, OR")
        server.backend.cardPurchase(email, "5.25", "Elm Bakery", "Salem, OR")
        val rows = home.findViewById<RecyclerView>(R.id.debit_card_home_transactions_rv)
        awaitMain { SpineTestSupport.layOut(main); rows.adapter?.itemCount == 5 }
        awaitMain { home.text(R.id.available_usd_coin_balance_tv).endsWith("869.40") && !home.findViewById<android.view.View>(R.id.how_to_fund_tv).isShown }
        assertEquals("869.40", com.ralrotec.ui.markets.MarketsTestSupport.serverBalance("USDC").toPlainString())
        awaitMain { findText(home, "Book Barn") != null }
        assertEquals("Transactions", home.text(R.id.debit_card_home_transactions_header_tv))
        assertTrue(findText(home, "View all") != null)
        // The list is as tall as its rows: a swipe of the page, begun on the list, shows every purchase whole above Add funds.
        val page = home.findViewById<android.view.View>(R.id.debit_card_home_sv)
        MarketsTestSupport.swipeUp(page)
        val visible = android.graphics.Rect().also { page.getGlobalVisibleRect(it) }
        val addFunds = IntArray(2).also { home.findViewById<android.view.View>(R.id.add_funds_button).getLocationInWindow(it) }[1]
        // The rows stand one divider apart, however often the home has been updated.
        val divider = main.getDrawable(R.drawable.list_item_divider_no_margin)!!.intrinsicHeight
        var above: Int? = null
        for (i in 0 until 5) {
            val row = rows.findViewHolderForAdapterPosition(i)?.itemView
            val seen = android.graphics.Rect()
            val whole = row != null && row.getGlobalVisibleRect(seen) && seen.height() == row.height
            assertTrue("row $i at $seen in $visible, past $above", whole && visible.contains(seen) && seen.bottom <= addFunds && (above == null || seen.top == above + divider))
            above = seen.bottom
        }
        // The last listed (settled) purchase's details: each shown row's label and value, as the server holds the purchase.
        // Until the server answers (held here), the spinner shows and no row shows a label without its value.
        val details = synchronized(server.backend) {
            tap(rows.findViewHolderForAdapterPosition(4)!!.itemView)
            main.screen(DebitCardTransactionDetailsFragment::class.java).also { loading ->
                assertTrue(loading.findViewById<android.view.View>(R.id.loading_spinner).isShown)
                assertEquals(listOf<android.view.View>(), MarketsTestSupport.views(loading) { it is com.ralrotec.ui.details.ui.DoubleTextView })
            }
        }
        val tx = MarketsTestSupport.serverCardTransactions()[4]
        awaitMain { findText(details, tx.field("id")) != null }
        val date = { millis: Long -> java.text.SimpleDateFormat("MMM d, h:mm a", java.util.Locale.getDefault()).format(java.util.Date(millis)) }
        val shown = MarketsTestSupport.views(details) { it is com.ralrotec.ui.details.ui.DoubleTextView }
            .map { it.text(R.id.labelTextView) to it.text(R.id.valueTextView) }
        assertEquals("COMPLETED", tx.field("status"))
        assertEquals(listOf("Description" to tx.field<String>("description"), "Amount" to "-${tx.field<java.math.BigDecimal>("amount")} USD",
            "Status" to "Completed", "Placed on" to date(tx.field("createdAt")), "Cleared on" to date(tx.field("updatedAt")),
            "Merchant" to tx.field<String>("merchant"), "Location" to tx.field<String>("city"), "Transaction ID" to tx.field<String>("id")), shown)
        // The copy button puts the id on the clipboard and says so.
        tap(details.findViewById(R.id.transactionDetailsUUIDCopyBtn))
        val clipboard = main.getSystemService(android.content.ClipboardManager::class.java)
        awaitMain { clipboard.primaryClip?.getItemAt(0)?.text?.toString() == tx.field<String>("id") }
        assertEquals("Transaction ID copied", ShadowToast.getTextOfLatestToast())

        // Manage card: the card's account and routing numbers as the server gives them.
        main.onBackPressedDispatcher.onBackPressed()
        main.screen(DebitCardHomeFragment::class.java)
        main.tapId(R.id.manageCardTextView)
        val manage = main.screen(ManageDebitCardFragment::class.java)
        awaitMain { manage.text(R.id.routing_number_text) == "021000021" }
        assertTrue(manage.text(R.id.account_number_text).matches(Regex("\\d{9}")))
        // Not a beta tester: no beta feedback or beta agreement rows.
        assertTrue(!manage.findViewById<android.view.View>(R.id.beta_feedback).isShown)

        // The server blocks the card: the home says so, and its action opens the support page.
        server.backend.issueCard(email, "FRAUD_BLOCK")
        main = restart(id)
        main.tab(R.id.debit)
        val blocked = main.screen(DebitCardHomeFragment::class.java)
        awaitMain { findText(blocked, main.getString(R.string.debit_fraud_block_card_header)) != null }
        SpineTestSupport.tapText(blocked, main.getString(R.string.debit_contact_support))
        assertEquals(main.getString(R.string.debit_contact_support_link), shadowOf(main).nextStartedActivity.dataString)
        // Under the banner and the purchases, Add funds stays above the bar: the home's content scrolls.
        tap(blocked.findViewById(R.id.add_funds_button))
        main.awaitDestination(R.id.popUpDialogFragment)
    }

    @Test
    fun registration_registerConfirmAgreeReview_endsCompletedWithACardOnTheServer() {
        server.backend.setFeatureFlag(DEBIT_REGISTRATION, "true")
        SpineTestSupport.useLocalServer()
        val id = SpineTestSupport.signIn()
        // The server opens card registration to the pre-registered user: access asked twice.
        repeat(2) { kotlinx.coroutines.runBlocking { component.debitCardApi().grantDebitCardAccess() } }

        val main = restart(id)
        main.tab(R.id.debit)
        val register = main.screen(DebitRegisterForCardFragment::class.java)
        awaitMain { register.findViewById<android.view.View>(R.id.registerButton).isEnabled }
        main.tapId(R.id.registerButton)
        val confirm = main.screen(DebitRegistrationConfirmAddressFragment::class.java)
        awaitMain { confirm.text(R.id.full_name_text) == "Alex Morgan" }
        assertEquals("1 Main Street \nSpringfield, IL 62701", confirm.text(R.id.primary_address_content))
        // Another mailing address is asked of support, by the line under the address.
        SpineTestSupport.tapText(confirm, "Need a different mailing address? Contact support")
        assertEquals(main.getString(R.string.debit_contact_support_address_change_link), shadowOf(main).nextStartedActivity.dataString)
        // Continue waits for both agreements: the privacy policy and cardholder agreement, then the e-sign disclosure.
        val next = confirm.findViewById<android.view.View>(R.id.confirmAddressContinue)
        main.tapId(R.id.privacy_policy_card_holder_agreement_checkbox)
        assertTrue(!next.isEnabled)
        main.tapId(R.id.esign_checkbox)
        awaitMain { next.isEnabled }
        main.tapId(R.id.confirmAddressContinue)
        main.awaitScreen(DebitRegistrationReviewingApplicationFragment::class.java)
        awaitMain { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); main.shownFragment(MoneyTestSupport.HOST) is DebitRegistrationCompletedFragment }
        val done = main.screen(DebitRegistrationCompletedFragment::class.java)
        assertEquals(main.getString(R.string.debit_registration_complete_title), done.text(R.id.description))
        assertTrue(accountState(), accountState().contains("REGISTRATION_COMPLETE"))
        // Got it: the card home shows the card the server now holds, on its way.
        main.tapId(R.id.submitButton)
        val home = main.screen(DebitCardHomeFragment::class.java)
        awaitMain { findText(home, main.getString(R.string.debit_pending_card_header)) != null }
    }

    /** A beta tester on the card agreement screen, reached from the debit tab by the register button. */
    private fun betaAgreement(): Pair<MainActivity, android.view.View> {
        server.backend.setFeatureFlag(DEBIT_REGISTRATION, "true")
        SpineTestSupport.useLocalServer()
        val id = SpineTestSupport.signIn()
        server.backend.openCardBeta(MoneyTestSupport.email)
        val main = restart(id)
        main.tab(R.id.debit)
        val register = main.screen(DebitRegisterForCardFragment::class.java)
        awaitMain { register.findViewById<android.view.View>(R.id.registerButton).isEnabled }
        main.tapId(R.id.registerButton)
        return main to main.screen(TermsDocumentAgreementFragment::class.java)
    }

    private fun android.view.View.pageClient(): android.webkit.WebViewClient =
        shadowOf(findViewById<android.webkit.WebView>(R.id.debit_terms_webview)).webViewClient

    @Test
    fun betaTester_agreesToTheBetaAgreementOnceItsPageLoads_thenConfirmsTheAddress() {
        val (main, terms) = betaAgreement()
        val webView = terms.findViewById<android.webkit.WebView>(R.id.debit_terms_webview)
        val box = terms.findViewById<android.widget.CheckBox>(R.id.termsCheckBox)
        val next = terms.findViewById<android.view.View>(R.id.termsContinueButton)
        assertEquals("Debit Card Beta Agreement", terms.text(R.id.titleTextView))
        assertTrue(shadowOf(webView).lastLoadedUrl.endsWith("/legal/DebitCardBetaNDA"))
        // Before the page has loaded its spinner stands in for the terms: no box to tick, no Continue.
        assertTrue(!box.isShown && !next.isShown && terms.findViewById<android.view.View>(R.id.webViewLoadingSpinner).isShown)

        terms.pageClient().onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        awaitMain { box.isEnabled }
        main.tapId(R.id.termsCheckBox)
        awaitMain { next.isShown }
        // Unticked again, Continue goes away until the box is ticked once more.
        main.tapId(R.id.termsCheckBox)
        awaitMain { !next.isShown }
        main.tapId(R.id.termsCheckBox)
        awaitMain { next.isShown }
        main.tapId(R.id.termsContinueButton)
        val confirm = main.screen(DebitRegistrationConfirmAddressFragment::class.java)
        awaitMain { confirm.text(R.id.full_name_text) == "Alex Morgan" }
        val agreed = kotlinx.coroutines.runBlocking {
            component.retrofit().create(app.network.api.LegalDocumentsApi::class.java).getTermsDocumentsByStatus("agreed")
        }
        assertTrue(agreed.any { it.id == "DebitCardBetaNDA" })
        assertTrue(accountState(), accountState().contains("BETA_REGISTRATION_READY"))
    }

    @Test
    fun betaAgreement_pageFailsToLoad_showsTheErrorAndKeepsTheBoxOff_untilTryAgainLoadsIt() {
        val (main, terms) = betaAgreement()
        val webView = terms.findViewById<android.webkit.WebView>(R.id.debit_terms_webview)
        val box = terms.findViewById<android.widget.CheckBox>(R.id.termsCheckBox)
        terms.pageClient().onReceivedHttpError(webView, null, android.webkit.WebResourceResponse("text/html", "UTF-8", 503, "Unavailable", null, null))
        awaitMain { findText(terms, main.getString(R.string.default_error_message)) != null }
        assertTrue(!box.isEnabled && !terms.findViewById<android.view.View>(R.id.termsContinueButton).isShown)

        // Try again loads the document once more; when it has loaded, the box can be ticked.
        SpineTestSupport.tapText(terms, main.getString(R.string.error_try_again))
        awaitMain { findText(terms, main.getString(R.string.default_error_message)) == null }
        terms.pageClient().onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        awaitMain { box.isEnabled }
    }

    companion object {
        const val DEBIT_REGISTRATION = "android_enable_debit_registration"
    }
}
