package com.dalratix.idplus

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import com.dalratix.idplus.scanner.license.LicenseScannerActivity
import com.dalratix.idplus.sdk.release.R
import com.otaliastudios.cameraview.CameraFeed
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.tap
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** What a user does in the ID SDK's licence scanner, a user awaiting the check, and two licences' PDF417 records (AAMVA). */
internal object ScanSteps {
    /**
     * The camera shows [document] (null: a plain card) until the scanner holds a picture of it and [read]
     * holds; the manual capture is offered after 10 s, the user takes the picture and accepts the preview.
     */
    fun captureLicenceSide(scanner: LicenseScannerActivity, document: Bitmap?, read: () -> Boolean = { true }) {
        CameraFeed.show(document)
        scanner.licenseImage = null
        awaitMain {
            CameraFeed.feedFrame(scanner.binding.cameraView, CameraFeed.documentFrame(1920, 1080), 1920, 1080)
            scanner.licenseImage != null && read()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        tap(scanner.binding.photoManualButton)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        tap(scanner.findViewById<View>(R.id.acceptImage))
        awaitMain { !scanner.onPreview } // the front's face count has answered
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)) // the accepted side is saved after 1 s
    }

    /** Front (a face on it), then back (its PDF417 code read), until the scanner finishes. */
    fun scanLicence(scanner: LicenseScannerActivity, name: String, birthDate: String, record: String) {
        captureLicenceSide(scanner, CameraFeed.licenceFront(name, birthDate))
        awaitMain { scanner.binding.viewPager.currentItem == 1 }
        captureLicenceSide(scanner, CameraFeed.licenceBack(record)) { DalratixSdk.Instance.getSuccessfulResult()?.barcodeData != null }
        awaitMain { scanner.isFinishing }
    }

    /** Signs in a fresh user whose identity check waits for a document, as the log-in screen does. */
    fun signInAwaitingDocuments() {
        val email = "id${System.nanoTime()}@example.com"
        SpineTestSupport.server.backend.createUserAwaitingDocuments(email, "Passw0rd!")
        SpineTestSupport.logIn(email)
    }

    const val CURRENT_US = "@\n\u001e\rANSI 636014080002DL00410278ZC03190024DLDAQD1234562\n" +
        "DCSSAMPLE\nDDEN\nDACJOHN\nDDFN\nDADQUINCY\nDDGN\nDCAC\nDCBNONE\nDCDNONE\n" +
        "DBD08152020\nDBB01311985\nDBA01312030\nDBC1\nDAU069 IN\nDAYBRO\n" +
        "DAG123 MAIN STREET\nDAHAPT 4\nDAIANYTOWN\nDAJCA\nDAK958150000  \nDCFDOC123\nDCGUSA\nDAZBRO\r" +
        "ZCZCAX\r"
    const val VERSION_ONE = "@\n\u001e\rANSI 6360000101DL00290190DLDAQ12345678\n" +
        "DAASMITH,JANE,ANN\nDAG1 KING ST\nDAITORONTO\nDAJON\nDAKM5H2N2\n" +
        "DBB19850131\nDBA20300131\nDBD20200815\nDBC2\r"
}
