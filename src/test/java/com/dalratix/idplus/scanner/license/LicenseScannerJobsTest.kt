package com.dalratix.idplus.scanner.license

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import com.dalratix.idplus.DalratixSdk
import com.dalratix.idplus.sdk.release.R
import com.otaliastudios.cameraview.CameraFeed
import com.ralrotec.spine.SpineTestSupport.app
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.tap
import com.ralrotec.ui.utils.DocumentType
import contracts.DocumentPickerContract
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/**
 * The licence scan as the app starts it: the camera shows the licence's front (a face on it), the user
 * captures and accepts it, then the back, whose PDF417 code the scanner reads into the holder's details. Each
 * accepted side's device data is held back by the licence key check.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class LicenseScannerJobsTest {

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() {
        CameraFeed.show(null)
    }

    @Test
    fun twoLicences_frontAndBackGiveTheHoldersDetails() {
        val licences = listOf(
            CURRENT_US to listOf("JOHN", "SAMPLE", "1985-01-31", "2030-01-31", "123 MAIN STREET", "ANYTOWN"),
            VERSION_ONE to listOf("JANE", "SMITH", "1985-01-31", "2030-01-31", "1 KING ST", "TORONTO"))
        for ((data, expected) in licences) {
            val scanner = start()
            capture(scanner, CameraFeed.licenceFront("${expected[0]} ${expected[1]}", expected[2]))
            awaitMain { scanner.binding.viewPager.currentItem == 1 }
            capture(scanner, CameraFeed.licenceBack(data)) { DalratixSdk.Instance.getSuccessfulResult()?.barcodeData != null }
            awaitMain { scanner.isFinishing }

            assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
            assertNull(shadowOf(scanner).resultIntent.getStringExtra("error"))
            val result = DalratixSdk.Instance.getSuccessfulResult()!!
            val read = result.barcodeData!!
            assertEquals(expected, listOf(read.firstName, read.surName, read.DOB?.let { "${it.year}-${it.month}-${it.day}" },
                read.expirationDate?.let { "${it.year}-${it.month}-${it.day}" }, read.address, read.city))
            assertTrue(result.licenseFrontImage!!.isNotEmpty() && result.licenseBackImage!!.isNotEmpty())
            // each accepted side's device data (with the picture's EXIF) meets the licence key check: no key, nothing sent
            assertEquals(2, ShadowLog.getLogsForTag("DeviceRiskManager").count { it.msg.startsWith("LicenseValidationError: Missing dalratixPublicKey") })
            ShadowLog.clear()
        }
    }

    @Test
    fun aFrontWithoutAFaceIsRetaken_aBackWithoutACodeIsReportedAsUnread() {
        val scanner = start()
        capture(scanner, null) // the plain card: no face on it
        awaitMain { ShadowToast.getTextOfLatestToast() == app.getString(R.string.image_face_error) }
        assertEquals(0, scanner.binding.viewPager.currentItem)
        assertFalse(scanner.onPreview)

        capture(scanner, CameraFeed.licenceFront("JOHN SAMPLE", "01/31/1985"))
        awaitMain { scanner.binding.viewPager.currentItem == 1 }
        capture(scanner, null) // a back without a code
        awaitMain { scanner.isFinishing }
        assertNull(DalratixSdk.Instance.getSuccessfulResult()!!.barcodeData)
        assertTrue(shadowOf(scanner).resultIntent.getStringExtra("error")!!.contains("Bar code not detected"))
    }

    private fun start(): LicenseScannerActivity =
        Robolectric.buildActivity(LicenseScannerActivity::class.java,
            DocumentPickerContract.scannerIntent(app, DocumentType.LICENSE)).setup().get()

    /**
     * The camera shows [document] (null: a plain card) until the scanner holds a picture of it and [read]
     * holds; the manual capture is offered after 10 s, the user takes the picture and accepts the preview.
     */
    private fun capture(scanner: LicenseScannerActivity, document: Bitmap?, read: () -> Boolean = { true }) {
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

    companion object {
        const val CURRENT_US = "@\n\u001e\rANSI 636014080002DL00410278ZC03190024DLDAQD1234562\n" +
            "DCSSAMPLE\nDDEN\nDACJOHN\nDDFN\nDADQUINCY\nDDGN\nDCAC\nDCBNONE\nDCDNONE\n" +
            "DBD08152020\nDBB01311985\nDBA01312030\nDBC1\nDAU069 IN\nDAYBRO\n" +
            "DAG123 MAIN STREET\nDAHAPT 4\nDAIANYTOWN\nDAJCA\nDAK958150000  \nDCFDOC123\nDCGUSA\nDAZBRO\r" +
            "ZCZCAX\r"
        const val VERSION_ONE = "@\n\u001e\rANSI 6360000101DL00290190DLDAQ12345678\n" +
            "DAASMITH,JANE,ANN\nDAG1 KING ST\nDAITORONTO\nDAJON\nDAKM5H2N2\n" +
            "DBB19850131\nDBA20300131\nDBD20200815\nDBC2\r"
    }
}
