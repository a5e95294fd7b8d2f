/*
 * Runs the selfie capture screen. It drives a front camera, feeds preview frames to a face
 * detector, and captures automatically once four detection flags are all true, or lets the user
 * capture by hand after a countdown. Frames flow from SelfieFrameListener into
 * executeFrontProcessing, then FaceContourDetectorProcessor, then the onFaceScan callbacks. Those
 * callbacks post LiveData flags that observeEyesAndFace merges and acts on. Captured pictures go
 * to SelfiePresenter, which calls back through the View contract (setNormalImagePreview,
 * cropImagePreview, showPreview). Acceptance then sends the image to DeviceInterface and the
 * presenter, while rejection reopens the camera and restarts the scan.
 */
package com.dalratix.idplus.scanner.selfie

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.Image
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.lifecycle.MutableLiveData
import androidx.transition.Scene
import androidx.transition.TransitionManager
import com.google.mlkit.vision.face.Face
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.frame.Frame
import com.dalratix.idplus.SDKAppDataPublic
import com.dalratix.idplus.DalratixSdk
import com.dalratix.idplus.devicerisk.DeviceInterface
import com.dalratix.idplus.error.SelfieScanError
import com.dalratix.idplus.model.SelfieScanResult
import com.dalratix.idplus.model.edge.ImageInfo
import com.dalratix.idplus.model.edge.ImageRes
import com.dalratix.idplus.scanner.ScannerRepository
import com.dalratix.idplus.scanner.base.FrameMetadata
import com.dalratix.idplus.scanner.face.FaceContourDetectorProcessor
import com.dalratix.idplus.sdk.release.R
import com.dalratix.idplus.sdk.release.databinding.ActivitySelfieDetectorBinding
import com.dalratix.idplus.settings.SDKSettings
import com.dalratix.idplus.util.ActivityUtils
import com.dalratix.idplus.util.Constants
import com.dalratix.idplus.util.Dlog
import com.dalratix.idplus.util.ImageUtil
import com.dalratix.idplus.util.MixpanelTrackAPI
import com.dalratix.idplus.util.getCameraFrontRotation
import com.dalratix.idplus.util.isNetworkAvailable
import androidx.core.view.isVisible
import com.dalratix.idplus.util.mergeBooleanWithAnd
import com.dalratix.idplus.util.showDialog
import com.dalratix.idplus.util.vibrateOnDetection
import com.dalratix.idplus.view.ColorfulSnackbar
import com.dalratix.idplus.view.HelpBottomSheet
import kotlinx.coroutines.Job
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

/**
 * Acts both as the detector's callback target and as the presenter's view, so most overrides are
 * invoked by FaceContourDetectorProcessor or SelfiePresenter rather than by this class.
 */
