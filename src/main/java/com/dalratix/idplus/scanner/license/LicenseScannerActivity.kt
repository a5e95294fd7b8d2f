/*
 * Runs the camera capture of both sides of a driving licence, one pager tab per side. It stores
 * the accepted images, plus any barcode or MRZ data, in the shared
 * SDKAppDataPublic.successfulScanningResult. Camera frames reach the closure from
 * getFrameProcessor, which crops each one to the on-screen mask, keeps the crop in licenseImage
 * and gates further work with the in-progress flags. Face, text, barcode and MRZ callbacks post
 * results to live data, whose observers start an automatic capture once a side's checks pass;
 * timers offer a manual button instead. A capture runs through takePicture and showPreview to
 * doAccept or cancelCapture. Accepting compresses licenseImage into the result and moves the pager
 * to the missing side, and sendData finishes once both sides (or the front with no barcode chosen)
 * are stored.
 */
package com.dalratix.idplus.scanner.license

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.transition.Scene
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.frame.Frame
import com.otaliastudios.cameraview.frame.FrameProcessor
import com.dalratix.idplus.SDKAppDataPublic
import com.dalratix.idplus.DalratixSdk
import com.dalratix.idplus.devicerisk.DeviceInterface
import com.dalratix.idplus.error.DocumentScanError
import com.dalratix.idplus.model.BarcodeData
import com.dalratix.idplus.util.DLParserWrapper
import com.google.mlkit.vision.barcode.common.Barcode
import com.dalratix.idplus.model.MrzData
import com.dalratix.idplus.model.ScanResult
import com.dalratix.idplus.scanner.ScannerRepository
import com.dalratix.idplus.scanner.barcode.BarcodeDetectorProcessor
import com.dalratix.idplus.scanner.base.BaseScannerActivity
import com.dalratix.idplus.scanner.base.VisionImageProcessor
import com.dalratix.idplus.scanner.face.FaceContourDetectorProcessor
import com.dalratix.idplus.scanner.face.FaceDetectorProcessor
import com.dalratix.idplus.scanner.license.documentdetector.Document
import com.dalratix.idplus.scanner.license.documentdetector.DocumentDetector
import com.dalratix.idplus.scanner.passport.OcrMrz3LinesDetectorProcessor
import com.dalratix.idplus.scanner.text.TextDetectorProcessor
import com.dalratix.idplus.sdk.release.R
import com.dalratix.idplus.sdk.release.databinding.ActivityLicenseScannerBinding
import com.dalratix.idplus.settings.SDKSettings
import com.dalratix.idplus.util.Constants
import com.dalratix.idplus.util.Dlog
import com.dalratix.idplus.util.ImageUtil
import com.dalratix.idplus.util.MixpanelTrackAPI
import com.dalratix.idplus.util.getCameraRotation
import com.dalratix.idplus.util.getIso
import com.dalratix.idplus.util.getLastName
import com.dalratix.idplus.util.getNames
import com.dalratix.idplus.util.mergeBooleanWithAnd
import com.dalratix.idplus.util.parseDateBarcode
import com.dalratix.idplus.util.saveCroppedImage
import com.dalratix.idplus.util.setIsVisible
import com.dalratix.idplus.util.toDocumentDateBarcode
import com.dalratix.idplus.util.vibrateOnDetection
import com.dalratix.idplus.view.HelpBottomSheet
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Screen for one licence scan session. It listens to pager page changes to switch between front
 * and back, and it receives the face, barcode and text detector callbacks, which clear the
 * matching in-progress flag and post to the matching live data.
 */
