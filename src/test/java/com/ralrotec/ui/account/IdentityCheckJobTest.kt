package com.ralrotec.ui.account

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.network.api.UserAccountApi
import app.navigation.RegistrationRedirect
import com.dalratix.idplus.error.DalratixSdkError
import com.dalratix.idplus.scanner.license.LicenseScannerActivity
import com.dalratix.idplus.ScanSteps
import com.dalratix.idplus.util.Constants
import com.otaliastudios.cameraview.CameraFeed
import com.ralrotec.R
import com.ralrotec.data.network.data.AccountVerificationSubStatus
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.app
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.component
import com.ralrotec.spine.SpineTestSupport.tap
import com.ralrotec.ui.registration.RegistrationProcessActivity
import com.ralrotec.ui.registration.finish.ObbeRioFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import timber.log.Timber
import verification.ui.VerificationState

/**
 * The identity check of registration: a signed-in user whose check waits for a document is sent to
 * the finish step, opens the licence scanner, the camera's frames of a licence become the front and back images,
 * and the app hands them to the SDK's uploader. No licence key is given, so the SDK refuses the upload
 * with its licence error; the screen asks for the documents again and its button opens the scanner anew.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class IdentityCheckJobTest {

    @Before
    fun setUp() {
        SpineTestSupport.useLocalServer()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    @Test
    fun licenceScan_endsAtTheLicenceRefusalAndCanBeRetried() {
        val logged = mutableListOf<Throwable>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { t?.let { logged += it } }
        })
        // The log-in's status check stores the step for such a user; the app's redirect follows it.
        ScanSteps.signInAwaitingDocuments()
        val start = RegistrationRedirect(app.preferencesManager).execute()!!.first
        val registration = Robolectric.buildActivity(RegistrationProcessActivity::class.java,
            Intent(app, RegistrationProcessActivity::class.java).putExtra("screen", start)).setup().get()
        val host = registration.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        awaitMain { (host.childFragmentManager.fragments.lastOrNull() as? ObbeRioFragment)?.presenter?.pendingResult is VerificationState.IdentityRequested }
        val finish = host.childFragmentManager.fragments.last() as ObbeRioFragment
        tap(finish.requireView().findViewById(R.id.primaryButton))
        val started = shadowOf(registration).nextStartedActivityForResult

        val scanner = Robolectric.buildActivity(LicenseScannerActivity::class.java, started.intent).setup().get()
        // front, then back: the camera shows the side, the user captures it and accepts the preview
        ScanSteps.scanLicence(scanner, "JOHN SAMPLE", "01/31/1985", ScanSteps.CURRENT_US)
        CameraFeed.show(null)
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        shadowOf(registration).receiveResult(started.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)

        val resubmit = app.getString(R.string.registration_screen_resubmit_title)
        awaitMain { finish.requireView().findViewById<TextView>(R.id.subTitle).text.toString() == resubmit }
        val refusal = logged.filterIsInstance<DalratixSdkError>().single()
        assertEquals(Constants.DOCUMENT_UPLOAD_FAILED_BY_DALRATIX_PUBLIC_KEY, refusal.message)
        val kyc = component.retrofit().create(UserAccountApi::class.java).getKycStatus().blockingGet()
        assertEquals(AccountVerificationSubStatus.PENDING_DOCUMENTS, kyc.accountVerificationSubStatus)

        // The user tries again: the screen's button opens the licence scanner once more.
        tap(finish.requireView().findViewById<Button>(R.id.primaryButton))
        assertEquals(LicenseScannerActivity::class.java.name, shadowOf(registration).nextStartedActivityForResult.intent.component!!.className)
    }
}
