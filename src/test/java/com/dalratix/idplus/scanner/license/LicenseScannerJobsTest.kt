/*
 * Robolectric tests that drive the licence scanner activities with frames, pictures and taps sent
 * through CameraFeed, then check what each activity returns and what the SDK instance holds as its
 * successful result. The combined scanner is built by start() and walked through by ScanSteps,
 * which captures and accepts the front, waits for the pager's second page and then captures the
 * back. The front-only and back-only activities are driven step by step here instead. CameraFeed's
 * shown document is shared between calls, so every scanner test sets it before feeding frames and
 * tearDown resets it. The last test checks three device-data providers directly, without any
 * scanner.
 */
package com.dalratix.idplus.scanner.license

import android.Manifest
import android.app.Activity
import com.dalratix.idplus.DalratixSdk
import com.dalratix.idplus.ScanSteps.CURRENT_US
import com.dalratix.idplus.ScanSteps.VERSION_ONE
import com.dalratix.idplus.ScanSteps.captureLicenceSide
import com.dalratix.idplus.ScanSteps.scanLicence
import com.dalratix.idplus.devicerisk.androidsdk.Interfaces
import com.dalratix.idplus.devicerisk.androidsdk.model.AccessibilityModel
import com.dalratix.idplus.devicerisk.androidsdk.provider.accessibility.AccessibilityProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.location.LocationSensorProvider
import com.dalratix.idplus.devicerisk.androidsdk.provider.motion.RotationSensorProvider
import com.dalratix.idplus.sdk.release.R
import com.ralrotec.spine.SpineTestSupport.tap
import android.hardware.Sensor
import android.location.Location
import android.os.Looper
import android.view.View
import java.time.Duration
import com.otaliastudios.cameraview.CameraFeed
import com.ralrotec.spine.SpineTestSupport.app
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.ui.utils.DocumentType
import contracts.DocumentPickerContract
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSensor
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

    /**
     * Runs before each test, so every scanner activity built in it starts with the camera
     * permission already granted on the shadow application.
     */
    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() {
        // Resets the camera to the plain card, so a document shown in one test is not still shown
        // at the start of the next.
        CameraFeed.show(null)
    }

    @Test
    fun twoLicences_frontAndBackGiveTheHoldersDetails() {
        // Each pair is the barcode text and the fields expected from it: first name, surname,
        // birth date, expiry, address and city. The first two also build the name printed on the
        // front, for example JOHN SAMPLE, and the third gives the front's birth date.
        val licences = listOf(
            CURRENT_US to listOf("JOHN", "SAMPLE", "1985-01-31", "2030-01-31", "123 MAIN STREET", "ANYTOWN"),
            VERSION_ONE to listOf("JANE", "SMITH", "1985-01-31", "2030-01-31", "1 KING ST", "TORONTO"))
        for ((data, expected) in licences) {
            // A fresh combined scanner is built for each licence, because the previous one has
            // finished.
            val scanner = start()
            scanLicence(scanner, "${expected[0]} ${expected[1]}", expected[2], data)

            // RESULT_OK with no error extra means both sides were accepted and the back's code was
            // read.
            assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
            assertNull(shadowOf(scanner).resultIntent.getStringExtra("error"))
            val result = DalratixSdk.Instance.getSuccessfulResult()!!
            val read = result.barcodeData!!
            // Dates are compared as year-month-day strings built from the result's fields, so
            // 1985-01-31 must come out of either barcode format, month-first or year-first.
            assertEquals(expected, listOf(read.firstName, read.surName, read.DOB?.let { "${it.year}-${it.month}-${it.day}" },
                read.expirationDate?.let { "${it.year}-${it.month}-${it.day}" }, read.address, read.city))
            // Both accepted sides must have left image bytes in the result.
            assertTrue(result.licenseFrontImage!!.isNotEmpty() && result.licenseBackImage!!.isNotEmpty())
            // each accepted side's device data (with the picture's EXIF) meets the licence key check: no key, nothing sent
            assertEquals(2, ShadowLog.getLogsForTag("DeviceRiskManager").count { it.msg.startsWith("LicenseValidationError: Missing dalratixPublicKey") })
            // Clears the log, so the next licence's count of two missing-key lines covers only its
            // own sides; without it the second pass would count four.
            ShadowLog.clear()
        }
    }

    @Test
    fun aFrontWithoutAFaceIsRetaken_aBackWithoutACodeIsReportedAsUnread() {
        val scanner = start()
        captureLicenceSide(scanner, null) // the plain card: no face on it
        // The face check answers with this toast instead of moving on, and waiting for it makes
        // the checks below run after the rejection.
        awaitMain { ShadowToast.getTextOfLatestToast() == app.getString(R.string.image_face_error) }
        // The scanner is still on the pager's first page and out of the preview, so the front can
        // be taken again.
        assertEquals(0, scanner.binding.viewPager.currentItem)
        assertFalse(scanner.onPreview)

        captureLicenceSide(scanner, CameraFeed.licenceFront("JOHN SAMPLE", "01/31/1985"))
        awaitMain { scanner.binding.viewPager.currentItem == 1 }
        captureLicenceSide(scanner, null) // a back without a code
        awaitMain { scanner.isFinishing }
        // The result exists because the front was accepted, but it holds no barcode data, and the
        // error extra names the unread code.
        assertNull(DalratixSdk.Instance.getSuccessfulResult()!!.barcodeData)
        assertTrue(shadowOf(scanner).resultIntent.getStringExtra("error")!!.contains("Bar code not detected"))
    }

    @Test
    fun aBackCodeThatIsNoLicenceGivesNoHoldersDetails() {
        val scanner = start()
        captureLicenceSide(scanner, CameraFeed.licenceFront("JOHN SAMPLE", "01/31/1985"))
        awaitMain { scanner.binding.viewPager.currentItem == 1 }
        // a PDF417 code of other text: read, parsed, no crash
        captureLicenceSide(scanner, CameraFeed.licenceBack("TICKET 4711 ROW 12 SEAT 7")) { DalratixSdk.Instance.getSuccessfulResult()?.barcodeData != null }
        // The scan finishes normally with RESULT_OK, even though the parsed code gives none of the
        // holder's fields.
        awaitMain { scanner.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        val read = DalratixSdk.Instance.getSuccessfulResult()!!.barcodeData!!
        // Ticket text has no licence elements, so every field compared here stays null.
        assertEquals(listOf(null, null, null, null), listOf(read.firstName, read.surName, read.DOB, read.documentNumber))
    }

    @Test
    fun frontScanner_takesAFrontWithAFaceByItself_andRetakesOneWithout() {
        // The front-only activity is built without an intent and driven by hand rather than
        // through ScanSteps.
        val scanner = Robolectric.buildActivity(LicenseFrontScannerActivity::class.java).setup().get()
        for (front in listOf(null, CameraFeed.licenceFront("JANE SMITH", "01/31/1985"))) { // a plain card, then a front with a face
            CameraFeed.show(front)
            if (front != null) {
                // the face and the text on the frame let the scanner take the picture itself
                awaitMain {
                    CameraFeed.feedFrame(scanner.binding.cameraView, CameraFeed.documentFrame(1920, 1080), 1920, 1080)
                    scanner.isAutoCapture // the first, manual, picture set it false
                }
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)) // manual capture is offered after 10 s
                tap(scanner.binding.photoManualButton)
            }
            // Answers the scanner's picture request with a portrait 1080 by 1920 document picture,
            // from which the preview opens.
            CameraFeed.deliverPicture(scanner.binding.cameraView, CameraFeed.documentPicture(1080, 1920), 1080, 1920)
            // Each check first advances the main looper by 100 ms, and the wait ends once the
            // preview and its end-image view are both present.
            awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); scanner.onPreview && scanner.findViewById<View>(R.id.view_preview_end_image) != null }
            tap(scanner.findViewById<View>(R.id.view_preview_end_image).findViewById(R.id.acceptImage))
            awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); !scanner.onPreview }
        }
        // After both passes, the latest toast is still the plain card's face error, so the front
        // with a face added no newer toast.
        assertEquals(app.getString(R.string.image_face_error), ShadowToast.getTextOfLatestToast())
        // Only the front with a face lets the scanner finish; the plain card's picture left it
        // open for a retake.
        awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); scanner.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        assertTrue(DalratixSdk.Instance.getSuccessfulResult()!!.licenseFrontImage!!.isNotEmpty())
    }

    @Test
    fun backScanner_readsTheCodeByItself() {
        // The back-only activity is started without an intent, like the front-only one.
        val scanner = Robolectric.buildActivity(LicenseBackScannerActivity::class.java).setup().get()
        CameraFeed.show(CameraFeed.licenceBack(VERSION_ONE))
        // the code is read and the scanner takes the picture itself
        awaitMain {
            CameraFeed.feedFrame(scanner.binding.cameraView, CameraFeed.documentFrame(1920, 1080), 1920, 1080)
            // Both conditions must hold: the barcode has been read into the result, and the
            // scanner has switched to taking the picture itself.
            DalratixSdk.Instance.getSuccessfulResult()?.barcodeData != null && scanner.isAutoCapture
        }
        CameraFeed.deliverPicture(scanner.binding.cameraView, CameraFeed.documentPicture(1080, 1920), 1080, 1920)
        awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); scanner.findViewById<View>(R.id.view_preview_end_image) != null }
        tap(scanner.findViewById<View>(R.id.view_preview_end_image).findViewById(R.id.acceptImage))
        awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); scanner.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        val read = DalratixSdk.Instance.getSuccessfulResult()!!.barcodeData!!
        // These come from VERSION_ONE's full-name element SMITH,JANE,ANN and its city element
        // TORONTO.
        assertEquals(listOf("JANE", "SMITH", "TORONTO"), listOf(read.firstName, read.surName, read.city))
    }

    @Test
    fun deviceDataSources_reportWithoutAnActivity_andKeepEachAccuracyUnderItsOwnKey() {
        var reported: AccessibilityModel? = null
        // A null activity is passed, and the callback must still be called with a model.
        AccessibilityProvider("accessibility").captureData(null, object : Interfaces.AccessibilityCallbackGeneric {
            override fun onAccessibility(model: AccessibilityModel) { reported = model }
        })
        assertNotNull(reported)
        // a held fix (as the last-known-location listener stores it) goes out with its vertical accuracy as such
        val provider = LocationSensorProvider("location")
        // The field is set by reflection, because in this test no listener has run to fill it.
        LocationSensorProvider::class.java.getDeclaredField("location").apply { isAccessible = true }
            .set(provider, Location("gps").apply { verticalAccuracyMeters = 3f })
        val sent = provider.getPretty(mutableMapOf())
        // 3f goes out as the text 3.0. The horizontal accuracy was never set on the fix, and its
        // key is expected to give null.
        assertEquals(listOf("3.0", null), listOf(sent["location_verticalAccuracy"], sent["location_horizontalAccuracy"]))
        // a rotation-vector reading goes out with each axis under its own key
        val rotation = RotationSensorProvider("rotation")
        // Robolectric's builder makes a rotation-vector event with the values 1, 2 and 3, which is
        // handed straight to the provider's listener method.
        rotation.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR))
            .setValues(floatArrayOf(1f, 2f, 3f)).build())
        val axes = rotation.getPretty(mutableMapOf())
        // Each axis value is read back under its own key and converted to a double for the
        // comparison.
        assertEquals(listOf(1.0, 2.0, 3.0), listOf("x", "y", "z").map { axes["motion_rotation_$it"]?.toDouble() })
    }

    /**
     * Builds the combined scanner with the licence intent that the document picker contract makes,
     * then runs setup, which creates, starts and resumes it.
     */
    private fun start(): LicenseScannerActivity =
        Robolectric.buildActivity(LicenseScannerActivity::class.java,
            DocumentPickerContract.scannerIntent(app, DocumentType.LICENSE)).setup().get()
}
