/*
 * Runs the front-of-licence capture screen: camera frames are cropped to the on-screen mask and
 * analysed off the main thread, and the face, text and document-rectangle results are posted to
 * three LiveData flags. When all three flags are true, those flags trigger an automatic photo. If
 * no capture happens before a countdown runs out, a manual shutter button appears instead. The
 * taken photo is rotated, cropped again and processed in the background, then shown in a preview
 * built from transition scenes. On accept, a face count gates whether the cropped image is sent
 * on; on rejection, the camera and scanning restart. Results and the final cropped and original
 * images are written into the shared `SDKAppDataPublic.successfulScanningResult` before the
 * presenter sends them and the activity finishes.
 */
package com.dalratix.idplus.scanner.license

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Flash
import com.dalratix.idplus.SDKAppDataPublic
import com.dalratix.idplus.DalratixSdk
import com.dalratix.idplus.devicerisk.DeviceInterface
import com.dalratix.idplus.error.DocumentScanError
import com.dalratix.idplus.model.ScanResult
import com.dalratix.idplus.scanner.ScannerRepository
import com.dalratix.idplus.scanner.base.BaseScannerActivity
import com.dalratix.idplus.scanner.base.VisionImageProcessor
import com.dalratix.idplus.scanner.face.FaceContourDetectorProcessor
import com.dalratix.idplus.scanner.face.FaceDetectorProcessor
import com.dalratix.idplus.scanner.license.documentdetector.Document
import com.dalratix.idplus.scanner.license.documentdetector.DocumentDetector
import com.dalratix.idplus.scanner.text.TextDetectorProcessor
import com.dalratix.idplus.sdk.release.R
import com.dalratix.idplus.sdk.release.databinding.ActivityLicenseFrontScannerBinding
import com.dalratix.idplus.settings.SDKSettings
import com.dalratix.idplus.util.Constants
import com.dalratix.idplus.util.Dlog
import com.dalratix.idplus.util.ImageUtil
import com.dalratix.idplus.util.MixpanelTrackAPI
import com.dalratix.idplus.util.saveCroppedImage
import com.dalratix.idplus.util.getCameraRotation
import com.dalratix.idplus.util.mergeBooleanWithAnd
import com.dalratix.idplus.util.setIsVisible
import com.dalratix.idplus.util.vibrateOnDetection
import com.dalratix.idplus.view.HelpBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LicenseFrontScannerActivity : BaseScannerActivity(), FaceDetectorProcessor.FaceScannerCallback,
    TextDetectorProcessor.TextScannerCallback, LicenseFrontContract.View {

    /**
     * Set by `initObjectDetector` and cleared by `deactivateObjectDetector`, so it is non-null
     * only between those two calls.
     */
    internal var objectDetector: com.google.android.gms.vision.Detector<Document>? = null
    lateinit var faceDetectorProcessor: FaceDetectorProcessor
    lateinit var textDetectorProcessor: TextDetectorProcessor
    lateinit var presenter: LicenseFrontScannerPresenter
    var helpSheetExpanded = false
    /**
     * Nullable guard flags that stay null until `resetDetectors` sets them. The frame processor
     * unwraps all three with `!!`, so `resetDetectors` (via `initImageProcessor`) must run before
     * the first frame arrives, or it throws NullPointerException.
     */
    var processingInProgress: Boolean? = null
    var textScanResult: Boolean? = null
    var faceScanResult: Boolean? = null
    /**
     * These three flags are combined with a logical AND in `initListeners`, and auto capture fires
     * only when rectangle, text and face have all reported true.
     */
    var rectFrontSuccessLiveData = MutableLiveData<Boolean>()
    var textFrontSuccessLiveData = MutableLiveData<Boolean>()
    var faceFrontSuccessLiveData = MutableLiveData<Boolean>()
    /**
     * Parent of every background coroutine this screen launches. Cancelling it in `onDestroy` also
     * cancels frame and picture processing that has not finished yet.
     */
    val coroutineJob = Job()
    /**
     * True while incoming frames should be analysed. It is turned off once an auto capture starts,
     * and turned back on by `setWaitingDecodingStatus` or `resetDetectors`.
     */
    private var waitingDecoding = true
    /**
     * Marks that an auto capture already fired, so the countdown's `onFinish` does not then show
     * the manual button or bubble.
     */
    private var captureCompleted = false
    var lastBitmap: Bitmap? = null
    /**
     * Mirrors whether the manual button is showing. While it is true, warnings from
     * `licenseWarningsLiveData` are not pushed into the alert bubble.
     */
    private var isManual = false
    private var countdownTimer: CountDownTimer? = null
    var mixpanelTrackAPI: MixpanelTrackAPI = MixpanelTrackAPI()
    private var deviceInterface: DeviceInterface? = null
    /**
     * Raw picture bytes handed over through `storePicturePreviewOriginal`; `saveDataAndSend`
     * stores them as the large licence front image.
     */
    private var pictureOriginal: ByteArray? = null
    /**
     * Written under `lock` in `cropDocumentImage` and read by the accept, preview and save paths.
     * `retakePicture` resets it to null.
     */
    var croppedBitmap: Bitmap? = null
    var licenseWarningsLiveData: MutableLiveData<String> =
        MutableLiveData<String>()
    lateinit var binding: ActivityLicenseFrontScannerBinding
    private lateinit var startImagePreview: androidx.transition.Scene
    lateinit var endImagePreview: androidx.transition.Scene
    lateinit var extractedInformation: androidx.transition.Scene

    /**
     * Guards only the write in `cropDocumentImage`; the other reads and writes of `croppedBitmap`
     * do not take this lock.
     */
    private val lock = Object()

    /**
     * Implemented natively through JNI. Calling either declaration before the library that
     * provides it is loaded throws UnsatisfiedLinkError.
     */
    external fun getPoints(bitmap: Bitmap): FloatArray?
    external fun getScannedBitmap(
        bitmap: Bitmap?,
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float,
        x3: Float,
        y3: Float,
        x4: Float,
        y4: Float
    ): Bitmap?

    private fun executeFrontProcessing(frame: com.otaliastudios.cameraview.frame.Frame) {
        // The frame data is cast directly to a ByteArray, which holds NV21 pixels here because
        // `cropNV21WithMask` reads it that way. A frame that carries another data type would throw
        // ClassCastException.
        val data = frame.getData<Any>() as ByteArray
        val width = frame.size.width
        val height = frame.size.height

        // Crops the frame to the area under `fakeCropperInternal`, so only the masked document
        // region is analysed. A null result skips this frame, and `processingInProgress` then
        // stays true.
        val bitmap = ImageUtil.cropNV21WithMask(
            data, width, height, binding.fakeCropperInternal, true
        )

        bitmap?.let {
            // Runs on the IO dispatcher while remaining a child of `coroutineJob`, so closing the
            // screen cancels it.
            CoroutineScope(Dispatchers.Main + coroutineJob).launch(Dispatchers.IO) {
                this@LicenseFrontScannerActivity.processFrontBitmap(it)
            }
        }
    }

    /**
     * Cuts the detected quadrilateral out of the detector's image, using the image's rotation, and
     * keeps the result as the preview and upload image.
     */
    fun cropDocumentImage(document: Document) {
        synchronized(lock) {
            croppedBitmap = saveCroppedImage(
                document.image.bitmap,
                document.image.metadata.rotation,
                document.detectedQuad.points
            )
        }
    }

    /**
     * Closes the camera and rebinds the manual button so that a later press counts as a
     * non-automatic capture and takes a picture directly.
     */
    override fun pictureReset() {
        binding.cameraView.close()
        binding.photoManualButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                isAutoCapture = false
                binding.cameraView.takePicture()
            }
        })
    }

    override fun getPermissions(): List<String> =
        listOf(Manifest.permission.CAMERA)

    override fun deactivateObjectDetector() {
        objectDetector = null
    }

    override fun initObjectDetector() {
        objectDetector = DocumentDetector(this)
    }

    override fun initImageProcessor() {
        setConfigs(
            binding.cropper, binding.maskView, binding.maskText,
            binding.toolbar.flashIcon, null, binding.bottomStatusBar
        )
        resetDetectors()
    }

    /**
     * Starts processing a frame only when scanning is active and no earlier frame, text pass or
     * face pass is still pending. This keeps at most one analysis in flight. The rectangle flag is
     * reset to false first, so a stale true cannot combine with new face and text results.
     */
    override fun getFrameProcessor(): com.otaliastudios.cameraview.frame.FrameProcessor =
        object : com.otaliastudios.cameraview.frame.FrameProcessor {
            override fun process(frame: com.otaliastudios.cameraview.frame.Frame) {
                if (waitingDecoding) {
                    if (!processingInProgress!! && !textScanResult!! && !faceScanResult!!) {
                        processingInProgress = true
                        rectFrontSuccessLiveData.postValue(false)
                        executeFrontProcessing(frame)
                    }
                }
            }
        }

    /**
     * Decodes the JPEG, rotates it by the picture's own rotation (0 when none is found) and
     * re-encodes it. Enhancement then runs on the UI thread. If any step returns null, the picture
     * is dropped without further action.
     */
    override fun handlePictureDetection(pictureData: ByteArray) {
        val bitmap = ImageUtil.toBitmap(pictureData)
        if (bitmap != null) {
            val pictureRotation = ImageUtil.getPictureRotation(pictureData)
            val rotatedBitmap = ImageUtil.rotate(bitmap, pictureRotation ?: 0f)
            if (rotatedBitmap != null) {
                val bytes = ImageUtil.bitmapToByteArray(rotatedBitmap)
                if (bytes != null) {
                    runOnUiThread { processPictureEnhancement(bytes) }
                }
            }
        }
    }

    /**
     * Detectors are stopped only when permissions were granted, because they are otherwise never
     * set up. The camera is closed in both cases.
     */
    public override fun onPause() {
        super.onPause()
        if (permissionsGranted) {
            faceDetectorProcessor.stop()
            presenter.deactivateObjectDetectorIfEnabled()
            textDetectorProcessor.stop()
            isFinishing
        }
        binding.cameraView.close()
    }

    override fun onDestroy() {
        binding.cameraView.destroy()
        coroutineJob.cancel()
        super.onDestroy()
    }

    /**
     * Each resume hides the preview, restores the scanning overlay with the manual button hidden,
     * reopens the camera and asks the presenter to restart scanning.
     */
    public override fun onResume() {
        super.onResume()
        checkAndLogOpenCvFunction("license_front",mixpanelTrackAPI)
        if (permissionsGranted) {
            this.getCameraRotation()
            setManualButtonVisible(false)
            setOverlayVisible(true)
            binding.previewFrame.setIsVisible(false)
            binding.cameraView.open()
            presenter.startImageScanningProcess()
            presenter.fireTrackEvent(this, Constants.LICENSE_FRONTSCAN_INIT)
        }
    }

    override fun setWaitingDecodingStatus() {
        waitingDecoding = true
    }

    override fun getDetectionProcessor(): VisionImageProcessor? =
        null

    /**
     * The device-risk helper is built from the public key model. Either value may be null when
     * that model has not been loaded.
     */
    override fun initializeView(context: Context) {
        presenter.init(context, resources.getString(R.string.dalratixPublicKey))

        deviceInterface = DeviceInterface(
            this,
            SDKAppDataPublic.dataPublic.keyModel?.publicKey,
            SDKAppDataPublic.dataPublic.keyModel?.deviceRiskUrl
        )
        readConfig()
        // Hides the help sheet only when the config explicitly disables help. A missing config
        // leaves the sheet visible.
        if (SDKAppDataPublic.config?.config?.document?.enable_help == false) {
            binding.helpSheet.visibility = View.GONE
        }
        println("BASE SCANNER - FINISHED initializeview >>>>>>>>>>>")
    }

    /**
     * The first back press while help is expanded only collapses the sheet, and only when help is
     * explicitly enabled. Otherwise the activity returns RESULT_CANCELED with a JSON
     * `DocumentScanError` under the "error" extra.
     */
    override fun onBackPressed() {
        if (helpSheetExpanded) {
            if (SDKAppDataPublic.config?.config?.document?.enable_help == true) {
                showHelpCollapsed()
            }
        } else {
            val intent = Intent()
            val error = DocumentScanError("Scan cancelled by user")
            intent.putExtra("error", error.toJSON())
            setResult(RESULT_CANCELED, intent)
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLicenseFrontScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val dalratixSdk = DalratixSdk.Instance
        val trackEvents = MixpanelTrackAPI()
        presenter =
            LicenseFrontScannerPresenter(this, dalratixSdk, trackEvents, ScannerRepository(config))
        // Shows the overlay half a second after creation. The Handler is bound to the thread
        // running onCreate, which is the main thread.
        Handler().postDelayed({ setOverlayVisible(true) }, 500)
    }

    /**
     * The fake cropper and the four frame edges appear only when `visible` is true and
     * `show_cropper` is true. A missing config counts as false, so those views stay hidden.
     */
    fun setOverlayVisible(visible: Boolean) {
        binding.maskView.setIsVisible(visible)
        binding.powerByDalratixConstraint.setIsVisible(visible)
        binding.bottomStatusBar.setIsVisible(visible)
        binding.captureAnimationView.setIsVisible(visible)
        binding.cropper.setIsVisible(visible)

        val show_cropper =
            SDKAppDataPublic.config?.config?.document?.show_cropper ?: false

        binding.fakeCropperInternal.setIsVisible(visible && show_cropper)

        binding.frameBottom.setIsVisible(visible && show_cropper)
        binding.frameLeft.setIsVisible(visible && show_cropper)
        binding.frameRight.setIsVisible(visible && show_cropper)
        binding.frameTop.setIsVisible(visible && show_cropper)


        // Help is shown or hidden together with the overlay only when help is explicitly enabled.
        // Otherwise the help sheet is left as it is.
        if(SDKAppDataPublic.config?.config?.document?.enable_help == true) {
            if (visible)
                binding.helpSheet.showHelp()
            else
                binding.helpSheet.hideHelp()
        }
    }

    override fun doDisplay() {
        presenter.doDisplay(this)
    }

    override fun startAutoDetection() {
        initCamera()

        // SDKAppDataPublic always gets a fresh result, while an existing SDKAppDataPublic result is
        // kept.
        SDKAppDataPublic.successfulScanningResult = ScanResult(ScanResult.DocumentType.LICENSE)
        if (SDKAppDataPublic.successfulScanningResult == null) {
            SDKAppDataPublic.successfulScanningResult = ScanResult(ScanResult.DocumentType.LICENSE)
        }

        // The same rule appears in several places: the bubble is updated when
        // `only_manual_capture` is missing or false, and is silent when it is true. The `isManual`
        // check also silences it while the manual button is up.
        licenseWarningsLiveData.observe(
            this
        ) { warning ->
            if (SDKAppDataPublic.config?.config?.document?.only_manual_capture != null) {
                if (!SDKAppDataPublic.config?.config?.document?.only_manual_capture!!) {
                    if (!isManual) {
                        binding.alertBubble.update(warning)
                    }
                }
            } else {
                if (!isManual) {
                    binding.alertBubble.update(warning)
                }
            }
        }
        mixpanelTrackAPI.trackEvents(this, Constants.LICENSE_FRONTSCAN_INIT)

        readConfig()
        setOverlayVisible(true)

        if (SDKAppDataPublic.config?.config?.document?.enable_flash_capture == false) {
            binding.toolbar.flashIcon.setIsVisible(false)
        }

        if (SDKAppDataPublic.config?.config?.document?.enable_help == false) {
            binding.helpSheet.hideHelp()
        } else {
            binding.toolbar.helpIcon.setOnClickListener { binding.helpSheet.showHelp() }
        }

        // Converts the configured timeout from seconds to milliseconds, so a `manual_timeout` of 8
        // gives 8000. The conversion goes through Int, so a fractional value is truncated (8.7
        // becomes 8000).
        SDKAppDataPublic.config?.config?.document?.manual_timeout?.let {
            SDKSettings.LICENSE_MANUAL_CAPTURE_TIMER = (it.toInt() * 1000).toLong()
        }
        // Runs after the timeout is applied, so manual-only mode always wins. A timer of 0 makes
        // the countdown finish at once and shows the manual button immediately.
        SDKAppDataPublic.config?.config?.document?.only_manual_capture?.let {
            if (it) {
                SDKSettings.LICENSE_MANUAL_CAPTURE_TIMER = 0
            }
        }
    }

    /**
     * Keeps `isManual` in step with the button's visibility, which is what suppresses warning
     * bubbles while manual capture is offered.
     */
    fun setManualButtonVisible(
        visible: Boolean
    ) {
        binding.photoManualButton.setIsVisible(visible)
        isManual = visible
    }

    override fun hideConfirmationModal() {
        runOnUiThread {
            setOverlayVisible(true)
            // The scene check avoids touching `startImagePreview` before `showPicturePreview` has
            // created it.
            if (binding.previewFrame != null && this::startImagePreview.isInitialized) {
                binding.previewFrame.setIsVisible(false)
                androidx.transition.TransitionManager.go(startImagePreview)
            }
        }
    }

    override fun storePicturePreviewOriginal(pictureData: ByteArray) {
        pictureOriginal = pictureData
    }

    /**
     * Stops both detectors so that no late results can trigger another capture while the preview
     * is up. All three scenes are built over `previewFrame` and are reused later by accept and
     * retake.
     */
    override fun showPicturePreview() {
        isManual = true
        onPreview = true

        faceDetectorProcessor.stop()
        textDetectorProcessor.stop()

        startImagePreview = androidx.transition.Scene.getSceneForLayout(
            findViewById<View>(R.id.previewFrame) as ViewGroup,
            R.layout.view_preview_start_image,
            this
        )
        endImagePreview = androidx.transition.Scene.getSceneForLayout(
            findViewById<View>(R.id.previewFrame) as ViewGroup,
            R.layout.view_preview_end_image,
            this
        )
        extractedInformation = androidx.transition.Scene.getSceneForLayout(
            findViewById<View>(R.id.previewFrame) as ViewGroup,
            R.layout.view_preview_extracted_information,
            this
        )

        setOverlayVisible(false)
        binding.previewFrame.setIsVisible(true)
        //The alert bubble does not need to be shown in the preview screen
        binding.alertBubble.setIsVisible(false)
        binding.helpSheet.hideHelp()
        val imagePreview =
            findViewById<View>(R.id.view_preview_start_image) as ConstraintLayout?
        var imageView: ImageView? = null
        // The preview ImageView gets the cropped bitmap but is then hidden straight away; it is
        // left for the scene transitions and `ShowPreviewRunnable` to reveal.
        if (imagePreview != null) {
            imageView = imagePreview.findViewById<View>(R.id.preview_image) as ImageView?
        }
        if (imageView != null) {
            imageView.setImageBitmap(croppedBitmap)
        }
        if (imageView != null) {
            imageView.visibility = View.GONE
        }

        //Delay the processing for 500 ms
        Handler().postDelayed({
            androidx.transition.TransitionManager.go(startImagePreview)
        }, 500)
        Handler().postDelayed(ShowPreviewRunnable(this), 1000)
    }

    override fun processPictureEnhancement(pictureData: ByteArray) {
        var finalBitmap: View? = null
        // Uses the same mask view that frame analysis crops against when `opencvSupported` is
        // true, and the visible cropper otherwise. The picture is then cropped to the region the
        // user was shown.
        if (BaseScannerActivity.opencvSupported) {
            finalBitmap = binding.fakeCropperInternal
        } else {
            finalBitmap = binding.cropper
        }
        val originalImage: Bitmap? = ImageUtil.cropJPEGImageAutoRotate(
            pictureData,
            finalBitmap,
            true,
            true,
            ImageUtil.getPictureRotation(pictureData),
            false
        )

        // Cropped pictures are finished in the background under `coroutineJob`. When the crop
        // returns null, only an error is logged and no preview follows.
        if (originalImage != null) {
            CoroutineScope(Dispatchers.Main + coroutineJob).launch(Dispatchers.IO) {
                this@LicenseFrontScannerActivity.processCroppedPicture(originalImage, pictureData)
            }
        } else {
            Log.e("SDLT_LICENSE_FRONT", "Error occurred - no image received after first crop")
        }

    }

    /**
     * Sends the cropped image, when there is one, to the device-risk helper under
     * "licenseFrontImage", then flushes it with `sendData`. The data is saved and sent one second
     * later, after the end scene has had time to show.
     */
    fun acceptFrontImageLicense(viewToHide: ImageView?, acceptButton: ImageView?) {
        viewToHide?.visibility = View.GONE
        acceptButton?.background = getDrawable(R.drawable.ic_yes_pressed)
        runOnUiThread { androidx.transition.TransitionManager.go(endImagePreview) }
        croppedBitmap?.let {
            val bytes = ImageUtil.bitmapToByteArray(it)
            if (bytes != null) {
                deviceInterface?.passDocumentVerificationData(bytes, "licenseFrontImage")
            }
        }
        deviceInterface?.sendData()
        mixpanelTrackAPI.trackEvents(this, Constants.LICENSE_FRONTSCAN_SUCCESS)
        mixpanelTrackAPI.trackEventWithImageInfo(
            this,
            Constants.IMAGE_INFO,
            Constants.LIC_FRONT,
            isAutoCapture,
            this.eventImageInfoList,
            Constants.STATUS_SUCCESS
        )
        Handler().postDelayed({ saveDataAndSend() }, 1000)
        onPreview = false
    }

    /**
     * Accepts only when at least one face is found in the cropped bitmap. A missing bitmap, zero
     * faces, a failure callback or a false return from `countFaces` each lead to a retake. A false
     * return triggers the retake straight away, so a callback may later add a second one.
     */
    fun doAccept(viewToHide: ImageView?, acceptButton: ImageView?) {
        val bitmap = croppedBitmap
        if (bitmap == null) {
            Toast.makeText(this, getString(R.string.image_face_error), Toast.LENGTH_LONG).show()
            retakePicture()
        } else {
            // `bitmapToByteArray` is unwrapped with `!!`, so a bitmap that fails to compress
            // throws here instead of leading to a retake.
            val result = FaceContourDetectorProcessor.countFaces(
                ImageUtil.bitmapToByteArray(bitmap)!!,
                { faces ->
                    if (faces > 0) {
                        acceptFrontImageLicense(viewToHide, acceptButton)
                    } else {
                        Toast.makeText(this, getString(R.string.image_face_error), Toast.LENGTH_LONG).show()
                        retakePicture()
                    }
                },
                { retakePicture() }
            )
            if (!result) {
                Toast.makeText(this, getString(R.string.image_face_error), Toast.LENGTH_LONG).show()
                retakePicture()
            }
        }
    }

    /**
     * Vibrates and hides help first; the shutter call itself is posted to the UI thread, because
     * this can be reached from LiveData and timer callbacks.
     */
    private fun takePicture() {
        vibrateOnDetection(this)
        binding.helpSheet.hideHelp()
        runOnUiThread { binding.cameraView.takePicture() }
    }

    fun updateBubble(message: String) {
        runOnUiThread { binding.alertBubble.update(message) }
    }

    /**
     * Each face, text or failure callback resets its guard flag to false together with posting its
     * LiveData result. This is what lets the frame processor accept the next frame.
     */
    override fun onFaceScanSuccess(results: List<com.google.mlkit.vision.face.Face>) {
        results.size
        faceFrontSuccessLiveData.postValue(true)
        faceScanResult = false
    }

    override fun onFaceScanEmpty() {
        faceScanResult = false
        faceFrontSuccessLiveData.postValue(false)
    }

    override fun onFaceScanFailure(e: Exception) {
        Log.e("SDLT_LICENSE_FRONT", "onFaceScanFailure: ${e.message}")
        faceFrontSuccessLiveData.postValue(false)
        faceScanResult = false
    }

    //Text scanner callback
    override fun onTextScanSuccess(results: com.google.mlkit.vision.text.Text) {
        Dlog.d("SDLT_LICENSE_FRONT", "onTextScanSuccess: ${results.text}")
        textFrontSuccessLiveData.postValue(true)
        textScanResult = false
    }

    override fun onTextScanFailure(e: Exception) {

        e.localizedMessage
        textFrontSuccessLiveData.postValue(false)
        textScanResult = false
    }

    /**
     * Finishes with RESULT_OK only when the shared result already holds a licence front image.
     * Otherwise it does nothing, and the screen stays open.
     */
    override fun sendScanningResults() {
        runOnUiThread {
            if (SDKAppDataPublic.successfulScanningResult?.licenseFrontImage != null) {
                faceDetectorProcessor.stop()
                textDetectorProcessor.stop()
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Compresses `croppedBitmap` into the shared result, which becomes null when there is no
     * bitmap. It also stores the untouched original bytes, then hands both to the presenter.
     */
    fun saveDataAndSend() {
        SDKAppDataPublic.successfulScanningResult?.licenseFrontImage = croppedBitmap?.let {
            ImageUtil.bitmapToByteArray(
                it
            )
        }
        SDKAppDataPublic.successfulScanningResult?.licenseFrontImageLarge = pictureOriginal

        presenter.onSendScanResults(
            SDKAppDataPublic.successfulScanningResult?.licenseFrontImage,
            SDKAppDataPublic.successfulScanningResult?.licenseFrontImageLarge
        )
    }

    /**
     * Records a successful capture and stops the detectors, then saves one second later on the
     * main looper, independent of the current thread.
     */
    override fun sendPictureResult() {
        mixpanelTrackAPI.trackEventWithImageInfo(
            this,
            Constants.IMAGE_INFO,
            Constants.LIC_FRONT,
            isAutoCapture,
            this.eventImageInfoList,
            Constants.STATUS_SUCCESS
        )

        faceDetectorProcessor.stop()
        textDetectorProcessor.stop()
        val handler = Handler(Looper.getMainLooper())

        handler.postDelayed({
            saveDataAndSend()
        }, 1000) // 1 second delay
    }

    override fun startAutoDetectCountdown() {
        startCountdownScan()
    }

    /**
     * Binds the camera to this activity's lifecycle and attaches the frame processor, which is the
     * entry point for automatic detection.
     */
    fun initCamera() {
        isManual = false
        val cameraView = binding.cameraView
        cameraView.setLifecycleOwner(this)
        cameraView.addFrameProcessor(getFrameProcessor())
    }

    fun showHelpCollapsed() {
        if (SDKAppDataPublic.config?.config?.document?.enable_help == true) {
            binding.helpSheet.showCollapsed()
        }
    }

    override fun initListeners() {
        // Collapsing help restarts the manual-capture countdown, so time spent reading help does
        // not use up the timeout.
        binding.helpSheet.addStateChangeListener(object : HelpBottomSheet.HelpSheetStateObserver {
            override fun onStateChanged(isExpanded: Boolean) {
                helpSheetExpanded = isExpanded
                if (!isExpanded) { // initialize scan on help collapse.
                    startCountdownScan()
                }
            }
        })

        binding.toolbar.backButton.setOnClickListener { onBackPressed() }
        binding.photoManualButton.setOnClickListener {
            isAutoCapture = false
            binding.cameraView.takePicture()
        }

        // Clears earlier listeners before adding this one, so a picture is handled only once even
        // if listeners are set up again.
        binding.cameraView.clearCameraListeners()
        binding.cameraView.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                handlePictureDetection(result.data)
            }
        })

        // Switches between torch and off. Any state other than OFF turns it off, and taps are
        // ignored while help is expanded.
        binding.toolbar.flashIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!helpSheetExpanded) {
                    val flash: Flash = binding.cameraView.getFlash()
                    if (flash == Flash.OFF) {
                        binding.toolbar.flashIcon.toggle(true)
                        binding.cameraView.setFlash(Flash.TORCH)
                    } else {
                        binding.toolbar.flashIcon.toggle(false)
                        binding.cameraView.setFlash(Flash.OFF)
                    }
                }
            }
        })

        // The merged value is true only when the rectangle, face and text flags are all true. On
        // true, it stops frame analysis, cancels the countdown, stops the detectors, marks the
        // capture done and shoots automatically.
        mergeBooleanWithAnd(
            rectFrontSuccessLiveData,
            faceFrontSuccessLiveData,
            textFrontSuccessLiveData
        )
            .observe(this, Observer<Boolean> { canCrop ->
                if (canCrop == true) {
                    isAutoCapture = true
                    waitingDecoding = false
                    if (countdownTimer != null) {
                        countdownTimer!!.cancel()
                    }
                    if (SDKAppDataPublic.config?.config?.document?.only_manual_capture != null) {
                        if (!SDKAppDataPublic.config?.config?.document?.only_manual_capture!!) {
                            binding.alertBubble.update(getString(R.string.license_status_bar_keep_steady))
                        }
                    } else {
                        binding.alertBubble.update(getString(R.string.license_status_bar_keep_steady))
                    }

                    faceDetectorProcessor.stop()
                    textDetectorProcessor.stop()
                    captureCompleted = true
                    takePicture()
                } else {
                    faceScanResult = false
                    processingInProgress = false
                    textScanResult = false
                }
            })

    }

    /**
     * Returns every scan flag to its start state and builds fresh face and text processors,
     * replacing the earlier instances. The face options require faces of at least 0.1 in relative
     * size, with tracking enabled.
     */
    fun resetDetectors() {
        processingInProgress = false
        textScanResult = false
        faceScanResult = false
        isManual = false
        rectFrontSuccessLiveData.postValue(false)
        textFrontSuccessLiveData.postValue(false)
        faceFrontSuccessLiveData.postValue(false)
        waitingDecoding = true
        captureCompleted = false

        val options = com.google.mlkit.vision.face.FaceDetectorOptions.Builder().setLandmarkMode(2).setContourMode(1).setClassificationMode(2).setPerformanceMode(2).enableTracking().setMinFaceSize(0.1f).build()

        faceDetectorProcessor = FaceDetectorProcessor(binding.maskView, this, resources, options)
        textDetectorProcessor = TextDetectorProcessor(binding.maskView, this)
    }

    /**
     * Hides the manual button and replaces any running timer. Ticks do nothing; only `onFinish`
     * matters, and it offers manual capture unless an auto capture already happened.
     */
    fun startCountdownScan() {
        setManualButtonVisible(false)
        runOnUiThread {

            if (countdownTimer != null) {
                countdownTimer!!.cancel()
            }
            countdownTimer = object : CountDownTimer(SDKSettings.LICENSE_MANUAL_CAPTURE_TIMER, 1000) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    if (!captureCompleted) {
                        setManualButtonVisible(true)
                        if (SDKAppDataPublic.config?.config?.document?.only_manual_capture != null) {
                            if (!SDKAppDataPublic.config?.config?.document?.only_manual_capture!!) {
                                binding.alertBubble.update(getString(R.string.bubble_manual_capture))
                            }
                        } else {
                            binding.alertBubble.update(getString(R.string.bubble_manual_capture))
                        }
                    }
                }
            }.start()
        }
    }

    /**
     * The end-image layout is looked up with a non-null cast, so this expects the preview scenes
     * to be on screen. `startImagePreview` must already exist, which means `showPicturePreview`
     * has run.
     */
    fun retakePicture() {
        val imageView = (findViewById<View>(R.id.view_preview_end_image) as ConstraintLayout).findViewById<View>(
            R.id.preview_image
        ) as ImageView?
        imageView?.visibility = View.GONE
        isManual = false
        // Clears the stored front image, so `sendScanningResults` cannot finish with the rejected
        // picture, and logs a failed image plus a cancel event.
        SDKAppDataPublic.successfulScanningResult?.licenseFrontImage = null
        mixpanelTrackAPI.trackEventWithImageInfo(
            this,
            Constants.IMAGE_INFO,
            Constants.LIC_FRONT,
            isAutoCapture,
            this.eventImageInfoList,
            Constants.STATUS_FAILURE
        )
        mixpanelTrackAPI.trackEvents(this, Constants.LICENSE_FRONTSCAN_CANCEL)

        // Reopens the camera and restarts scanning through the presenter before the overlay and
        // the start scene are restored on the UI thread.
        binding.cameraView.open()
        presenter.startImageScanningProcess()
        croppedBitmap = null
        runOnUiThread {
            setOverlayVisible(true)
            binding.previewFrame.setIsVisible(false)
            if (SDKAppDataPublic.config?.config?.document?.enable_help == true) {
                binding.helpSheet.showHelp()
            }
            androidx.transition.TransitionManager.go(startImagePreview)
        }
        onPreview = false
    }
    companion object{
        var iTimes = 0
    }
}