class SelfieActivity : ActivityUtils(), FaceContourDetectorProcessor.FaceScannerCallback,
    SelfiePresenterContract.View {
    var mixpanelTrackAPI: MixpanelTrackAPI? = null
    private var deviceInterface: DeviceInterface? = null
    private lateinit var presenter: SelfiePresenter
    private var helpSheetExpanded = false
    private var paused = false
    lateinit var binding: ActivitySelfieDetectorBinding
    private var showCropper = false
    private val job = Job()
    val handler = Handler()
    /**
     * Detection flags combined by observeEyesAndFace. initializeDetector resets all four to false,
     * and onFaceScanSuccess sets them from each frame's face.
     */
    private val faceDetected = MutableLiveData<Boolean>()
    private val headPoseAligned = MutableLiveData<Boolean>()
    private val allConditionsMet = MutableLiveData<Boolean>()
    private val eyesOpen = MutableLiveData<Boolean>()
    private var faceProcessor: FaceContourDetectorProcessor? = null
    private var countdownTimer: CountDownTimer? = null
    /**
     * Captured JPEG bytes, set by setNormalImagePreview. They are read by PreviewButtonsRunnable
     * and sent on acceptance.
     */
    internal var currentImageData: ByteArray? = null
    private var currentPreview: Bitmap? = null
    var faceScanOk: Boolean? = null
    /**
     * Read when the countdown ends. While true, the timer does not switch to manual capture.
     */
    private var eyesAndFaceDetected = false
    var detecting = true
    /**
     * Set by takePicture and cleared in onPictureTaken. It keeps the merged-flag observer from
     * starting a second capture meanwhile.
     */
    private var pictureInProgress = false
    var blinkSnackbar: ColorfulSnackbar? = null
    private lateinit var noInternetSnackbar: ColorfulSnackbar
    private var startImagePreview: Scene? = null
    /**
     * Assigned in showPreview and read by PreviewButtonsRunnable. Reading it before showPreview
     * runs throws.
     */
    internal lateinit var endImagePreview: Scene
    private lateinit var extractedInformation: Scene
    /**
     * While true, the blink hint is hidden instead of shown.
     */
    private var previewing = false

    override fun onStart() {
        super.onStart()
        // Any serializable extra under the key "400" turns on retryError. The presenter is
        // re-initialised on every start with an empty SelfieScanResult.
        val alreadyPresent = intent?.getSerializableExtra("400") != null
        presenter.init(
            context = this,
            retryError = alreadyPresent,
            selfieResult = SelfieScanResult(),
            dalratixKey = resources.getString(R.string.dalratixPublicKey)
        )
    }

    override fun onCreateView(
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        return super.onCreateView(name, context, attrs)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops frame processing and cancels the timer, the pending blink hint and the job so none
        // of them touches the destroyed views.
        stopDetectionProcess()
        countdownTimer?.cancel()
        handler.removeCallbacks(blinkHintRunnable)
        job.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelfieDetectorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // readConfig runs before the presenter is built, and `config` is passed to
        // ScannerRepository afterwards.
        readConfig()
        showCropper = SDKAppDataPublic.config?.config?.document?.show_cropper ?: false
        presenter = SelfiePresenter(
            view = this,
            scanResponse = DalratixSdk.Instance,
            tracker = MixpanelTrackAPI(),
            repository = ScannerRepository(config = config)
        )
        binding.helpSheet.isSelfieHelp = true
        binding.toolbar.flashIcon.isInvisible = true
        binding.toolbar.scanDocumentText.text = getString(R.string.selfie_scanner_title)
        mixpanelTrackAPI = MixpanelTrackAPI()
        noInternetSnackbar = ColorfulSnackbar(
            parent = binding.scannerView,
            title = getString(R.string.no_connection),
            backgroundColor = R.color.red
        )

        deviceInterface = DeviceInterface(
            activity = this,
            publicKey = SDKAppDataPublic.dataPublic.keyModel?.publicKey,
            deviceRiskUrl = SDKAppDataPublic.dataPublic.keyModel?.deviceRiskUrl,
        )
        // Help is hidden only when the selfie config explicitly sets selfie_enable_help to false.
        // A missing config shows it.
        if (SDKAppDataPublic.config?.config?.selfie?.selfie_enable_help == false) {
            binding.helpSheet.isGone = true
        } else {
            binding.helpSheet.showHelp()
        }
        mixpanelTrackAPI?.trackEvents(this, Constants.SELFIE_SCAN_INIT)
        binding.elipseMask.isVisible = showCropper
    }

    /**
     * The detector is created once and reused. bindCamera adds a frame processor in both branches,
     * and stopDetectionProcess is what clears those processors between calls.
     */
    override fun faceDetectionProcess() {
        if (faceProcessor == null) {
            faceProcessor = FaceContourDetectorProcessor(
                graphicOverlay = binding.maskView,
                faceScannerCallback = this,
                resources = resources
            )
            this.getCameraFrontRotation()
            this.bindCamera()
        } else {
            this.bindCamera()
        }
    }

    /**
     * Detection stops before the scenes are built, so no more frames reach the detector while the
     * preview is up.
     */
    override fun showPreview() {
        previewing = true
        stopDetectionProcess()
        // All three scenes share the previewFrame container, and TransitionManager.go swaps which
        // layout fills it.
        startImagePreview = Scene.getSceneForLayout(
            findViewById<FrameLayout>(R.id.previewFrame)!!,
            R.layout.view_preview_selfie_start_image,
            this
        )
        endImagePreview = Scene.getSceneForLayout(
            findViewById<FrameLayout>(R.id.previewFrame)!!,
            R.layout.view_preview_selfie_end_image,
            this
        )
        extractedInformation = Scene.getSceneForLayout(
            findViewById<FrameLayout>(R.id.previewFrame)!!,
            R.layout.view_preview_selfie_extracted_information,
            this
        )

        binding.helpSheet.hideHelp()
        setUiVisible(false)
        // With a confirmation screen, the buttons are wired 500 ms later by
        // PreviewButtonsRunnable. Without one, the image is accepted here, following the same
        // steps as acceptSelfie.
        if (presenter.showConfirmationScreen) {
            binding.previewFrame.isVisible = true
            Handler().postDelayed(PreviewButtonsRunnable(activity = this@SelfieActivity), 500)
        } else {
            currentImageData?.let {
                deviceInterface?.passDocumentVerificationData(
                    it,
                    "selfieImage"
                )
            }
            deviceInterface?.sendData()
            Handler().postDelayed({
                presenter.onImageAccepted(
                    this,
                    SelfieScanResult(currentImageData, true)
                )
                startImagePreview?.let { TransitionManager.go(it) }
            }, 1000)
            // Cleared right away, before the delayed acceptance runs.
            previewing = false
        }
    }

    /**
     * Called from PreviewButtonsRunnable when a face was counted. It marks the accept button
     * pressed, shows the cropped preview and sends the image data.
     */
    fun acceptSelfie() {
        findViewById<ConstraintLayout>(R.id.view_preview_selfie_end_image)!!
            .findViewById<ImageButton>(R.id.acceptImage)!!
            .background = this.getDrawable(R.drawable.ic_yes_pressed)
        // The scene change and bitmap assignment are posted to the UI thread.
        runOnUiThread {
            TransitionManager.go(extractedInformation)
            findViewById<ConstraintLayout>(R.id.view_preview_selfie_extracted_information)!!
                .findViewById<ImageView>(R.id.preview_image)?.setImageBitmap(currentPreview)
        }
        currentImageData?.let {
            deviceInterface?.passDocumentVerificationData(
                it,
                "selfieImage"
            )
        }
        deviceInterface?.sendData()
        // Acceptance is delayed by one second, and then the preview frame returns to its start
        // scene.
        Handler().postDelayed({
            presenter.onImageAccepted(
                this,
                SelfieScanResult(currentImageData, true)
            )
            startImagePreview?.let { TransitionManager.go(it) }
        }, 1000)
        previewing = false
    }

    /**
     * Logs the collected image info as a failure, then restores the camera UI and restarts the
     * face scan.
     */
    fun rejectSelfie() {
        mixpanelTrackAPI?.trackEventWithImageInfo(
            this,
            Constants.IMAGE_INFO,
            Constants.SELFIE,
            null,
            eventImageInfoList,
            Constants.STATUS_FAILURE,
        )
        // All view changes and the scan restart run on the UI thread, so this can be called from
        // detector callbacks.
        runOnUiThread {
            if (SDKAppDataPublic.config?.config?.selfie?.selfie_enable_help == true) {
                binding.helpSheet.showHelp()
            }
            binding.cameraView.open()
            setUiVisible(true)
            binding.previewFrame.isVisible = false
            binding.captureAnimationView.isVisible = false
            startImagePreview?.let { TransitionManager.go(it) }
            presenter.reStartFaceScan(
                context = this,
                selfieResult = SelfieScanResult()
            )
            previewing = false
        }
    }

    /**
     * Manual-only mode never shows the blink hint.
     */
    override fun handleBlinkDetection() {
        if (presenter.manualOnly) {
            return
        }
        scheduleBlinkHint()
    }

    /** Schedules delay for the blink hint snackbar and attempts to show it. */
    private fun scheduleBlinkHint() {
        if (presenter.manualOnly) {
            return
        }
        // The hint appears 4000 ms later; onDestroy removes this callback.
        handler.postDelayed(blinkHintRunnable, 4000)
    }

    private fun setUiVisible(visible: Boolean) {
        // The ellipse mask appears only when the UI is visible and the cropper is enabled in
        // config.
        binding.elipseMask.isVisible = visible && showCropper
        binding.bottomStatusBar.isVisible = visible
        binding.captureAnimationView.isVisible = visible
        // Help is toggled only when the presenter has not hidden it.
        if (!presenter.isHelpHidden) {
            if (visible) binding.helpSheet.showHelp() else binding.helpSheet.hideHelp()
        }
    }

    override fun handleHelp() {
        binding.toolbar.helpIcon.setOnClickListener {
            binding.helpSheet.showExpanded()
        }
    }

    /**
     * The status bar loses its bottom padding and is pinned to the parent bottom.
     */
    override fun hideSelfieHelp() {
        binding.helpSheet.hideHelp()
        binding.bottomStatusBar.setPadding(
            binding.bottomStatusBar.paddingLeft,
            binding.bottomStatusBar.paddingTop,
            binding.bottomStatusBar.paddingRight,
            0
        )
        // Pin the status bar to the bottom of the parent without margins
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // The new params replace the inflated ones, so bottom-to-parent is the only constraint
        // left on the bar.
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.setMargins(0, 0, 0, 0)
        binding.bottomStatusBar.layoutParams = layoutParams
    }

    /**
     * Records the collected image info as a success, then returns RESULT_OK with the launching
     * intent. Any exception is only logged.
     */
    override fun sendFaceResult() {
        try {
            mixpanelTrackAPI?.trackEventWithImageInfo(
                this,
                Constants.IMAGE_INFO,
                Constants.SELFIE,
                null,
                eventImageInfoList,
                Constants.STATUS_SUCCESS,
            )
            setResult(Activity.RESULT_OK, intent)
            finish()
        } catch (e: Exception) {
            Log.e("SDLT_SELFIE", "$e")
        }
    }

    /**
     * Closing the camera here stops the preview once the presenter hands over the captured bytes.
     */
    override fun setNormalImagePreview(byteArray: ByteArray?) {
        binding.countdownText.text = ""
        binding.cameraView.close()
        currentImageData = byteArray
    }

    override fun closeByError() {
        try {
            // Finishes with result code 400 and the launching intent.
            setResult(400, intent)
            finish()
        } catch (e: Exception) {
            Log.e("SDLT_SELFIE", "$e")
        }
    }

    /**
     * Back first collapses an expanded help sheet, when help is enabled. Otherwise it cancels with
     * a SelfieScanError serialised under "error".
     */
    override fun onBackPressed() {
        if (helpSheetExpanded) {
            if (SDKAppDataPublic.config?.config?.selfie?.selfie_enable_help == true) {
                showHelpCollapsed()
            }
        } else {
            val intent = Intent().apply {
                putExtra(
                    "error",
                    SelfieScanError("Scan cancelled by user").toJSON()
                )
            }
            setResult(Activity.RESULT_CANCELED, intent)
            super.onBackPressed()
        }
    }

    fun showHelpCollapsed() {
        if (SDKAppDataPublic.config?.config?.selfie?.selfie_enable_help == true) {
            binding.helpSheet.showCollapsed()
        }
    }

    /**
     * Wires the help sheet, toolbar, manual button and camera listener.
     */
    override fun setupListeners() {
        binding.helpSheet.addStateChangeListener(object : HelpBottomSheet.HelpSheetStateObserver {
            override fun onStateChanged(isExpanded: Boolean) {
                helpSheetExpanded = isExpanded
                if (!isExpanded) {
                    // Each time the help sheet collapses, the countdown and a fresh face scan
                    // restart.
                    startCountdownScan()
                    presenter.startFaceScan(
                        selfieResult = SelfieScanResult()
                    )
                }
            }
        })
        binding.toolbar.backButton.setOnClickListener {
            if (helpSheetExpanded) {
                if (SDKAppDataPublic.config?.config?.selfie?.selfie_enable_help == true) {
                    showHelpCollapsed()
                }
            } else {
                showDialog(
                    activity = this,
                    title = getString(R.string.alert_selfie_cancel_title),
                    message = getString(R.string.alert_selfie_cancel_message),
                    positiveButtonText = getString(R.string.alert_selfie_positive_button),
                    cancelButtonText = getString(R.string.alert_selfie_negative_button)
                )
            }
        }
        binding.photoManualButton.setOnClickListener {
            binding.cameraView.takePicture()
        }

        // Clearing first means repeated calls leave exactly one camera listener.
        binding.cameraView.clearCameraListeners()
        binding.cameraView.addCameraListener(
            object : CameraListener() {
                override fun onPictureTaken(result: PictureResult) {
                    // Without a network the picture is discarded and scanning restarts.
                    if (!isNetworkAvailable(this@SelfieActivity)) {
                        noInternetSnackbar.show()
                        stopDetectionProcess()
                        presenter.reStartFaceScan(
                            context = this@SelfieActivity,
                            selfieResult = SelfieScanResult()
                        )
                    } else {
                        Dlog.d(
                            "SDLT_SELFIE",
                            "IMAGE INFO rawImage width:" + result.size.width + " height:" + result.size.height
                        )
                        // The image info list is cleared here, so each capture starts with its raw
                        // resolution. cropImagePreview later adds the selfie resolution.
                        clearEventImageInfoList()
                        addEventImageInfo(
                            ImageInfo(Constants.RAW_RESOLUTION, ImageRes(result.size.width, result.size.height))
                        )
                        presenter.pictureTaken(
                            context = this@SelfieActivity,
                            imageResult = SelfieScanResult(result.data, true)
                        )
                    }
                    // Cleared in both branches, so a later auto-detection can capture again.
                    pictureInProgress = false
                }
            }
        )

    }

    override fun stopFaceScan() {
        stopDetectionProcess()
    }

    /**
     * The reset path runs only after an onPause has set paused. It restores the detector flags,
     * blink hint, camera and start scene.
     */
    override fun onResume() {
        this.getCameraFrontRotation()
        if (paused) {
            this.initializeDetector()
            eyesAndFaceDetected = false
            scheduleBlinkHint()
            binding.cameraView.open()
            setUiVisible(true)
            binding.previewFrame.isVisible = false
            startImagePreview?.let { TransitionManager.go(it) }
            presenter.reStartFaceScan(
                context = this,
                selfieResult = SelfieScanResult()
            )
            binding.captureAnimationView.isVisible = false
            previewing = false
        }

        super.onResume()
    }

    /**
     * Manual-only mode never observes the flags. eyesAndFaceDetected is reset either way.
     */
    override fun observeEyesAndFace() {
        eyesAndFaceDetected = false
        if (presenter.manualOnly) {
            return
        }
        // The observer is bound to this activity's lifecycle and acts only when
        // mergeBooleanWithAnd emits true.
        mergeBooleanWithAnd(
                headPoseAligned,
                allConditionsMet,
                eyesOpen,
                faceDetected
            ).observe(
                this
            ) {
                // On success it stops frames and the countdown so neither can trigger again, then
                // marks previewing to suppress the blink hint.
                if (it == true) {
                    stopDetectionProcess()
                    countdownTimer?.cancel()
                    detecting = false
                    eyesAndFaceDetected = true
                    previewing = true
                    if (!pictureInProgress) {
                        takePicture()
                    }
                }
            }
    }

    /**
     * The flag is set before the 700 ms delay, so further merged-true emissions in that window do
     * not start another capture.
     */
    private fun takePicture() {
        pictureInProgress = true
        vibrateOnDetection(this)
        Handler().postDelayed(SelfieCaptureStarter(this@SelfieActivity), 700)
    }

    override fun onPause() {
        paused = true
        stopDetectionProcess()
        super.onPause()
    }

    /**
     * Manual-only mode shows the manual button at once. Otherwise a progress indicator runs for
     * SELFIE_MANUAL_CAPTURE_TIMER ms, and ticks every 1000 ms are ignored.
     */
    override fun startCountdownScan() {
        if (presenter.manualOnly) {
            showCanvas(true)
            stopDetectionProcess()
        } else {
            showCanvas(false)
            val material = CircularProgressDrawable(this)
            binding.progressCircular.indeterminateDrawable = material
            runOnUiThread {
                // Any earlier timer is cancelled first, so only one countdown is live.
                countdownTimer?.cancel()
                countdownTimer = object : CountDownTimer(
                    SDKSettings.SELFIE_MANUAL_CAPTURE_TIMER,
                    1000
                ) {
                    override fun onTick(millisUntilFinished: Long) {}
                    override fun onFinish() {
                        // If detection has not succeeded by the end, the screen falls back to the
                        // manual button and stops detection.
                        if (!eyesAndFaceDetected) {
                            showCanvas(true)
                            stopDetectionProcess()
                            mixpanelTrackAPI?.trackEvents(this@SelfieActivity, Constants.SELFIE_SCAN_CAPTURED)
                        }
                    }
                }.start()
            }
        }
    }

    /**
     * show = true means manual mode: the capture button is visible and the progress and countdown
     * text are hidden. false is the reverse.
     */
    private fun showCanvas(show: Boolean) {
        binding.progressCircular.visibility = if (show) View.INVISIBLE else View.VISIBLE
        binding.countdownText.visibility = if (show) View.INVISIBLE else View.VISIBLE
        binding.photoManualButton.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    override fun initializeDetector() {
        detecting = true
        faceScanOk = false
        // Setting this true keeps a running countdown from switching to manual capture until
        // observeEyesAndFace resets it.
        eyesAndFaceDetected = true
        faceDetected.postValue(false)
        eyesOpen.postValue(false)
        headPoseAligned.postValue(false)
        allConditionsMet.postValue(false)
    }

    override fun hideFrames() {
        binding.previewFrame.isVisible = false
    }

    /**
     * Flags are set across several frames. With both eyes at 0.8 headPoseAligned turns true, a
     * later frame at 0.2 and 0.2 sets eyesOpen, and a following frame at 0.9 and 0.9 sets
     * allConditionsMet.
     */
    override fun onFaceScanSuccess(results: List<Face>) {
        faceScanOk = false
        // Only the first face is used, so the list must hold at least one face.
        val face = results[0]
        if (isFaceConfident(face)) {
            headPoseAligned.postValue(true)
        }
        // both eyes nearly closed counts as a blink
        if ((face.leftEyeOpenProbability ?: throw NullPointerException()) < 0.4 &&
            (face.rightEyeOpenProbability ?: throw NullPointerException()) < 0.4) {
            // This flag is only ever set to true here, never back to false, until
            // initializeDetector resets it.
            eyesOpen.postValue(true)
        }
        // postValue delivers on the main thread later, so .value may still hold an earlier frame's
        // state when read here.
        if (headPoseAligned.value == true && eyesOpen.value == true
            && isFaceConfident(face)) {
            allConditionsMet.postValue(true)
        }
        faceDetected.postValue(true)
    }

    /**
     * True only when both eye-open probabilities exceed 0.6; 0.6 itself fails. A missing
     * probability throws.
     */
    private fun isFaceConfident(face: Face): Boolean {
        return (face.leftEyeOpenProbability
            ?: throw NullPointerException()) > 0.6 && (face.rightEyeOpenProbability
            ?: throw NullPointerException()) > 0.6
    }

    /**
     * An empty frame clears only faceDetected, so the other flags keep their values.
     */
    override fun onFaceScanEmpty() {
        faceScanOk = false
        faceDetected.postValue(false)
    }

    override fun onFaceScanFailure(e: Exception) {
        faceScanOk = false
        Log.e("SDLT_SELFIE", "onFaceScanFailure: " + e.message)
        faceDetected.postValue(false)
    }

    /**
     * Crops the captured JPEG against the mask overlay as a square front-camera image and stores
     * it for the preview scene.
     */
    override fun cropImagePreview(imageData: ByteArray) {
        currentPreview = ImageUtil.cropJPEGImageAutoRotate(
            imageData = imageData,
            graphicOverlay = binding.maskView,
            checkRotation = true,
            isFrontCamera = true,
            threshold = 0.0f,
            isSquare = true
        )
        Dlog.d("SDLT_SELFIE", "IMAGE INFO  width:" + currentPreview?.width + " height:" + currentPreview?.height)
        // A preview-error entry is recorded only when cropping yields null.
        currentPreview?.let {
            addEventImageInfo(ImageInfo(Constants.SELFIE_RESOLUTION, ImageRes(it.width, it.height)))
        }
        if (currentPreview == null) {
            addEventImageInfo(ImageInfo(Constants.SELFIE_RESOLUTION, null, Constants.CURRENT_PREVIEW_ERROR))
        }
    }

    /**
     * Nulling the processor makes the next faceDetectionProcess build a new one. Clearing frame
     * processors detaches SelfieFrameListener.
     */
    fun stopDetectionProcess() {
        faceProcessor?.stop()
        faceProcessor = null
        binding.cameraView.clearFrameProcessors()
    }

    private fun bindCamera() {
        binding.cameraView.setLifecycleOwner(this)
        // Each call adds another SelfieFrameListener, and only stopDetectionProcess removes them.
        binding.cameraView.addFrameProcessor(SelfieFrameListener(this))
    }

    /** Hands a front camera preview frame to the face detector. */
    fun executeFrontProcessing(frame: Frame) {
        try {
            // Frames come either as ByteArray or as Image, and each type goes to a different
            // process overload. Any other type is ignored.
            if (frame.dataClass == ByteArray::class.java) {
                val metadata = FrameMetadata(frame.size.width, frame.size.height, frame.rotationToUser, 1)
                faceProcessor?.process(frame.getData<ByteArray>(), metadata)
            } else if (frame.dataClass == Image::class.java) {
                val image = frame.getData<Image>()
                // A null processor, after a stop, makes both branches no-ops.
                faceProcessor?.process(image, frame.rotationToUser)
            }
        } catch (e: Exception) {
            Log.e("SDLT_SELFIE", e.toString())
        }
    }

    /**
     * Replaces any previous hint with a new 5000 ms snackbar. It is shown only while no preview is
     * up.
     */
    val blinkHintRunnable: Runnable = object : Runnable {
        override fun run() {
            blinkSnackbar?.hide()
            blinkSnackbar = ColorfulSnackbar(binding.scannerView, getString(R.string.blink_to_selfie), 5000)
            if (!previewing) {
                blinkSnackbar?.show()
            } else {
                blinkSnackbar?.hide()
            }
        }
    }

    companion object {
        const val DEBUG = false
    }
}
