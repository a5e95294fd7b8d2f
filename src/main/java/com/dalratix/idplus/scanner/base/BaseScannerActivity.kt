/*
 * Base activity for camera scanning screens that asks for camera permissions and wires the camera
 * to a detector. onStart and onResume call start, which builds a Dexter request once and reports
 * back to onPermissionsChecked. When every permission is granted, that method binds cameraView to
 * this activity's lifecycle, installs the subclass frame processor and calls initializeView at
 * most once. onPause stops the detector and removes frame processors, and onResume recreates them
 * unless onPreview is set. showMat and warning only log in this build.
 */
package com.dalratix.idplus.scanner.base

import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import com.karumi.dexter.Dexter
import com.karumi.dexter.DexterBuilder
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.otaliastudios.cameraview.CameraView
import com.dalratix.idplus.NativeLibLoader
import com.dalratix.idplus.interfaces.Interfaces
import com.dalratix.idplus.sdk.release.R
import com.dalratix.idplus.util.ActivityUtils
import com.dalratix.idplus.util.MixpanelTrackAPI
import com.dalratix.idplus.util.getCameraRotation
import org.dalratix.core.Mat

abstract class BaseScannerActivity : ActivityUtils(),
    MultiplePermissionsListener,
    Interfaces.Intermediate {

    /**
     * Set by subclasses; every use is null-safe, so nothing is attached until it is assigned.
     */
    var cameraView: CameraView? = null
    /**
     * Ensures initializeView runs only once, even if permissions are granted again after a later
     * resume.
     */
    private var viewInitialized = false
    /**
     * Becomes true only in onPermissionsChecked, and restoreDetectionProcess waits for it before
     * adding a frame processor.
     */
    var permissionsGranted = false
    var onPreview = false
    /**
     * Replaced on each restore, then stopped and cleared on pause.
     */
    var detectionProcessor: VisionImageProcessor? = null
    /**
     * Non-null while a permission request is pending, so start builds a new request only when this
     * is null; it is cleared once all permissions are granted.
     */
    var dexterBuilder: DexterBuilder? = null
    var isAutoCapture = true
    var debugImage: ImageView? = null
    var edgeDetectedIndicator: View? = null

    /**
     * Reports only when the native library loaded at class init but doesOpenCvWork now returns
     * false, tagging the event with src.
     */
    fun checkAndLogOpenCvFunction(src: String, trackAPI: MixpanelTrackAPI?) {
        if (opencvSupported && !NativeLibLoader.doesOpenCvWork()) {
            Log.e("SDLT_BASE", "Open CV Failed After Load Success when used in $src")
            trackAPI?.trackEventWithAttrs(
                applicationContext,
                "Open CV Failed After Load Success",
                Pair("src", src)
            )
        }
    }

    /**
     * The mat is ignored; any debug image is hidden instead.
     */
    override fun showMat(mat: Mat?) {
        Log.e("SDLT_BASE", "showMat called in non debug release")
        debugImage?.let {
            it.isVisible
            hide()
        }
    }

    override fun hide() {
        try {
            // Posted to the UI thread because hide can be reached from detection callbacks.
            runOnUiThread {
                debugImage?.isVisible = false
            }
        } catch (e: Exception) {
            Log.e("SDLT_BASE", "hide ex: ${Log.getStackTraceString(e)}")
        }
    }

    override fun warning(warning: String, error: Boolean) {
        Log.e("SDLT_BASE", "warning called in non debug release")
    }

    enum class BubbleType {
        Error, Warning
    }

    override fun onPause() {
        stopDetectionProcess()
        super.onPause()
    }

    override fun onPermissionRationaleShouldBeShown(
        permission: MutableList<PermissionRequest>?,
        token: PermissionToken?
    ) {
        // Continues the request straight away without showing any rationale.
        token?.continuePermissionRequest()
    }

    /**
     * Handles three cases: all granted sets up the camera, any permanent denial shows a
     * non-cancelable dialog, and anything else re-runs the same request.
     */
    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        if (report != null && report.areAllPermissionsGranted()) {
            dexterBuilder = null
            permissionsGranted = true
            cameraView?.setLifecycleOwner(this)
            // Clearing first keeps a repeated grant from stacking a second frame processor.
            cameraView?.clearFrameProcessors()
            cameraView?.addFrameProcessor(getFrameProcessor())
            if (!viewInitialized) {
                viewInitialized = true
                initializeView(this)
            }
        } else if (report != null && report.isAnyPermissionPermanentlyDenied) {
            val builder = AlertDialog.Builder(this)
                .setTitle("Need Permissions")
                .setMessage("Dalratix needs to use the camera, you can grant them in the application settings.")
                .setCancelable(false)
                .setOnDismissListener(BaseScannerDismissListener(this))
                .setPositiveButton("GO TO SETTINGS", BaseScannerOpenSettingsListener(this))
                .setNegativeButton("CANCEL", BaseScannerFinishListener(this))
            builder.show()
        } else {
            // Re-asks while some permission is denied but not permanently; after a grant
            // dexterBuilder is null, so nothing is requested.
            dexterBuilder?.check()
        }
    }

    override fun onResume() {
        // Detection is rebuilt before super.onResume, so frames go to a fresh processor.
        if (!onPreview) {
            restoreDetectionProcess()
        }
        if (!viewInitialized) {
            // onStart has already called start; a second call does nothing while dexterBuilder is
            // still non-null.
            start()
        }
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        start()
    }

    fun restoreDetectionProcess() {
        detectionProcessor = getDetectionProcessor()
        this.getCameraRotation()
        // Before permission is granted, onPermissionsChecked adds the frame processor instead.
        if (permissionsGranted) {
            cameraView?.addFrameProcessor(getFrameProcessor())
        }
    }

    fun showEdgeDetected(edgeDetected: Boolean?) {
        runOnUiThread {
            // The indicator is looked up once, then cached.
            edgeDetectedIndicator ?: run {
                edgeDetectedIndicator = findViewById(R.id.edge_detected_indicator)
            }
            // Null counts as false, so the indicator hides.
            edgeDetectedIndicator?.isVisible = edgeDetected == true
        }
    }

    abstract fun getFrameProcessor(): com.otaliastudios.cameraview.frame.FrameProcessor
    internal abstract fun getDetectionProcessor(): VisionImageProcessor?
    internal abstract fun initializeView(context: Context)
    abstract fun getPermissions(): List<String>

    fun start() {
        // The apply block runs only when no request exists; its result comes back through
        // onPermissionsChecked.
        dexterBuilder ?: apply {
            dexterBuilder = Dexter.withActivity(this)
                .withPermissions(getPermissions())
                .withListener(this)
            dexterBuilder?.check()
        }
    }

    fun stopDetectionProcess() {
        // The detector is stopped before frame processors are cleared.
        detectionProcessor?.stop(); detectionProcessor = null; cameraView?.clearFrameProcessors()
    }

    companion object {
        // Native OpenCV libraries are only loaded on API 28 and above
        val opencvSupported = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Evaluated once when the class is first used, and read by checkAndLogOpenCvFunction.
            NativeLibLoader.loadLib()
        } else false
    }
}
