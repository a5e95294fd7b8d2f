package com.dalratix.idplus.scanner.passport

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import com.dalratix.idplus.DalratixSdk
import com.dalratix.idplus.sdk.release.R
import com.otaliastudios.cameraview.CameraFeed
import com.ralrotec.spine.SpineTestSupport.app
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.tap
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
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

/**
 * The passport scan as a caller starts it: the camera shows a passport's photo page, the scanner reads its
 * machine-readable zone, takes the picture, and the user accepts it (a face is on it).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class PassportScannerJobsTest {

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() {
        CameraFeed.show(null)
    }

    @Test
    fun twoPassportPages_giveTheirMrzData_thenAPageWithoutOneIsReportedUnread() {
        val pages = listOf(
            Triple("P<CANMARTIN<<SARAH<ANNE<<<<<<<<<<<<<<<<<<<<<", "AB12345678CAN8501019F3001017<<<<<<<<<<<<<<04",
                listOf("SARAH ANNE", "MARTIN", "AB1234567", "1985-01-01", "F")),
            Triple("P<GBRSMITH<<JOHN<PETER<<<<<<<<<<<<<<<<<<<<<<", "1234567897GBR8501315M3001018<<<<<<<<<<<<<<02",
                listOf("JOHN PETER", "SMITH", "123456789", "1985-01-31", "M")))
        for ((line1, line2, expected) in pages) {
            val controller = Robolectric.buildActivity(PassportScannerActivity::class.java).setup()
            val scanner = controller.get()
            CameraFeed.show(CameraFeed.passportPage(line1, line2))
            awaitMain {
                CameraFeed.feedFrame(scanner.binding.cameraView, CameraFeed.documentFrame(1920, 1080), 1920, 1080)
                DalratixSdk.Instance.getSuccessfulResult()?.mrzData?.surName == expected[1]
            }
            acceptPicture(scanner)
            assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
            val mrz = DalratixSdk.Instance.getSuccessfulResult()!!.mrzData!!
            assertEquals(expected, listOf(mrz.firstName, mrz.surName, mrz.documentNumber, mrz.dob?.let { "${it.year}-${it.month}-${it.day}" }, mrz.sex))
            assertNull(shadowOf(scanner).resultIntent.getStringExtra("error"))
            controller.pause().stop().destroy() // the finished scanner closes, as on a device
        }
        // the next scan, of a page without an MRZ, reports no earlier passport's data
        val scanner = Robolectric.buildActivity(PassportScannerActivity::class.java).setup().get()
        CameraFeed.show(CameraFeed.passportPage("", ""))
        repeat(3) { CameraFeed.feedFrame(scanner.binding.cameraView, CameraFeed.documentFrame(1920, 1080), 1920, 1080) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)) // no MRZ: manual capture is offered after 10 s
        tap(scanner.binding.photoManualButton)
        acceptPicture(scanner)
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        assertNull(DalratixSdk.Instance.getSuccessfulResult()!!.mrzData)
        assertTrue(shadowOf(scanner).resultIntent.getStringExtra("error")!!.contains("MRZ code not detected"))
    }

    @Test
    fun aFrameThatCannotBeRead_doesNotStopTheScan() {
        val scanner = Robolectric.buildActivity(PassportScannerActivity::class.java).setup().get()
        CameraFeed.show(CameraFeed.passportPage("P<CANMARTIN<<SARAH<ANNE<<<<<<<<<<<<<<<<<<<<<", "AB12345678CAN8501019F3001017<<<<<<<<<<<<<<04"))
        CameraFeed.feedFrame(scanner.binding.cameraView, ByteArray(0), 1920, 1080) // a frame that came through empty
        // the next frames are read as before
        awaitMain {
            CameraFeed.feedFrame(scanner.binding.cameraView, CameraFeed.documentFrame(1920, 1080), 1920, 1080)
            DalratixSdk.Instance.getSuccessfulResult()?.mrzData?.surName == "MARTIN"
        }
    }

    /** The scanner has asked for the picture: the camera answers with what it shows; the user accepts the preview. */
    private fun acceptPicture(scanner: PassportScannerActivity) {
        CameraFeed.deliverPicture(scanner.binding.cameraView, CameraFeed.documentPicture(1080, 1920), 1080, 1920)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        tap(scanner.findViewById<View>(R.id.acceptImage))
        awaitMain { !scanner.onPreview } // the face count has answered
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        awaitMain { scanner.isFinishing }
    }
}
