package com.ralrotec.ui.account

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.network.api.UserAccountApi
import app.navigation.RegistrationRedirect
import app.util.AppUtils
import com.dalratix.idplus.error.DalratixSdkError
import com.dalratix.idplus.scanner.license.LicenseScannerActivity
import com.dalratix.idplus.scanner.license.LicenseScannerJobsTest
import com.dalratix.idplus.util.Constants
import com.otaliastudios.cameraview.CameraFeed
import com.ralrotec.R
import com.ralrotec.app.data.prefs.PreferenceValue
import com.ralrotec.data.network.data.AccountVerificationSubStatus
import com.ralrotec.spine.SpineTestSupport
import com.ralrotec.spine.SpineTestSupport.app
import com.ralrotec.spine.SpineTestSupport.awaitMain
import com.ralrotec.spine.SpineTestSupport.component
import com.ralrotec.spine.SpineTestSupport.tap
import com.ralrotec.ui.registration.RegistrationProcessActivity
import com.ralrotec.ui.registration.RegistrationStep
import com.ralrotec.ui.registration.finish.ObbeRioFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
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
        signInAwaitingDocuments()
        // The step the log-in's status check stores for such a user; the app's redirect follows it.
        AppUtils.saveRegistrationStep(app.preferencesManager, RegistrationStep.VERIFYING)
        val start = RegistrationRedirect(app.preferencesManager).execute()!!.first
        val registration = Robolectric.buildActivity(RegistrationProcessActivity::class.java,
            Intent(app, RegistrationProcessActivity::class.java).putExtra("screen", start)).setup().get()
        val host = registration.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        awaitMain { (host.childFragmentManager.fragments.lastOrNull() as? ObbeRioFragment)?.presenter?.pendingResult is VerificationState.IdentityRequested }
        val finish = host.childFragmentManager.fragments.last() as ObbeRioFragment
        tap(finish.requireView().findViewById(R.id.primaryButton))
        val started = shadowOf(registration).nextStartedActivityForResult

        val scanner = Robolectric.buildActivity(LicenseScannerActivity::class.java, started.intent).setup().get()
        // front, then back: the camera shows the side, a frame is cropped, the user captures it and accepts the preview
        for (side in listOf(CameraFeed.licenceFront("JOHN SAMPLE", "01/31/1985"), CameraFeed.licenceBack(LicenseScannerJobsTest.CURRENT_US))) {
            CameraFeed.show(side)
            scanner.licenseImage = null
            CameraFeed.feedFrame(scanner.binding.cameraView, CameraFeed.documentFrame(1920, 1080), 1920, 1080)
            awaitMain { scanner.licenseImage != null }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)) // manual capture is offered after 10 s
            tap(scanner.binding.photoManualButton)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
            tap(scanner.findViewById(R.id.acceptImage))
            awaitMain {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the accepted side is saved after 1 s
                scanner.binding.viewPager.currentItem == 1 || scanner.isFinishing
            }
        }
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

    private fun signInAwaitingDocuments() {
        val email = "id${System.nanoTime()}@example.com"
        SpineTestSupport.server.backend.createUserAwaitingDocuments(email, "Passw0rd!")
        val auth = component.authRepository().login(email, "Passw0rd!", com.ralrotec.data.network.NetworkModule.CLIENT_ID).blockingGet()
        app.preferencesManager.put(auth.token, PreferenceValue.Secure.Token)
        app.preferencesManager.put(auth.refreshToken, PreferenceValue.Secure.RefreshToken)
        app.preferencesManager.put(email, PreferenceValue.Secure.Email)
        component.authRepository().setAuthStatus(com.ralrotec.data.repository.auth.AuthStatus.LOGGED_IN)
    }
}
