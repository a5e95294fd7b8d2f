/*
 * Exercises the transfer hub's receive and send flows through Robolectric taps, comparing screens
 * with what the transfer API returns. assetList walks from the profile to a transfer row and hands
 * back the activity that row starts. tapAsset waits for a symbol in the currency list and taps it.
 * The send test is one ordered story: a 0.5 BTC deposit, the unheld-asset warning, the first-time
 * BTC dialog, a refused empty address, scan, paste, an over-balance refusal and a final
 * withdrawal. Later steps rely on state that earlier ones leave behind. Analytics are caught with
 * a dynamic proxy, and the last test reaches a presenter's private repository by reflection.
 */
package com.ralrotec.ui.money

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsModule2
import app.network.api.TransferApi
import app.transfer.available.DefaultAvailableTransferAssetsRepository
import com.ralrotec.R
import com.ralrotec.data.analytics.AnalyticsDimension
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.component
import com.ralrotec.spine.SpineTestSupport.findText
import com.ralrotec.spine.SpineTestSupport.shownFragment
import com.ralrotec.spine.SpineTestSupport.tap
import com.ralrotec.spine.SpineTestSupport.tapText
import com.ralrotec.ui.activity.main.MainActivity
import com.ralrotec.ui.funds.select.currency.SelectTransferCurrencyFragment
import com.ralrotec.ui.funds.transfer.TransferAssetsFragment
import com.ralrotec.ui.funds.zalnelor.deposit.ZalneLorDepositFragment
import com.ralrotec.ui.funds.zalnelor.withdraw.ZalneLorWithdrawFragment
import com.ralrotec.ui.funds.zalnelor.withdraw.confirm.ConfirmZalneLorWithdrawFragment
import com.ralrotec.ui.money.MoneyTestSupport.awaitDestination
import com.ralrotec.ui.money.MoneyTestSupport.followStarted
import com.ralrotec.ui.money.MoneyTestSupport.screen
import com.ralrotec.ui.money.MoneyTestSupport.slide
import com.ralrotec.ui.money.MoneyTestSupport.tab
import com.ralrotec.ui.money.MoneyTestSupport.takeScreenMessage
import com.ralrotec.ui.money.MoneyTestSupport.closeScreenMessage
import com.ralrotec.ui.money.MoneyTestSupport.backOnDialog
import com.ralrotec.ui.money.MoneyTestSupport.tapInDialog
import com.ralrotec.ui.money.MoneyTestSupport.tapId
import com.ralrotec.ui.money.MoneyTestSupport.text
import com.ralrotec.ui.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import android.os.Looper
import java.lang.reflect.Proxy
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Receiving and sending crypto from the transfer hub, by the app's taps, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CryptoTransferJobsTest {

    /** Profile → Transfer funds → [row]: the asset list, opened in the activity the row starts. */
    private fun assetList(main: MainActivity, row: Int): MainActivity {
        main.tab(R.id.account)
        main.screen(ProfileFragment::class.java)
        main.tapId(R.id.transferFunds)
        main.screen(TransferAssetsFragment::class.java)
        main.tapId(row)
        // The row starts another activity; callers must continue with the returned MainActivity,
        // not the one passed in.
        return main.followStarted()
    }

    /**
     * Waits for the symbol first, because the currency list fills asynchronously.
     */
    private fun MainActivity.tapAsset(sign: String) {
        val list = screen(SelectTransferCurrencyFragment::class.java).findViewById<RecyclerView>(R.id.fragmentSelectCurrencyRecycler)
        awaitMain { findText(list, sign) != null }
        tapText(list, sign)
    }

    @Test
    fun receiveCrypto_showsTheServersAddressForEachAsset() {
        val main = assetList(MoneyTestSupport.signedInMain(), R.id.receiveCryptoItemView)
        val api = component.retrofit().create(TransferApi::class.java)
        for (sign in listOf("BTC", "ETH")) {
            main.tapAsset(sign)
            val deposit = main.screen(ZalneLorDepositFragment::class.java)
            // Reads the expected address straight from the API, then polls until the deposit
            // screen shows the same string.
            val served = api.getDepositAddress(sign).blockingGet().data.walletAddress
            awaitMain { deposit.text(R.id.depositAddressValue) == served }
            // Back returns to the asset list, so the next symbol in the loop can be tapped.
            main.onBackPressedDispatcher.onBackPressed()
        }
    }

    @Test
    fun sendCrypto_warningThenAddressAndAmount_endsInAPendingWithdrawal() {
        var main = MoneyTestSupport.signedInMain()
        SpineTestSupport.server.backend.receiveCrypto(MoneyTestSupport.email, "BTC", "0.5")
        // Three backend ticks follow the deposit before the balance is polled.
        repeat(3) { SpineTestSupport.server.backend.tick() }
        // The deposit has settled on the server; the send list reads the holdings when it opens.
        awaitMain { com.ralrotec.ui.markets.MarketsTestSupport.serverBalance("BTC").signum() > 0 }
        // Opened only once the balance is positive, so the list sees the BTC holding.
        main = assetList(main, R.id.sendCryptoItemView)

        // An asset the user does not hold: the app says so and stays on the list.
        main.tapAsset("ETH")
        main.awaitDestination(R.id.errorWarningBottomSheetFragmentDialog)
        main.backOnDialog()
        // Back from the error sheet lands on the currency list, not on a send screen.
        main.awaitDestination(R.id.selectTransferCurrencyFragment)

        main.tapAsset("BTC")
        main.awaitDestination(R.id.miraVioDialog)
        // Acknowledging this dialog is what lets the later BTC tap skip it.
        main.tapInDialog(R.id.primaryButton)
        val withdraw = main.screen(ZalneLorWithdrawFragment::class.java)

        // No address: refused, and the screen closes after the message, back to the list.
        withdraw.findViewById<EditText>(R.id.fragmentZalneLorWithdrawAmount).setText("0.1")
        main.slide(withdraw.findViewById(R.id.fragmentZalneLorWithdrawSlideButton))
        assertEquals("Invalid wallet address", main.takeScreenMessage())
        // Moves the main looper's clock 500 ms so the close posted after the message can run
        // before the list is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        main.awaitDestination(R.id.selectTransferCurrencyFragment)

        // The warning was acknowledged for BTC: the send screen opens at once.
        main.tapAsset("BTC")
        // A var, because the send screen is looked up again after returning from the confirm page.
        var send = main.screen(ZalneLorWithdrawFragment::class.java)
        // More than the 0.5 BTC held: the server refuses it when confirmed.
        send.findViewById<EditText>(R.id.fragmentZalneLorWithdrawAmount).setText("5")
        // The info beside "Available to withdraw" tells what the amount is, for the chosen asset.
        awaitMain { send.text(R.id.withdrawAvailableToWithdrawAmount).isNotEmpty() }
        main.tapId(R.id.withdraw_available_to_withdraw_label)
        // The info is a popup window, taken from the application shadow as the latest one shown.
        val info = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertEquals("The BTC you can send to another wallet now.", info.contentView.findViewById<TextView>(R.id.availableTextView).text.toString())
        info.dismiss()

        // The QR button opens the scanner; the camera sees a payment code, and its address lands in the field.
        val scannedAddress = "bc1qscannedaddress00000000000000000000"
        shadowOf(main.application).grantPermissions(android.Manifest.permission.CAMERA)
        // Camera permission and one back-facing camera let the scanner activity start under
        // Robolectric.
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, android.hardware.Camera.CameraInfo().apply { facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK })
        main.tapId(R.id.fragmentZalneLorWithdrawAccountToScanBtn)
        // Robolectric records the launch but does not run it, so the scanner is built by hand from
        // the captured intent.
        val scan = shadowOf(main).nextStartedActivityForResult
        val scannerScreen = org.robolectric.Robolectric.buildActivity(com.ralrotec.ui.scan.qrcode.old.OldScanQrCodeActivity::class.java, scan.intent).setup()
        val scanner = scannerScreen.get()
        // The code is a payment URI with an amount; the field is expected to receive only the
        // address part.
        MoneyTestSupport.showQrCode(scanner, "bitcoin:$scannedAddress?amount=0.1")
        awaitMain { scanner.isFinishing }
        // The finished scanner goes away (its camera released) and the send screen gets its result.
        scannerScreen.pause().stop().destroy()
        // Hands the scanner's result code and intent back to the send screen as the reply to
        // scan.intent; idle then runs the posted work that fills the field.
        shadowOf(main).receiveResult(scan.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(scannedAddress, send.text(R.id.fragmentZalneLorWithdrawAccountTo))
        // With an address in the field the same button clears it.
        main.tapId(R.id.fragmentZalneLorWithdrawAccountToScanBtn)
        assertEquals("", send.text(R.id.fragmentZalneLorWithdrawAccountTo))

        val address = "bc1qstandinaddress0000000000000000000000"
        (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("address", address))
        main.tapId(R.id.fragmentZalneLorWithdrawAccountToPasteBtn)
        // The paste button copies the primary clip's text into the address field.
        assertEquals(address, send.text(R.id.fragmentZalneLorWithdrawAccountTo))
        main.slide(send.findViewById(R.id.fragmentZalneLorWithdrawSlideButton))
        main.awaitDestination(R.id.confirmZalneLorWithdrawFragment)
        var confirm = main.screen(ConfirmZalneLorWithdrawFragment::class.java)
        assertEquals("5 BTC", confirm.text(R.id.fragmentConfirmZalneLorWithdrawAmountValue))
        tap(confirm.findViewById(R.id.fragmentConfirmZalneLorWithdrawConfirmBtn))
        // 5 BTC exceeds the 0.5 BTC deposited, so confirming is refused with this message.
        assertEquals("Insufficient funds", main.takeScreenMessage())
        main.closeScreenMessage()
        main.onBackPressedDispatcher.onBackPressed()
        // Looked up again after back, since the shown fragment may be a new instance; the address
        // must have survived.
        send = main.screen(ZalneLorWithdrawFragment::class.java)
        assertEquals(address, send.text(R.id.fragmentZalneLorWithdrawAccountTo))
        send.findViewById<EditText>(R.id.fragmentZalneLorWithdrawAmount).setText("0.1")
        main.slide(send.findViewById(R.id.fragmentZalneLorWithdrawSlideButton))

        main.awaitDestination(R.id.confirmZalneLorWithdrawFragment)
        // The new confirm page's presenter fills it once the page shows.
        awaitMain { main.screen(ConfirmZalneLorWithdrawFragment::class.java).text(R.id.fragmentConfirmZalneLorWithdrawToValue).isNotEmpty() }
        // A new confirm page was created by the second slide, so the earlier confirm reference is
        // replaced.
        confirm = main.screen(ConfirmZalneLorWithdrawFragment::class.java)
        assertEquals(address, confirm.text(R.id.fragmentConfirmZalneLorWithdrawToValue))
        assertEquals("0.1 BTC", confirm.text(R.id.fragmentConfirmZalneLorWithdrawAmountValue))
        // The submitted withdrawal is counted as a milestone with its asset and amount.
        val milestones = mutableListOf<Map<*, *>>()
        val confirmScreen = main.shownFragment(MoneyTestSupport.HOST) as ConfirmZalneLorWithdrawFragment
        // Replaces the presenter's analytics with a proxy that returns null for every call. It
        // records the map argument of 4-argument trackEvent calls whose first argument is the
        // withdrawal milestone string.
        confirmScreen.presenter.analyticsModule = Proxy.newProxyInstance(AnalyticsModule2::class.java.classLoader, arrayOf(AnalyticsModule2::class.java)) { _, m, a ->
            if (m.name == "trackEvent" && a?.size == 4 && a[0] == R.string.milestones_submitted_withdraw_asset) milestones.add(a[3] as Map<*, *>)
            null
        } as AnalyticsModule2
        tap(confirm.findViewById(R.id.fragmentConfirmZalneLorWithdrawConfirmBtn))
        main.awaitDestination(R.id.withdrawalInitiatedDialog)
        // singleOrNull makes this fail unless exactly one milestone was recorded; VALUE is
        // compared through toString, so its numeric type does not matter.
        assertEquals(listOf("BTC", "0.1"), milestones.map { listOf(it[AnalyticsDimension.CURRENCY], it[AnalyticsDimension.VALUE].toString()) }.singleOrNull())
        // The progress bar must be hidden once the request has finished.
        assertEquals(View.GONE, confirm.findViewById<View>(R.id.fragmentConfirmZalneLorWithdrawProgressBar).visibility)
        // First page of up to 20 BTC blockchain withdrawals in the server's history.
        val sent = component.retrofit().create(TransferApi::class.java)
            .getTransferHistory(1, 20, com.ralrotec.data.network.data.TransferType.BLOCKCHAIN, com.ralrotec.data.network.data.TransactionType.WITHDRAWAL, "BTC")
            .blockingGet().data.orEmpty()
        // singleOrNull gives null for zero or several matches, so exactly one withdrawal must name
        // the pasted address.
        assertNotNull(sent.singleOrNull { it.externalAddress?.contains(address) == true })
    }

    @Test
    fun sendCryptoList_choosesTheFirstAssetOfItsLoad() {
        val main = assetList(MoneyTestSupport.signedInMain(), R.id.sendCryptoItemView)
        // The top child fragment of the host is taken, to reach its presenter.
        val screen = main.supportFragmentManager.findFragmentById(MoneyTestSupport.HOST)!!.childFragmentManager.fragments.last() as SelectTransferCurrencyFragment
        val list = main.screen(SelectTransferCurrencyFragment::class.java).findViewById<RecyclerView>(R.id.fragmentSelectCurrencyRecycler)
        // ADA showing means the list has loaded, so the repository has a selection.
        awaitMain { findText(list, "ADA") != null }
        // The screen's asset source holds the first asset of the list it loaded as the chosen one, and a later
        // load keeps it.
        val source = screen.presenter.javaClass.getDeclaredField("availableAssetsRepository").apply { isAccessible = true }
            .get(screen.presenter) as DefaultAvailableTransferAssetsRepository
        val chosen = source.selectedAsset.get()
        // The selection must equal the symbol of the first asset in the first list emitted.
        assertEquals(source.availableAssets.blockingFirst().first().symbol, chosen)
        // A second read must give the same symbol, showing the selection is held rather than
        // changed by reading.
        assertEquals(chosen, source.selectedAsset.get())
    }
}