internal class LicenseScannerActivity : BaseScannerActivity(),
    LicenseScannerContract.View, ViewPager.OnPageChangeListener,
    FaceDetectorProcessor.FaceScannerCallback,
    BarcodeDetectorProcessor.BarcodeScannerCallback,
    TextDetectorProcessor.TextScannerCallback {

    /**
     * Set true when a front frame is dispatched. It becomes false again when the merged front
     * checks emit anything but true, or when initDetectors runs. It starts null, and the frame
     * processor force-unwraps it, so initDetectors must run before the first frame.
     */
    private var frontFrameInProgress: Boolean? = null
    /**
     * Cleared by both text callbacks and by initDetectors. While it is not false, the frame
     * processor takes no new front frame.
     */
    private var textScanInProgress: Boolean? = null
    /**
     * Cleared by every face callback and by initDetectors. The front frame processor needs it to
     * be false before it takes a frame.
     */
    private var faceScanInProgress: Boolean? = null
    /**
     * Set true when a back frame is dispatched. It is cleared by the barcode callbacks, by MRZ
     * success and by initDetectors, so at most one back frame goes through that guarded path at a
     * time.
     */
    internal var backFrameInProgress: Boolean? = null
    /**
     * Dropped in onActivityResult when the front side has to be captured again.
     */
    private var frontPreviewBitmap: Bitmap? = null
    /**
     * Dropped in onActivityResult when the back side has to be captured again.
     */
    internal var backPreviewBitmap: Bitmap? = null

    /**
     * Shows the manual capture button once SDKSettings.LICENSE_MANUAL_CAPTURE_TIMER has run out
     * and no capture has started. Any automatic capture cancels it.
     */
    private var manualCaptureCountDownTimer: CountDownTimer? = null
    /**
     * Runs only on the back side. When it finishes, it shows the no-barcode banner if neither
     * barcode nor MRZ data has arrived.
     */
    private var noBarcodeCountDownTimer: CountDownTimer? = null
    /**
     * Replaced with a new instance on every initDetectors call, so a stopped instance is never
     * reused after a reset.
     */
    lateinit var faceDetectorProcessor: FaceDetectorProcessor
    /**
     * Created only when barcode_check is true. Every use therefore first checks isInitialized.
     */
    lateinit var barcodeDetectorProcessor: BarcodeDetectorProcessor
    /** The barcode detector, while the back side is read with one (barcode_check). */
    internal val barcodeDetector: BarcodeDetectorProcessor?
        get() = if (::barcodeDetectorProcessor.isInitialized) barcodeDetectorProcessor else null
    /**
     * Recreated in each initDetectors call and stopped whenever a capture begins.
     */
    lateinit var textDetectorProcessor: TextDetectorProcessor
    /**
     * Exists only while object_detector_enabled is true. It is dropped on pause and when the
     * result is sent.
     */
    internal var documentDetector: com.google.android.gms.vision.Detector<Document>? = null
    private var documentCaptured: Boolean = false
    // while set, detector messages are not shown in the alert bubble
    private var bubbleLocked: Boolean = false
    /**
     * Built at the end of initListeners from the stored key model. It collects the accepted side
     * images and sends them in acceptLicenseImage; each call is guarded by a null check.
     */
    private var deviceInterface: DeviceInterface? = null

    /**
     * Created in onCreate. It receives the public key in initializeView and is asked to reset the
     * scanners after a pause.
     */
    lateinit var presenter: LicenseScannerPresenter
    /**
     * While true, flash taps are ignored and the back button opens the collapsed help instead of
     * cancelling.
     */
    private var flashLocked = false
    /**
     * Set in onPause to whether the activity will come back. onResume reads it to reset the
     * scanners after a temporary pause.
     */
    private var pausedNotFinishing: Boolean = false
    /**
     * True from the moment an automatic capture starts. While it is true, the manual timer does
     * not show the button; initDetectors clears it.
     */
    private var captureStarted: Boolean = false
    /**
     * Cleared by every MRZ callback, by initDetectors and on resume.
     */
    private var isDecoding: Boolean = false

    /**
     * Full uncropped picture bytes from the camera's picture callback. They are saved as the large
     * image of whichever side is accepted.
     */
    private var currentPreviewWithoutCrop: ByteArray? = null
    /**
     * Latest cropped frame of the current side. It is written from IO coroutines and from
     * saveDocumentImage, shown in the preview, and compressed to JPEG when the side is accepted.
     */
    var licenseImage: Bitmap? = null
    /**
     * Supplies the two pages; page 0 is the front and any other page is the back.
     */
    private lateinit var tabsPagerAdapter: TabsPagerAdapter
    /**
     * View binding inflated in onCreate. Every view access goes through it, so nothing may touch
     * views before onCreate sets it.
     */
    lateinit var binding: ActivityLicenseScannerBinding
    /**
     * Built in showPreview. It is the scene whose preview image cancelCapture hides.
     */
    lateinit var endImagePreview: Scene
    /**
     * Built in showPreview. acceptLicenseImage moves to it and shows licenseImage in it.
     */
    lateinit var extractedInformation: Scene
    /**
     * Built in showPreview. cancelCapture and saveAndSendImage return to it, so they rely on a
     * preview having been shown first.
     */
    private lateinit var startImagePreview: Scene
    /**
     * Set when the user says the licence has no barcode. It lets a back rectangle alone trigger
     * capture, blocks the rectangle-plus-barcode capture, and lets sendData finish without a back
     * image. cancelCapture resets it.
     */
    var selectedNoBarcode = false

    /**
     * True while page 0 (the front) is selected. Nearly every branch in this class picks its side
     * from it.
     */
    private var frontProcessing = true
    var mixpanelTrackAPI = MixpanelTrackAPI()
    /**
     * Mirrors the help sheet's expanded state as reported by its observer.
     */
    var helpSheetExpanded = false

    /**
     * Builds the binding and the presenter. The live overlays are shown half a second later by a
     * posted runnable.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLicenseScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter = LicenseScannerPresenter(
            this,
            DalratixSdk.Instance,
            MixpanelTrackAPI(),
            ScannerRepository(config)
        )
        // The delay lets the first layout pass finish before the overlay views are made visible.
        Handler().postDelayed({ setPreviewViewsVisible(true) }, 500)
    }

    /**
     * Reopens the camera and restores the live overlays when permission is held. After a temporary
     * pause it also resets the scanners, so a half-finished capture starts over.
     */
    override fun onResume() {
        super.onResume()
        // Passes the name of the current side, license_front or license_back, to the base check
        // together with the tracker.
        checkAndLogOpenCvFunction(if (frontProcessing) "license_front" else "license_back", mixpanelTrackAPI)
        if (permissionsGranted) {
            this.getCameraRotation()
            isDecoding = false
            // After a pause that left no preview on screen, auto capture may start again. With a
            // preview showing, captureStarted keeps its value, so the manual button stays hidden.
            if (pausedNotFinishing && !onPreview) {
                captureStarted = false
            }
            if (this.pausedNotFinishing) {
                presenter.resetScanners()
            }
            setPreviewViewsVisible(true)
            // Hides the preview container so the live camera is visible again.
            binding.previewFrame.setIsVisible(false)
            binding.cameraView.open()
        } else {
            Log.e("SDLT_LICENSE", "Permission not granted")
        }
    }

    /**
     * Closes the camera and stops each detector that exists. The barcode detector is stopped only
     * if it was ever created.
     */
    override fun onPause() {
        super.onPause()
        binding.cameraView.close()
        if (::faceDetectorProcessor.isInitialized) {
            faceDetectorProcessor.stop()
        }
        if (SDKAppDataPublic.config?.config?.document?.object_detector_enabled == true) {
            documentDetector = null
        }
        if (::textDetectorProcessor.isInitialized) {
            textDetectorProcessor.stop()
        }
        if (::barcodeDetectorProcessor.isInitialized) {
            barcodeDetectorProcessor.stop()
        }
        // isFinishing tells a temporary pause apart from leaving. Only a temporary pause makes
        // onResume reset the scanners.
        pausedNotFinishing = !isFinishing
    }

    /**
     * Cancelling job also cancels every frame coroutine launched with it as parent, so none writes
     * licenseImage after the activity is gone.
     */
    override fun onDestroy() {
        binding.cameraView.destroy()
        job.cancel()
        super.onDestroy()
    }

    /**
     * Hands the public key from string resources to the presenter, together with the context.
     */
    override fun initializeView(context: Context) {
        val apiKey = resources.getString(R.string.dalratixPublicKey)
        presenter.init(context, apiKey)
    }

    /**
     * Wires the whole screen: overlay configuration, detectors, buttons, camera listener, timers,
     * a fresh scan result, the pager, and the live-data observers that decide when to capture
     * automatically. Config flags are read from SDKAppDataPublic.config; a null flag usually
     * counts as not set, not as false.
     */
    override fun initListeners() {
        setConfigs(
            binding.cropper,
            binding.maskView,
            binding.maskText,
            binding.toolbar.flashIcon,
            null,
            binding.bottomStatusBar
        )
        // Only an explicit false hides the help sheet; a missing setting keeps it.
        if (SDKAppDataPublic.config?.config?.document?.enable_help == false) {
            binding.helpSheet.visibility = View.GONE
        }
        // Runs before the observers and the frame processor are attached, so the in-progress flags
        // are false, not null, when frames arrive.
        initDetectors()

        binding.toolbar.noBarcodeButtonRed.setOnClickListener { noBarCode() }
        binding.helpSheet.addStateChangeListener(object : HelpBottomSheet.HelpSheetStateObserver {
            override fun onStateChanged(expanded: Boolean) {
            helpSheetExpanded = expanded
            val collapsed = !expanded
            if (collapsed)
                binding.helpSheet.hideHelp()
            else
                binding.helpSheet.showHelp()
            }
        })
        binding.toolbar.backButton.setOnClickListener { onBackPressed() }
        // Removes earlier listeners first, so a repeated call does not deliver each picture twice.
        binding.cameraView.clearCameraListeners()
        binding.cameraView.addCameraListener(object : CameraListener() {
            // A taken picture only stores its bytes for the large image of the side being
            // captured.
            override fun onPictureTaken(result: PictureResult) {
                detectDocumentManually(result.data)
            }
        })
        binding.photoManualButton.setOnClickListener {
            // The manual path skips all checks and previews whatever licenseImage the last
            // processed frame left.
            takePicture("MANUAL")
        }
        startCountdownScan()
        initCamera()
        val type = ScanResult.DocumentType.LICENSE
        // Starts a new LICENSE result in the shared holder. Every later image, barcode and MRZ
        // write goes into this object.
        SDKAppDataPublic.successfulScanningResult = ScanResult(type)
        SDKAppDataPublic.successfulScanningResult = ScanResult(type)
        initializeFlashButtonListener()

        tabsPagerAdapter = TabsPagerAdapter(this, supportFragmentManager)
        binding.viewPager.adapter = tabsPagerAdapter
        binding.viewPager.addOnPageChangeListener(this)
        binding.tabs.setupWithViewPager(binding.viewPager)

        // Front auto capture, driven by the merged rectangle, face and text results. On true it
        // cancels both timers and shows keep steady unless capture is manual only. It then
        // disables frame processing, stops the face and text detectors and opens the preview. Any
        // other value frees frontFrameInProgress, so the next frame can be tried.
        mergeBooleanWithAnd(
            rectFrontSuccessLiveData,
            faceFrontSuccessLiveData,
            textFrontSuccessLiveData
        ).observe(this, Observer {
            if (it == true) {
                Log.i(
                    "SDLT_LICENSE",
                    "cancelling manualCaptureCountDownTimer because all rect, face, text live data are true now"
                )
                isAutoCapture = true
                manualCaptureCountDownTimer?.cancel()
                noBarcodeCountDownTimer?.cancel()
                // The bubble changes when only_manual_capture is false or missing; when it is
                // true, no keep-steady message appears.
                if (SDKAppDataPublic.config?.config?.document?.only_manual_capture == false) {
                    Log.i(
                        "SDLT_LICENSE",
                        "sending keep steady call"
                    )
                    binding.alertBubble.update(getString(R.string.license_status_bar_keep_steady))
                } else if (SDKAppDataPublic.config?.config?.document?.only_manual_capture == null) {
                    Log.i(
                        "SDLT_LICENSE",
                        "sending keep steady call when no only_manual_capture"
                    )
                    binding.alertBubble.update(getString(R.string.license_status_bar_keep_steady))
                }
                // Disabled before the picture step, so no frame arriving during the preview starts
                // new work.
                frameProcessingEnabled = false
                faceDetectorProcessor.stop() //close face detector
                textDetectorProcessor.stop() //close text detector
                captureStarted = true
                takePicture("CHECKS_PASSED")
            } else {
                frontFrameInProgress = false
                faceScanInProgress = false
                faceScanInProgress = false
            }
        })
        // Back auto capture when both the back rectangle and the barcode checks pass. It is
        // skipped after the user chose no barcode, since the rectangle observer below handles that
        // case. It is also skipped while bubbleLocked is set, which covers a visible manual button
        // or an open preview.
        mergeBooleanWithAnd(
            licenseBackRectangleDetectedLiveData,
            barcodeBackSuccessLiveData
        ).observe(this, Observer {
            if (!selectedNoBarcode && !bubbleLocked && it == true) {
                isAutoCapture = true
                frameProcessingEnabled = false
                manualCaptureCountDownTimer?.cancel()
                noBarcodeCountDownTimer?.cancel()
                if (SDKAppDataPublic.config?.config?.document?.only_manual_capture == false) {
                    binding.alertBubble.update(getString(R.string.license_status_bar_keep_steady))
                } else if (SDKAppDataPublic.config?.config?.document?.only_manual_capture == null) {
                    binding.alertBubble.update(getString(R.string.license_status_bar_keep_steady))
                }
                if (::barcodeDetectorProcessor.isInitialized) {
                    barcodeDetectorProcessor.stop() // close barcode detector
                }
                captureStarted = true
                takePicture("BACK_CHECKS_PASSED")
            }
        })
        // Back capture from the rectangle alone. It fires when the user chose no barcode or the
        // presenter reports no barcode check. Example: after noBarCode posts false, the next
        // rectangle detection posts true, this observer captures with BACK_RECT_PASSED, and the
        // merged observer above stays out because selectedNoBarcode is set.
        licenseBackRectangleDetectedLiveData.observe(this, Observer<Boolean> {
            presenter.isBarcodeCheck()
            if (it && (selectedNoBarcode || !presenter.isBarcodeCheck())) {
                isAutoCapture = true
                frameProcessingEnabled = false
                manualCaptureCountDownTimer?.cancel()
                noBarcodeCountDownTimer?.cancel()
                if (SDKAppDataPublic.config?.config?.document?.only_manual_capture == false && !bubbleLocked) {
                    binding.alertBubble.update(getString(R.string.license_status_bar_keep_steady))
                } else if (SDKAppDataPublic.config?.config?.document?.only_manual_capture == null && !bubbleLocked) {
                    binding.alertBubble.update(getString(R.string.license_status_bar_keep_steady))
                }
                if (::barcodeDetectorProcessor.isInitialized) {
                    barcodeDetectorProcessor.stop() // close barcode detector
                }
                captureStarted = true
                takePicture("BACK_RECT_PASSED")
            }
        })
        // Shows detector warnings in the bubble. The align-document message appears only when
        // show_cropper is true or missing; every other message passes. Nothing is shown when
        // capture is manual only or while the bubble is locked.
        licenseWarningsLiveData.observe(this, Observer<String> {
            if (it != getString(R.string.license_align_doc) || (SDKAppDataPublic.config?.config?.document?.show_cropper
                    ?: true)) {
                if (SDKAppDataPublic.config?.config?.document?.only_manual_capture == false && !bubbleLocked) {
                    binding.alertBubble.update(it)
                } else if (SDKAppDataPublic.config?.config?.document?.only_manual_capture == null && !bubbleLocked) {
                    binding.alertBubble.update(it)
                }
            }
        })
        // Reads the remaining configuration in the base class before the overlays are made visible
        // again.
        readConfig()
        setPreviewViewsVisible(true)
        // remove powered by logo view if config is false
        binding.powerByDalratixConstraint?.visibility =
            if (SDKAppDataPublic.config?.config?.document?.show_dalratix_logo == true)
                View.VISIBLE
            else
                View.INVISIBLE

        // Only an explicit false hides the flash icon; a missing value keeps it.
        if (SDKAppDataPublic.config?.config?.document?.enable_flash_capture == false) {
            binding.toolbar.flashIcon.setIsVisible(false)
        }
        if (SDKAppDataPublic.config?.config?.document?.enable_help == false) {
            //enable_help for help sheet
            binding.helpSheet.hideHelp()
        } else {
            // With help enabled or unset, the toolbar help icon opens the collapsed sheet;
            // showHelpCollapsed itself still demands an explicit true.
            binding.toolbar.helpIcon.setOnClickListener { this.showHelpCollapsed() }
        }
        //manual_timeout for manual capture button
        SDKAppDataPublic.config?.config?.document?.let { documentConfig ->
            documentConfig.manual_timeout?.let {
                // timeout value in config is in seconds
                SDKSettings.LICENSE_MANUAL_CAPTURE_TIMER = (it.toInt() * 1000).toLong()
            }
        }
        if (SDKAppDataPublic.config?.config?.document?.only_manual_capture == true) {
            // Manual-only capture makes the timer zero, so the manual button appears as soon as
            // the timer is started. This overrides any manual_timeout, which is applied just
            // before. Example: manual_timeout 8 becomes 8000 ms, then 0 when only_manual_capture
            // is true.
            SDKSettings.LICENSE_MANUAL_CAPTURE_TIMER = 0
        }
        // Public key and device-risk URL come from the stored key model; either may be null when
        // no model is stored.
        var x = SDKAppDataPublic.dataPublic.keyModel?.publicKey
        val z = SDKAppDataPublic.dataPublic.keyModel?.deviceRiskUrl
        deviceInterface = DeviceInterface(this, x, z)
    }

    /**
     * Opens the help sheet collapsed, but only when enable_help is explicitly true.
     */
    fun showHelpCollapsed() {
        if (SDKAppDataPublic.config?.config?.document?.enable_help == true) {
            binding.helpSheet.showCollapsed()
        }
    }

    /**
     * Restarts the capture timers for the current side. It hides the manual button and the
     * no-barcode banner first; hiding the button also unlocks the bubble. The timers are created
     * on the UI thread because CountDownTimer delivers its callbacks on the looper of the thread
     * that created it.
     */
    fun startCountdownScan() {
        setManualCaptureVisible(false)
        binding.toolbar.topbannerNobarcode.setIsVisible(false)
        runOnUiThread {
            if (!frontProcessing) {
                noBarcodeCountDownTimer =
                    object :
                        CountDownTimer(SDKSettings.NO_BARCODE_TIMER, 1000) {
                        override fun onTick(millisUntilFinished: Long) {}
                        override fun onFinish() {
                            // The banner appears only while the back side is still open, no
                            // barcode success is set, neither barcode nor MRZ data is stored, and
                            // the presenter reports barcode checking.
                            if (!barcodeBackSuccessLiveData.value!! && !frontProcessing && SDKAppDataPublic.successfulScanningResult?.barcodeData == null && SDKAppDataPublic.successfulScanningResult?.idmrzData == null && presenter.isBarcodeCheck()) {
                                binding.toolbar.topbannerNobarcode.setIsVisible(true)
                            }
                        }
                    }
                noBarcodeCountDownTimer?.start()
            }
            // The old timer is cancelled before being replaced, so a single manual timer is
            // pending at a time.
            manualCaptureCountDownTimer?.cancel()
            manualCaptureCountDownTimer =
                object :
                    CountDownTimer(SDKSettings.LICENSE_MANUAL_CAPTURE_TIMER, 1000) {
                    override fun onTick(millisUntilFinished: Long) {}
                    // Only onFinish matters; onTick is empty. If no capture has started, the
                    // button appears and the bubble gets the manual capture text directly.
                    // bubbleLocked only filters live-data messages, so this message still shows.
                    override fun onFinish() {
                        if (!captureStarted) {
                            setManualCaptureVisible(true)
                            if (SDKAppDataPublic.config?.config?.document?.only_manual_capture == false
                                || SDKAppDataPublic.config?.config?.document?.only_manual_capture == null
                            ) {
                                binding.alertBubble.update(
                                    getString(R.string.bubble_manual_capture)
                                )
                            }
                        }
                    }
                }
            manualCaptureCountDownTimer?.start()
        }
    }

    /**
     * Camera is the only permission this screen asks for.
     */
    override fun getPermissions(): List<String> {
        return listOf(Manifest.permission.CAMERA)
    }

    /**
     * Unlocks the bubble, ties the camera to this activity's lifecycle, and attaches the frame
     * processor.
     */
    fun initCamera() {
        bubbleLocked = false
        binding.cameraView.setLifecycleOwner(this)
        binding.cameraView.addFrameProcessor(getFrameProcessor())
    }

    /**
     * Puts every per-side flag back to false and the live data back to false. It enables frame
     * processing, clears captureStarted and builds fresh detectors. The live data are posted, so
     * observers see false on a later main-loop pass, not at once. The barcode and document
     * detectors are built only when their config flags are true.
     */
    fun initDetectors() {
        frontFrameInProgress = false
        textScanInProgress = false
        faceScanInProgress = false
        backFrameInProgress = false
        isDecoding = false
        bubbleLocked = false
        // reset the live datum
        rectFrontSuccessLiveData.postValue(false)
        textFrontSuccessLiveData.postValue(false)
        faceFrontSuccessLiveData.postValue(false)
        barcodeBackSuccessLiveData.postValue(false)
        frameProcessingEnabled = true
        captureStarted = false
        // Face detector settings: tracking is on and the minimum face size is 0.1.
        val options = com.google.mlkit.vision.face.FaceDetectorOptions.Builder().setLandmarkMode(2).setContourMode(1).setClassificationMode(2).setPerformanceMode(2).enableTracking().setMinFaceSize(0.1f).build()
        faceDetectorProcessor = FaceDetectorProcessor(binding.maskView, this, resources, options)
        if (SDKAppDataPublic.config?.config?.document?.object_detector_enabled == true) {
            documentDetector = DocumentDetector(this)
        }
        if (SDKAppDataPublic.config?.config?.document?.barcode_check == true) {
            barcodeDetectorProcessor = BarcodeDetectorProcessor(binding.maskView, this)
        }
        textDetectorProcessor = TextDetectorProcessor(binding.maskView, this)

        // Restarts the base class detection processor, which is stopped in showPreview.
        restoreDetectionProcess()
    }

    /**
     * Flash toggles between OFF and TORCH; any non-OFF mode counts as on, so the next tap turns it
     * off. The icon is toggled to match. Taps do nothing while flashLocked is set.
     */
    fun initializeFlashButtonListener() {
        binding.toolbar.flashIcon.setOnClickListener {
            if (!flashLocked) {
                if (binding.cameraView.flash == Flash.OFF) {
                    binding.toolbar.flashIcon.toggle(true)
                    binding.cameraView.flash = Flash.TORCH
                } else {
                    binding.toolbar.flashIcon.toggle(false)
                    binding.cameraView.flash = Flash.OFF
                }
            }
        }
    }

    /**
     * Normally cancels the scan, returning RESULT_CANCELED with a DocumentScanError JSON under the
     * "error" extra. While flashLocked is set it stays open and shows the collapsed help instead.
     */
    override fun onBackPressed() {
        if (flashLocked) {
            if (SDKAppDataPublic.config?.config?.document?.enable_help == true) {
                showHelpCollapsed()
            }
        } else {
            val intent = Intent()
            intent.putExtra("error", DocumentScanError("Scan cancelled by user").toJSON())
            setResult(Activity.RESULT_CANCELED, intent)
            super.onBackPressed()
        }
    }

    /**
     * Stores the picture bytes on the UI thread; saveAndSendImage later saves them as the side's
     * large image.
     */
    fun detectDocumentManually(bytes: ByteArray) {
        runOnUiThread {
            currentPreviewWithoutCrop = bytes
        }
    }

    /**
     * The back side is accepted at once. The front is accepted only if the face counter finds at
     * least one face in licenseImage. A missing image, no faces, or a counter that reports it
     * could not start all show the face error and cancel the capture. A failure callback cancels
     * without a toast. The byte conversion is force-unwrapped, so it must succeed for a non-null
     * bitmap.
     */
    fun doAccept(thumbsUpButton: ImageView?, yesButton: ImageView?) {
        if (!frontProcessing) {
            acceptLicenseImage(thumbsUpButton, yesButton)
        } else {
            val image = licenseImage
            if (image == null) {
                Toast.makeText(this, getString(R.string.image_face_error), Toast.LENGTH_LONG).show()
                cancelCapture()
            } else {
                // the front side is only accepted when a face is found on it
                val result = FaceContourDetectorProcessor.countFaces(
                    ImageUtil.bitmapToByteArray(image)!!,
                    { faces ->
                        if (faces > 0) {
                            acceptLicenseImage(thumbsUpButton, yesButton)
                        } else {
                            Toast.makeText(this, getString(R.string.image_face_error), Toast.LENGTH_LONG).show()
                            cancelCapture()
                        }
                    },
                    { cancelCapture() }
                )
                if (!result) {
                    Toast.makeText(this, getString(R.string.image_face_error), Toast.LENGTH_LONG).show()
                    cancelCapture()
                }
            }
        }
    }

    /**
     * Marks the no-barcode choice and resets the back rectangle to false. The next detected
     * rectangle then reaches the rectangle-only observer.
     */
    fun noBarCode() {
        Log.e("SDLT_LICENSE", "noBarCode")
        selectedNoBarcode = true
        binding.toolbar.topbannerNobarcode.setIsVisible(false)
        licenseBackRectangleDetectedLiveData.postValue(false)
    }

    /**
     * Posts the message to the UI thread, so it may be called from a detector thread.
     */
    fun updateBubble(message: String) {
        runOnUiThread {
            binding.alertBubble.update(message)
        }
    }

    /**
     * Vibrates, hides help and opens the preview on the UI thread.
     */
    private fun takePicture(from: String) {
        vibrateOnDetection(this)
        binding.helpSheet.hideHelp()
        runOnUiThread {
            showPreview()
        }
    }

    /**
     * Freezes scanning and shows the capture. It locks the bubble, marks onPreview and stops every
     * detector. It then builds the three preview scenes on previewFrame and swaps the live
     * overlays for the preview container. The start scene is entered after 500 ms, and
     * ShowPreviewRunnable runs at 1000 ms, after that transition has been posted.
     */
    fun showPreview() {
        bubbleLocked = true
        onPreview = true
        faceDetectorProcessor.stop() //close face detector
        textDetectorProcessor.stop() //close text detector
        if (::barcodeDetectorProcessor.isInitialized) {
            barcodeDetectorProcessor.stop() // close barcode detector
        }
        // Stops the base class detection processor as well, so no MRZ result arrives during the
        // preview.
        detectionProcessor?.stop() // close document detector
        val previewFrame = findViewById<FrameLayout>(R.id.previewFrame)!!
        startImagePreview = Scene.getSceneForLayout(
            previewFrame,
            R.layout.view_preview_start_image,
            this
        )
        endImagePreview = Scene.getSceneForLayout(
            previewFrame,
            R.layout.view_preview_end_image,
            this
        )
        extractedInformation = Scene.getSceneForLayout(
            previewFrame,
            R.layout.view_preview_extracted_information,
            this
        )
        setPreviewViewsVisible(false)
        binding.previewFrame.setIsVisible(true)
        binding.helpSheet.hideHelp()
        // This view exists only once its scene has been entered, so the lookup may return null and
        // the image steps are skipped.
        val view: ConstraintLayout? = findViewById(R.id.view_preview_start_image)
        val previewImage = view?.findViewById<ImageView>(R.id.preview_image)
        previewImage?.setImageBitmap(licenseImage)
        previewImage?.visibility = View.GONE
        Handler().postDelayed({
            TransitionManager.go(startImagePreview)
        }, 500)
        Handler().postDelayed(ShowPreviewRunnable(this), 1000)
    }

    /**
     * Returns the closure that the camera view calls for each preview frame. No frame is handled
     * when capture is manual only or processing is disabled. A front frame is taken only when the
     * frame, text and face flags are all false. A back frame is taken when backFrameInProgress is
     * false, and that flag is set before dispatching.
     */
    override fun getFrameProcessor(): FrameProcessor {
        return FrameProcessor { frame ->
            val manualCaptureOnly =
                SDKAppDataPublic.config?.config?.document?.only_manual_capture ?: false
            if (manualCaptureOnly || !frameProcessingEnabled) {
                return@FrameProcessor
            }
            if (frontProcessing) {
                if (frontFrameInProgress?.equals(false)!!) {
                    if (textScanInProgress?.equals(false)!!) {
                        if (faceScanInProgress?.equals(false)!!) {
                            // Marked before dispatching, so frames arriving during this one's
                            // processing are skipped.
                            frontFrameInProgress = true
                            executeFrontProcessing(frame)
                        }
                    }
                }
            }
            if (!frontProcessing) {
                if (backFrameInProgress?.equals(false)!!) {
                    backFrameInProgress = true
                    executeBackProcessing(frame)
                }
                if (!licenseBackRectangleDetectedLiveData.value!!) {
                    executeBackProcessing(frame)
                }
            }
        }
    }

    val lock = Object()

    /**
     * Crops the detected quad out of the document's bitmap, using its rotation, and keeps the
     * result in licenseImage. The write holds lock.
     */
    fun saveDocumentImage(doc: Document) {
        synchronized(lock) {
            licenseImage = saveCroppedImage(
                doc.image.bitmap,
                doc.image.metadata.rotation,
                doc.detectedQuad.points
            )
        }
    }

    /**
     * Crops the NV21 frame to the on-screen area of fakeCropperInternal. Off the UI thread, in a
     * coroutine whose parent is job, it stores the crop and passes an immutable ARGB_8888 copy on.
     * When the crop returns null nothing is started.
     */
    private fun executeBackProcessing(frame: Frame) {
        Dlog.d("SDLT_LICENSE", "executeBackProcessing called")
        val nv21 = frame.getData<ByteArray>()
        val width = frame.size.width
        val height = frame.size.height
        // The frame is cropped to the area of fakeCropperInternal before it is kept as
        // licenseImage; a copy goes to the barcode reading, which recycles it.
        val bitmap = ImageUtil.cropNV21WithMask(
            nv21,
            width,
            height,
            binding.fakeCropperInternal,
            true
        )
        bitmap?.let {
            // The coroutine uses job as its parent, so onDestroy cancels it.
            CoroutineScope(Dispatchers.Main + job).launch(Dispatchers.IO) {
                licenseImage = it
                processBackBitmap(it.copy(Bitmap.Config.ARGB_8888, false))
            }
        }
    }

    /**
     * Same crop as the back side, kept only as licenseImage. The front preview and accept steps
     * use that bitmap.
     */
    private fun executeFrontProcessing(frame: Frame) {
        Dlog.d("SDLT_LICENSE", "executeFrontProcessing called")
        val nv21 = frame.getData<ByteArray>()
        val width = frame.size.width
        val height = frame.size.height
        val bitmap = ImageUtil.cropNV21WithMask(
            nv21,
            width,
            height,
            binding.fakeCropperInternal,
            true
        )
        bitmap?.let {
            CoroutineScope(Dispatchers.Main + job).launch(Dispatchers.IO) {
                licenseImage = it
            }
        }
    }

    /**
     * Parent of all frame-processing coroutines; cancelled in onDestroy.
     */
    val job = Job()
    /**
     * Turned off once an automatic capture starts; initDetectors turns it back on.
     */
    private var frameProcessingEnabled = true
    /**
     * Switching tabs switches sides: position 0 is the front, any other position the back. The
     * camera is reopened and the detectors, camera and timers are reset, so no state from the
     * other side is carried over. The help content changes with the side, and an analytics event
     * records which side started.
     */
    override fun onPageSelected(position: Int) {
        setManualCaptureVisible(false)
        binding.cameraView.open()
        frontProcessing = position == 0
        initDetectors()
        initCamera()
        startCountdownScan()
        if (frontProcessing) {
            if (SDKAppDataPublic.config?.config?.document?.enable_help == true) {
                binding.helpSheet.updateContent(
                    getString(R.string.license_front_help_title),
                    R.layout.view_license_help_front_expanded
                )
            }
            mixpanelTrackAPI.trackEvents(this, Constants.LICENSE_FRONTSCAN_INIT)
        } else {
            if (SDKAppDataPublic.config?.config?.document?.enable_help == true) {
                binding.helpSheet.updateContent(
                    getString(R.string.license_back_help_title),
                    R.layout.view_license_help_back_expanded,
                    object : HelpBottomSheet.HelpSheetViewObserver {
                        override fun onRootView(root: ViewGroup) {
                            // The back help's no-barcode button skips the preview and saves the
                            // current back image straight away. This needs licenseImage to have
                            // been set by a processed frame.
                            root.findViewById<View>(R.id.noBarcodeButton)!!.setOnClickListener {
                                skipBarcode()
                                if (SDKAppDataPublic.config?.config?.document?.enable_help == true) {
                                    showHelpCollapsed()
                                }
                            }
                        }
                    }
                )
            }
            mixpanelTrackAPI.trackEvents(this, Constants.LICENSE_BACKSCAN_INIT)
        }
        if (SDKAppDataPublic.config?.config?.document?.enable_help == true) {
            binding.helpSheet.showHelp()
        }
        // Tells the user which side belongs in the mask.
        binding.maskText!!.text =
            getString(if (position == 0) R.string.mask_text_front else R.string.mask_text_back)
    }

    override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Only request code 220 is handled here. On a result other than OK, a scan with both images
     * stored is closed through onBackPressed; otherwise the pager goes back to the missing side.
     * Example: front stored, back missing, so frontProcessing is false and page 1 opens. On OK,
     * the activity returns RESULT_OK with its own intent and finishes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // The activity's own intent goes back as the result, carrying any extras already put
            // on it.
            220 -> if (resultCode != Activity.RESULT_OK) {
                if (SDKAppDataPublic.successfulScanningResult?.licenseFrontImage != null &&
                    SDKAppDataPublic.successfulScanningResult?.licenseBackImage != null) {
                    onBackPressed()
                } else {
                    frontProcessing =
                        SDKAppDataPublic.successfulScanningResult?.licenseFrontImage == null
                    isAutoCapture = true
                    binding.viewPager.currentItem = if (frontProcessing) 0 else 1
                    if (frontProcessing) {
                        frontPreviewBitmap = null
                    } else {
                        backPreviewBitmap = null
                    }
                    Log.e("SDLT_LICENSE", "")
                }
            } else {
                SDKAppDataPublic.successfulScanningResult?.licenseFrontImage =
                    SDKAppDataPublic.successfulScanningResult?.licenseFrontImage
                SDKAppDataPublic.successfulScanningResult?.licenseBackImage =
                    SDKAppDataPublic.successfulScanningResult?.licenseBackImage
                SDKAppDataPublic.successfulScanningResult?.barcodeData =
                    SDKAppDataPublic.successfulScanningResult?.barcodeData
                SDKAppDataPublic.successfulScanningResult?.idmrzData =
                    SDKAppDataPublic.successfulScanningResult?.idmrzData ?: null
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Frees the face flag and posts false. The merged front observer then frees
     * frontFrameInProgress for the next frame.
     */
    override fun onFaceScanFailure(e: Exception) {
        Log.e("SDLT_LICENSE", "onFaceScanFailure: " + e.localizedMessage)
        faceScanInProgress = false
        faceFrontSuccessLiveData.postValue(false)
    }

    /**
     * Saves the current back image without the preview step, with the no-barcode choice set so
     * sendData may finish.
     */
    private fun skipBarcode() {
        selectedNoBarcode = true
        saveAndSendImage()
    }

    /**
     * Discards the capture of the current side and returns to live scanning. It clears that side's
     * stored image, and on the back also the barcode and MRZ data. It records a failure event,
     * resets the back rectangle, and rebuilds detectors, camera and timers on the UI thread. The
     * force-unwrapped lookup needs the preview scenes to have been shown.
     */
    fun cancelCapture() {
        val previewImage = findViewById<ConstraintLayout>(R.id.view_preview_end_image)!!
            .findViewById<ImageView>(R.id.preview_image)
        previewImage?.visibility = View.GONE
        bubbleLocked = false
        selectedNoBarcode = false
        if (SDKAppDataPublic.config?.config?.document?.enable_help == true) {
            binding.helpSheet.showHelp()
        }
        if (frontProcessing) {
            SDKAppDataPublic.successfulScanningResult?.licenseFrontImage = null
        } else {
            SDKAppDataPublic.successfulScanningResult?.licenseBackImage = null
            SDKAppDataPublic.successfulScanningResult?.barcodeData = null
            SDKAppDataPublic.successfulScanningResult?.idmrzData = null
        }
        if (frontProcessing) {
            mixpanelTrackAPI.trackEventWithImageInfo(
                this,
                Constants.IMAGE_INFO,
                Constants.LIC_FRONT,
                isAutoCapture,
                eventImageInfoList,
                Constants.STATUS_FAILURE
            )
            mixpanelTrackAPI.trackEvents(this, Constants.LICENSE_FRONTSCAN_CANCEL)
        } else {
            mixpanelTrackAPI.trackEventWithImageInfo(
                this,
                Constants.IMAGE_INFO,
                Constants.LIC_BACK,
                isAutoCapture,
                eventImageInfoList,
                Constants.STATUS_FAILURE
            )
            mixpanelTrackAPI.trackEvents(this, Constants.LICENSE_BACKSCAN_CANCEL)
        }
        // Resets the back rectangle, so the next detection must post true again before the back
        // observers fire.
        licenseBackRectangleDetectedLiveData.postValue(false)
        binding.cameraView.open()
        // Dropped so an accept after the cancel cannot use the old crop.
        licenseImage = null
        runOnUiThread {
            setPreviewViewsVisible(true)
            binding.previewFrame.setIsVisible(false)
            initDetectors()
            initCamera()
            startCountdownScan()
            TransitionManager.go(startImagePreview)
        }
        onPreview = false
    }

    /**
     * Frees the back frame flag and posts false, so the merged back check stays false and the next
     * frame is tried.
     */
    override fun onBarcodeScanEmpty() {
        Log.e("SDLT_LICENSE", "onBarcodeScanEmpty")
        backFrameInProgress = false
        mixpanelTrackAPI.trackEvents(this, Constants.BARCODE_DATA_EMPTY)
        barcodeBackSuccessLiveData.postValue(false)
    }

    /**
     * Handled as an empty scan.
     */
    override fun onBarcodeScanFailed(bitmap: Bitmap) {
        Log.e("SDLT_LICENSE", "onBarcodeScanFailed")
        if (barcodeBackSuccessLiveData.value != null && barcodeBackSuccessLiveData.value!!) {
            onBarcodeScanEmpty()
        } else {
            onBarcodeScanEmpty()
        }
    }

    /**
     * Same reset as an empty scan, with a separate analytics event that holds the failed state.
     */
    override fun onBarcodeScanFailure(e: Exception) {
        Log.e("SDLT_LICENSE", "onBarcodeScanFailure: " + Log.getStackTraceString(e))
        backFrameInProgress = false
        barcodeBackSuccessLiveData.postValue(false)
        mixpanelTrackAPI.trackEvents(this, Constants.BARCODE_DATA_FAILED)
    }

    /**
     * Fills barcodeData from each barcode in the list; with several usable barcodes, the last one
     * wins. Driver-licence barcodes use the fields already parsed by ML Kit. Text barcodes are
     * parsed from their raw value. Any other value type is ignored. Postal codes keep digits only,
     * for example "12345-6789" becomes "123456789".
     */
    override fun onBarcodeScanSuccess(barcodes: List<Barcode>, bitmap: Bitmap) {
        barcodes.forEach { barcode ->
            when (barcode.valueType) {
                // parsed driver licence fields
                Barcode.TYPE_DRIVER_LICENSE -> {
                    Log.i("SDLT_LICENSE", "Barcode type DL: ${barcode.rawValue}")
                    mixpanelTrackAPI.trackEvents(this, Constants.BARCODE_DATA_READ)
                    // Nothing is stored when no scan result exists in the shared holder.
                    SDKAppDataPublic.successfulScanningResult?.let {
                        val license = barcode.driverLicense
                        it.barcodeData = BarcodeData(
                            firstName = license?.firstName,
                            surName = license?.lastName,
                            address = license?.addressStreet,
                            city = license?.addressCity,
                            state = license?.addressState,
                            country = license?.issuingCountry?.let { country -> country.getIso() },
                            postalCode = license?.addressZip?.filter { c -> c.isDigit() },
                            phone = null,
                            DOB = license?.birthDate?.let { dob -> dob.parseDateBarcode() },
                            issueDate = license?.issueDate?.let { issued -> issued.parseDateBarcode() },
                            expirationDate = license?.expiryDate?.let { expiration -> expiration.parseDateBarcode() },
                            documentNumber = license?.licenseNumber
                        )
                    }
                }
                // raw value, parsed by the licence parser
                Barcode.TYPE_TEXT -> {
                    barcode.rawValue?.let { rawValue ->
                        Log.i("SDLT_LICENSE", "Barcode type DL: $rawValue")
                        // The raw text is handed to the licence parser, which returns the fields
                        // used below.
                        val data = DLParserWrapper().toLicense(rawValue)
                        // The first name is split on single spaces. The pieces are used only when
                        // the parser returned the same text for first and last name. For example,
                        // "ANA MARIA LOPEZ" in both gives three pieces for getNames and
                        // getLastName.
                        val fullName = data.firstName?.split(" ")
                        SDKAppDataPublic.successfulScanningResult?.let {
                            it.barcodeData = BarcodeData(
                                firstName = if (data.firstName == data.lastName)
                                    getNames(
                                        fullName,
                                        data
                                    )
                                else
                                    data.firstName,
                                surName = if (data.firstName == data.lastName)
                                    getLastName(fullName)
                                else
                                    data.lastName,
                                address = data.address,
                                city = data.city,
                                state = data.state,
                                country = data.issuingCountry?.rawValue?.let { country -> country.getIso() },
                                postalCode = data.zip?.filter { c -> c.isDigit() },
                                phone = null,
                                DOB = data.birthDate?.let { dob -> dob.toDocumentDateBarcode() },
                                issueDate = data.issueDate?.let { issued -> issued.toDocumentDateBarcode() },
                                expirationDate = data.expirationDate?.let { expiration -> expiration.toDocumentDateBarcode() },
                                documentNumber = data.licenseNumber
                            )
                        }
                    }
                }
                else -> {
                }
            }
        }
        // Freeing the flag and posting true lets the merged back observer start the capture once
        // the rectangle is also true.
        backFrameInProgress = false
        barcodeBackSuccessLiveData.postValue(true)
    }

    /**
     * Frees the face flag and posts false for the merged front check.
     */
    override fun onFaceScanEmpty() {
        Log.e("SDLT_LICENSE", "onFaceScanEmpty")
        faceScanInProgress = false
        faceFrontSuccessLiveData.postValue(false)
    }

    /**
     * Frees the face flag and marks the face check as passed.
     */
    override fun onFaceScanSuccess(faces: List<com.google.mlkit.vision.face.Face>) {
        faceScanInProgress = false
        faceFrontSuccessLiveData.postValue(true)
    }

    /**
     * Frees the text flag and posts false for the merged front check.
     */
    override fun onTextScanFailure(e: Exception) {
        Log.e("SDLT_LICENSE", "onTextScanFailure: " + e.localizedMessage)
        textScanInProgress = false
        textFrontSuccessLiveData.postValue(false)
    }

    /**
     * Any returned text counts as a pass for the text check.
     */
    override fun onTextScanSuccess(result: com.google.mlkit.vision.text.Text) {
        Dlog.d("SDLT_LICENSE", "onTextScanSuccess: ${result.text}")
        textFrontSuccessLiveData.postValue(true)
        textScanInProgress = false
    }

    /**
     * The presenter calls this to restart scanning: it hides the manual button, then rebuilds the
     * detectors, camera and timers.
     */
    override fun resetScanners() {
        setManualCaptureVisible(false)
        initDetectors()
        initCamera()
        startCountdownScan()
    }

    /**
     * No initial value; initDetectors posts false, and only a true from all three front checks
     * triggers capture.
     */
    var rectFrontSuccessLiveData = MutableLiveData<Boolean>() // for front document rectangle
    var textFrontSuccessLiveData = MutableLiveData<Boolean>() // for only text data
    var faceFrontSuccessLiveData = MutableLiveData<Boolean>() // for only face data
    /**
     * No initial value until initDetectors posts false; the no-barcode timer force-unwraps it.
     */
    var barcodeBackSuccessLiveData = MutableLiveData<Boolean>() // for barcode data
    /**
     * Starts as false, because the frame processor force-unwraps its value from the first back
     * frame on.
     */
    internal var licenseBackRectangleDetectedLiveData = MutableLiveData<Boolean>(false) // for back document
    private var licenseWarningsLiveData = MutableLiveData<String>() // for document text

    /**
     * Shows or hides the live overlays. The cropper frame pieces appear only when show_cropper is
     * explicitly true; a missing value counts as false here. With help enabled, the help sheet
     * follows the same state.
     */
    fun setPreviewViewsVisible(show: Boolean) {
        binding.powerByDalratixConstraint.setIsVisible(show)
        binding.bottomStatusBar.setIsVisible(show)
        binding.captureAnimationView.setIsVisible(show)
        binding.maskView.setIsVisible(show)
        binding.cropper.setIsVisible(show)
        val showCropper = SDKAppDataPublic.config?.config?.document?.show_cropper ?: false
        binding.fakeCropperInternal.setIsVisible(show && showCropper)
        binding.frameBottom.setIsVisible(show && showCropper)
        binding.frameLeft.setIsVisible(show && showCropper)
        binding.frameRight.setIsVisible(show && showCropper)
        binding.frameTop.setIsVisible(show && showCropper)
        if (SDKAppDataPublic.config?.config?.document?.enable_help == true) {
            if (show) {
                binding.helpSheet.showHelp()
            } else {
                binding.helpSheet.hideHelp()
            }
        }
    }

    /**
     * The manual button and the bubble lock move together. While the button is visible, detector
     * messages stay out of the bubble and the rectangle-plus-barcode back capture does not fire.
     */
    fun setManualCaptureVisible(visible: Boolean) {
        binding.photoManualButton.setIsVisible(visible)
        bubbleLocked = visible
    }

    /**
     * Confirms the current side. It swaps the preview to the extracted-information scene with
     * licenseImage, records success events, and gives the image bytes to deviceInterface under the
     * side's key before sending. After one second it saves the image through saveAndSendImage.
     */
    fun acceptLicenseImage(thumbsUpButton: ImageView?, yesButton: ImageView?) {
        thumbsUpButton?.visibility = View.GONE
        yesButton?.background = getDrawable(R.drawable.ic_yes_pressed)
        runOnUiThread {
            TransitionManager.go(extractedInformation)
            val previewImage = findViewById<ConstraintLayout>(R.id.view_preview_extracted_information)!!
                .findViewById<ImageView>(R.id.preview_image)
            previewImage?.setImageBitmap(licenseImage)
        }
        if (frontProcessing) {
            mixpanelTrackAPI.trackEvents(this, Constants.LICENSE_FRONTSCAN_SUCCESS)
            mixpanelTrackAPI.trackEventWithImageInfo(
                this,
                Constants.IMAGE_INFO,
                Constants.LIC_FRONT,
                isAutoCapture,
                eventImageInfoList,
                Constants.STATUS_SUCCESS
            )
        } else {
            mixpanelTrackAPI.trackEvents(this, Constants.LICENSE_BACKSCAN_SUCCESS)
            mixpanelTrackAPI.trackEventWithImageInfo(
                this,
                Constants.IMAGE_INFO,
                Constants.LIC_BACK,
                isAutoCapture,
                eventImageInfoList,
                Constants.STATUS_SUCCESS
            )
        }
        // The side decides the key, licenseFrontImage or licenseBackImage. Nothing is passed when
        // licenseImage is null or its conversion returns null.
        if (frontProcessing) {
            licenseImage?.let { bitmap ->
                ImageUtil.bitmapToByteArray(bitmap)?.let {
                    deviceInterface?.passDocumentVerificationData(
                        it,
                        "licenseFrontImage"
                    )
                }
            }
        } else {
            licenseImage?.let { it ->
                ImageUtil.bitmapToByteArray(it)?.let {
                    deviceInterface?.passDocumentVerificationData(
                        it,
                        "licenseBackImage"
                    )
                }
            }
        }
        deviceInterface?.sendData()
        Handler().postDelayed({
            saveAndSendImage()
        }, 1000)
        onPreview = false
    }

    /**
     * Writes licenseImage as quality-100 JPEG plus the uncropped picture bytes into the current
     * side's fields. It then moves the pager to the side still missing, which runs onPageSelected,
     * and tries to finish through sendData.
     */
    fun saveAndSendImage() {
        if (frontProcessing) {
            val byteArrayOutputStream = ByteArrayOutputStream()
            // If licenseImage is null the compress call is skipped, and the stored front image is
            // an empty byte array, not null.
            licenseImage?.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
            val backgroundDataWithCrop = byteArrayOutputStream.toByteArray()
            SDKAppDataPublic.successfulScanningResult?.licenseFrontImage = backgroundDataWithCrop
            SDKAppDataPublic.successfulScanningResult?.licenseFrontImageLarge = currentPreviewWithoutCrop
            SDKAppDataPublic.successfulScanningResult?.licenseFrontImage =
                SDKAppDataPublic.successfulScanningResult?.licenseFrontImage
            SDKAppDataPublic.successfulScanningResult?.licenseFrontImageLarge =
                SDKAppDataPublic.successfulScanningResult?.licenseFrontImageLarge ?: null
            runOnUiThread {
                // The back page opens when either the back image or the barcode data is missing.
                if (SDKAppDataPublic.successfulScanningResult?.licenseBackImage == null || SDKAppDataPublic.successfulScanningResult?.barcodeData == null) {
                    isAutoCapture = true
                    binding.viewPager.currentItem = 1
                }
                sendData(selectedNoBarcode)
                // With the confirmation screen enabled, the live overlays come back after sending,
                // in case sendData did not finish the activity.
                if (SDKAppDataPublic.config?.config?.document?.document_show_confirmation_screen == true) {
                    setPreviewViewsVisible(true)
                    binding.previewFrame.setIsVisible(false)
                    TransitionManager.go(startImagePreview)
                }
            }
        } else {
            val byteArrayOutputStream = ByteArrayOutputStream()
            // The back branch requires licenseImage; it is force-unwrapped.
            licenseImage!!.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
            val backgroundDataWithCrop = byteArrayOutputStream.toByteArray()
            SDKAppDataPublic.successfulScanningResult?.licenseBackImage = backgroundDataWithCrop
            SDKAppDataPublic.successfulScanningResult?.licenseBackImageLarge = currentPreviewWithoutCrop
            SDKAppDataPublic.successfulScanningResult?.licenseBackImage =
                SDKAppDataPublic.successfulScanningResult?.licenseBackImage
            SDKAppDataPublic.successfulScanningResult?.licenseBackImageLarge =
                SDKAppDataPublic.successfulScanningResult?.licenseBackImageLarge ?: null
            runOnUiThread {
                if (SDKAppDataPublic.successfulScanningResult?.licenseFrontImage == null) {
                    isAutoCapture = true
                    binding.viewPager.currentItem = 0
                }
                sendData(selectedNoBarcode)
                if (SDKAppDataPublic.config?.config?.document?.document_show_confirmation_screen == true) {
                    setPreviewViewsVisible(true)
                    binding.previewFrame.setIsVisible(false)
                    TransitionManager.go(startImagePreview)
                }
            }
        }
    }

    /**
     * Finishes only when the data are complete enough. Without the no-barcode choice, both images
     * must be stored. With it, the front image alone is enough. Example: front stored, back
     * missing, no-barcode chosen, so the activity finishes; the same without the choice returns
     * early. Before finishing it stops the detectors.
     */
    private fun sendData(manualBarcode: Boolean) {
        bubbleLocked = false
        if (manualBarcode || SDKAppDataPublic.successfulScanningResult?.licenseFrontImage == null || SDKAppDataPublic.successfulScanningResult?.licenseBackImage == null) {
            if (!manualBarcode) {
                return
            }
            if (SDKAppDataPublic.successfulScanningResult?.licenseFrontImage == null) {
                return
            }
        }
        if (::barcodeDetectorProcessor.isInitialized) {
            barcodeDetectorProcessor.stop() // close barcode detector
        }
        faceDetectorProcessor.stop() //close face detector
        textDetectorProcessor.stop() //close text detector
        if (SDKAppDataPublic.config?.config?.document?.object_detector_enabled == true) {
            documentDetector = null
        }
        SDKAppDataPublic.successfulScanningResult?.licenseFrontImage =
            SDKAppDataPublic.successfulScanningResult?.licenseFrontImage
        SDKAppDataPublic.successfulScanningResult?.licenseBackImage =
            SDKAppDataPublic.successfulScanningResult?.licenseBackImage
        SDKAppDataPublic.successfulScanningResult?.barcodeData =
            SDKAppDataPublic.successfulScanningResult?.barcodeData
        SDKAppDataPublic.successfulScanningResult?.idmrzData =
            SDKAppDataPublic.successfulScanningResult?.idmrzData

        // A missing barcode is still returned as RESULT_OK, with a DocumentScanError under
        // "error". This happens only when barcode checking is on, the user did not choose no
        // barcode, and no MRZ data replaced the barcode.
        if (SDKAppDataPublic.successfulScanningResult?.barcodeData == null &&
            SDKAppDataPublic.successfulScanningResult?.idmrzData == null && SDKAppDataPublic.config?.config?.document?.barcode_check == true && !manualBarcode
        ) {
            intent.putExtra("error", DocumentScanError("Bar code not detected").toJSON())
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Supplies the base class with a three-line MRZ reader. Every failure path only clears
     * isDecoding. A successful read counts as the back-side check: it stops the barcode detector
     * and timers, stores idmrzData and opens the preview as an automatic capture. Stored MRZ data
     * also keeps the no-barcode banner and the missing-barcode error away.
     */
    override fun getDetectionProcessor(): VisionImageProcessor {
        return OcrMrz3LinesDetectorProcessor(
            object :
                OcrMrz3LinesDetectorProcessor.IDMRZCallback {
                override fun onFailure(e: Exception) {
                    isDecoding = false
                }

                override fun onIDMRZFailure() {
                    mixpanelTrackAPI.trackEvents(applicationContext, Constants.MRZ_DATA_ERROR)
                    isDecoding = false
                }

                override fun onIDMRZReadFrame(fullRead: String) {
                    isDecoding = false
                }

                override fun onIDMRZSuccess(data: MrzData, bitmap: Bitmap?) {
                    if (this@LicenseScannerActivity::barcodeDetectorProcessor.isInitialized) {
                        barcodeDetectorProcessor.stop() // close barcode detector
                    }
                    manualCaptureCountDownTimer?.cancel()
                    noBarcodeCountDownTimer?.cancel()
                    isDecoding = false
                    captureStarted = true
                    // Frees the back frame flag, since the barcode callbacks that would free it
                    // are not expected after the barcode detector is stopped.
                    backFrameInProgress = false
                    if (SDKAppDataPublic.config?.config?.document?.only_manual_capture == false) {
                        binding.alertBubble.update(getString(R.string.license_status_bar_keep_steady))
                    } else if (SDKAppDataPublic.config?.config?.document?.only_manual_capture == null) {
                        binding.alertBubble.update(getString(R.string.license_status_bar_keep_steady))
                    }
                    SDKAppDataPublic.successfulScanningResult?.let {
                        it.idmrzData = data
                    }
                    isAutoCapture = true
                    takePicture("MRZ_SUCCESS")
                    mixpanelTrackAPI.trackEvents(applicationContext, Constants.MRZ_DATA_READ)
                }
            })
    }

    companion object {
        var iTimes: Int = 0
    }

}
