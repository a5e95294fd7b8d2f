/*
 * A Robolectric end-to-end test that goes from the portfolio screen through the licence scanner
 * and the selfie activity, then back to the portfolio. Each started activity is taken from
 * MainActivity's shadow, built with the intent it was started with, and driven through CameraFeed.
 * Its result is then fed back with receiveResult, in the order the portfolio starts them: licence
 * first, then selfie. The test ends by checking the portfolio's error dialog and asking the server
 * for the account's verification status.
 */
package com.dalratix.idplus.scanner.selfie

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.dalratix.idplus.DalratixSdk
import com.dalratix.idplus.ScanSteps
import com.dalratix.idplus.scanner.license.LicenseScannerActivity
import com.dalratix.idplus.sdk.release.R as SdkR
import com.otaliastudios.cameraview.CameraFeed
import app.network.api.UserAccountApi
import com.ralrotec.R
import com.ralrotec.data.network.data.AccountVerificationSubStatus
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.app
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.tap
import com.ralrotec.ui.activity.main.MainActivity
import com.ralrotec.ui.dialogs.DefaultSimpleDialog
import com.ralrotec.ui.portfolio.ui.PortfolioFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The portfolio's identity step: a signed-in user whose check waits for documents taps the portfolio card's
 * button, scans the licence, then takes the selfie; the scans go to the SDK's upload, which the licence key
 * check refuses: the portfolio shows its upload error and the server still waits for the documents.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class PortfolioSelfieJobTest {

    @Before
    fun setUp() {
        // Runs first, so the sign-in and the status query later in the test go to the local
        // server.
        SpineTestSupport.useLocalServer()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() {
        CameraFeed.show(null)
    }

    @Test
    fun fromThePortfolio_theLicenceAndSelfieAreTakenAndGoToTheUpload() {
        // Signs in before MainActivity is built, so the activity opens for a user whose check
        // waits for documents; the clock makes the e-mail unique.
        ScanSteps.signInAwaitingDocuments()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Switches to the portfolio tab. The navigation runs on the main looper, which is why the
        // next step waits for the fragment.
        tap(main.findViewById(R.id.portfolio))
        val host = main.supportFragmentManager.findFragmentById(R.id.main_activity_nav_host_fragment) as NavHostFragment
        awaitMain { host.childFragmentManager.fragments.lastOrNull() is PortfolioFragment }
        val portfolio = host.childFragmentManager.fragments.last() as PortfolioFragment
        val button = portfolio.requireView().findViewById<View>(R.id.fragmentPortfolioRegistrationButton)
        // Waits until the registration button is shown, before the layout check and the tap below
        // use it.
        awaitMain { button.isShown }
        // The identity card stands in for the total and the assets' pie.
        assertTrue(listOf(R.id.totalValueTextView, R.id.portfolioPieChart).none { portfolio.requireView().findViewById<View>(it).isShown })
        // Writes a PNG of the portfolio screen with the identity card on it.
        SpineTestSupport.screenshot(main, "target/screens/portfolio-identity-card.png")
        tap(button)
        // peek leaves the start request in place, and the next line then takes it.
        awaitMain { shadowOf(main).peekNextStartedActivityForResult() != null }

        val scan = shadowOf(main).nextStartedActivityForResult
        assertEquals(LicenseScannerActivity::class.java.name, scan.intent.component!!.className)
        // Built with the portfolio's own intent, so the scanner sees the extras the portfolio
        // sent.
        val scanner = Robolectric.buildActivity(LicenseScannerActivity::class.java, scan.intent).setup().get()
        ScanSteps.scanLicence(scanner, "JOHN SAMPLE", "01/31/1985", ScanSteps.CURRENT_US)
        // Hands the scanner's result back to MainActivity under the intent that started it, so the
        // shadow can match it to the pending request; the next started activity read below is the
        // selfie's.
        shadowOf(main).receiveResult(scan.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)

        val selfieStart = shadowOf(main).nextStartedActivityForResult
        assertEquals(SelfieActivity::class.java.name, selfieStart.intent.component!!.className)
        val selfie = Robolectric.buildActivity(SelfieActivity::class.java, selfieStart.intent).setup().get()
        CameraFeed.show(CameraFeed.selfie())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)) // manual capture is offered after 10 s
        tap(selfie.binding.photoManualButton)
        // Answers the selfie's picture request with a portrait picture, then lets 600 ms pass so
        // the preview and its accept button are in place.
        CameraFeed.deliverPicture(selfie.binding.cameraView, CameraFeed.documentPicture(1080, 1920), 1080, 1920)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        tap(selfie.findViewById(SdkR.id.acceptImage))
        awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); selfie.isFinishing } // accepted after the face count and 1 s
        assertEquals(Activity.RESULT_OK, shadowOf(selfie).resultCode)
        // The selfie's image bytes are read from the SDK instance's selfie result.
        assertTrue(DalratixSdk.Instance.getSelfieResult()!!.imageData!!.isNotEmpty())
        // Returns the selfie result to MainActivity in the same way as the scanner's result.
        shadowOf(main).receiveResult(selfieStart.intent, shadowOf(selfie).resultCode, shadowOf(selfie).resultIntent)

        // The licence, back and selfie go to the SDK's uploader, which refuses them: no licence key.
        awaitMain { portfolio.childFragmentManager.fragments.any { it is DefaultSimpleDialog } }
        // single() fails the test if the portfolio shows no error dialog, or more than one.
        val dialog = portfolio.childFragmentManager.fragments.filterIsInstance<DefaultSimpleDialog>().single()
        // Searches the dialog window's view tree for the default error message text.
        assertTrue(SpineTestSupport.findText(dialog.dialog!!.window!!.decorView, app.getString(R.string.default_error_message)) != null)
        // Asks the server for the KYC status through the app's own Retrofit and blocks until it
        // answers; PENDING_DOCUMENTS shows that the refused upload left the account unchanged.
        val kyc = SpineTestSupport.component.retrofit().create(UserAccountApi::class.java).getKycStatus().blockingGet()
        assertEquals(AccountVerificationSubStatus.PENDING_DOCUMENTS, kyc.accountVerificationSubStatus)
    }
}
