/*
 * Runs the camera screen that captures the back of a license: camera frames are cropped to the
 * on-screen guide and checked for a document rectangle and a barcode, with an MRZ processor as a
 * second data source. Auto capture fires when the merged rectangle and barcode LiveData reports
 * true, or on the rectangle alone once the user has chosen "no barcode". After capture, a preview
 * is shown, and the images plus barcode or MRZ data are written into the shared
 * SDKAppDataPublic.successfulScanningResult before the activity finishes.
 * LicenseBackScannerPresenter drives the flow by calling back into the LicenseBackContract.View
 * methods here. State flags are shared between the camera frame thread, Dispatchers.Default
 * coroutines and the UI thread, and onCreate must run before anything touches binding or
 * presenter.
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
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.frame.Frame
import com.otaliastudios.cameraview.frame.FrameProcessor
import com.dalratix.idplus.SDKAppDataPublic
import com.dalratix.idplus.DalratixSdk
import com.dalratix.idplus.devicerisk.DeviceInterface
import com.dalratix.idplus.error.DocumentScanError
import com.dalratix.idplus.model.BarcodeData
import com.dalratix.idplus.model.MrzData
import com.dalratix.idplus.model.ScanResult
import com.dalratix.idplus.scanner.ScannerRepository
import com.dalratix.idplus.scanner.barcode.BarcodeDetectorProcessor
import com.dalratix.idplus.scanner.base.BaseScannerActivity
import com.dalratix.idplus.scanner.base.VisionImageProcessor
import com.dalratix.idplus.scanner.license.documentdetector.Document
import com.dalratix.idplus.scanner.license.documentdetector.DocumentDetector
import com.dalratix.idplus.scanner.passport.OcrMrz3LinesDetectorProcessor
import com.dalratix.idplus.sdk.release.R
import com.dalratix.idplus.sdk.release.databinding.ActivityLicenseBackScannerBinding
import com.dalratix.idplus.settings.SDKSettings
import com.dalratix.idplus.util.Constants
import com.dalratix.idplus.util.DLParserWrapper
import com.dalratix.idplus.util.ImageUtil
import com.dalratix.idplus.util.MixpanelTrackAPI
import com.dalratix.idplus.util.getCameraRotation
import com.dalratix.idplus.util.mergeBooleanWithAnd
import com.dalratix.idplus.util.saveCroppedImage
import com.dalratix.idplus.util.setIsVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.dalratix.android.Utils
import org.dalratix.core.Mat

/**
 * Receives barcode results as a BarcodeScannerCallback and is driven by the presenter as its
 * LicenseBackContract.View; both the frame processor and the LiveData observers read and write the
 * capture flags declared below.
 */
class LicenseBackScannerActivity : BaseScannerActivity(), BarcodeDetectorProcessor.BarcodeScannerCallback,
    LicenseBackContract.View {

    companion object {
        var iTimes = 0
    }

    /**
     * Wires all UI listeners and the two capture observers, and clears earlier camera listeners
     * first so PictureTakenListener is the only one registered after a repeated call.
     */
    override fun initListeners() {
        binding.toolbar.noBarcodeButtonRed.setOnClickListener(LicenseBackNoBarcodeListener(this))
        binding.helpSheet.addStateChangeListener(HelpSheetStateListener(this))
        setupNoBarcodeButton()
        binding.toolbar.backButton.setOnClickListener(LicenseBackCancelClickListener(this))
        binding.photoManualButton.setOnClickListener(LicenseBackCaptureClickListener(this))
        binding.cameraView.clearCameraListeners()
        binding.cameraView.addCameraListener(PictureTakenListener(this))
        binding.toolbar
            .flashIcon
            .setOnClickListener(
                object : View.OnClickListener {

                    // Ignored while onPreview2 is set. Any flash mode other than OFF, including ON
                    // or AUTO, switches to OFF, so the icon and camera stay paired only between
                    // OFF and TORCH.
                    override fun onClick(view: View?) {
                        if (!onPreview2) {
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
            )

        // Auto-capture path for the normal barcode flow, fed by the value mergeBooleanWithAnd
        // produces from the rectangle and barcode LiveData. It does nothing once the user picked
        // "no barcode" or a preview is on screen.
        mergeBooleanWithAnd(licenseBackRectangleDetectedLiveData, barcodeBackSuccessLiveData).observe(
            this,
            object : Observer<Any?> {
                override fun onChanged(detected: Any?) {
                    // Cast only narrows the type for the checks below; a non-Boolean value would
                    // throw ClassCastException.
                    detected as Boolean?
                    if (!presenter.selectedNoBarcode && !previewShown) {
                        if (detected == true) {
                            // Marks the capture as automatic and stops the frame processor from
                            // submitting more frames, since it requires waitingDecoding to be
                            // true.
                            isAutoCapture = true
                            waitingDecoding = false
                            // Cancelling both timers keeps the manual button and the no-barcode
                            // banner from appearing after the capture has started.
                            manualCaptureTimer?.cancel()
                            noBarcodeTimer?.cancel()
                            // A null config counts as "not manual only", so the steady hint is
                            // shown unless only_manual_capture is explicitly true.
                            if (SDKAppDataPublic.config?.config?.document
                                    ?.only_manual_capture != true
                            ) {
                                binding.alertBubble
                                    .update(
                                        getString(
                                            R.string
                                                .license_status_bar_keep_steady
                                        )
                                    )
                            }
                            // The barcode processor is stopped before the picture is taken so no
                            // later callback can post a new result during capture. Setting
                            // captured keeps the manual timer's onFinish from revealing the manual
                            // button.
                            barcodeDetectorProcessor.stop()
                            captured = true
                            takePicture()
                        } else {
                            // A false merged value clears isProcessing so the frame processor may
                            // submit the next frame.
                            isProcessing = false
                        }
                    }
                }
            }
        )

        // Auto-capture path used only after the user chose "no barcode": a detected rectangle
        // alone triggers the capture.
        licenseBackRectangleDetectedLiveData.observe(
            this,
            object : Observer<Any?> {
                override fun onChanged(detected: Any?) {
                    // Non-null cast: a null value would throw. The LiveData starts as false, and
                    // every value posted to it in this class is non-null.
                    detected as Boolean
                    if (detected == true) {
                        if (presenter.selectedNoBarcode) {
                            isAutoCapture = true
                            waitingDecoding = false
                            manualCaptureTimer?.cancel()
                            noBarcodeTimer?.cancel()
                            if (SDKAppDataPublic.config?.config?.document?.only_manual_capture != true) {
                                binding.alertBubble
                                    .update(
                                        getString(
                                            R.string
                                                .license_status_bar_keep_steady
                                        )
                                    )
                            }
                            barcodeDetectorProcessor.stop()
                            captured = true
                            takePicture()
                        } else {
                            // In the barcode flow, a true rectangle value is posted back to false.
                            // The frame processor submits extra frames whenever this flag is
                            // false, and this observer handles the rectangle-only capture.
                            licenseBackRectangleDetectedLiveData.postValue(false)
                        }
                    }
                }
            }
        )
    }

    /**
     * Hands the scan views to the base class, then resets all capture state. resetState creates
     * barcodeDetectorProcessor, so this must run before any path that calls
     * barcodeDetectorProcessor.stop() without the isInitialized guard.
     */
    override fun initImageProcessor() {
        setConfigs(
            binding.cropper,
            binding.maskView,
            binding.maskText,
            binding.toolbar.flashIcon,
            null,
            binding.bottomStatusBar
        )
        resetState()
    }

    private val coroutineJob = Job()
    /**
     * Gates the frame processor: frames are submitted only while true. Capture paths clear it, and
     * setWaitingDecodingStatus and resetState set it again.
     */
    private var waitingDecoding = true
    /**
     * Read by the manual capture timer; once true, the timer's onFinish leaves the manual button
     * hidden.
     */
    private var captured = false
    private var isDecoding = false
    /**
     * While true, the merged auto-capture observer ignores new values. It is set by
     * showPicturePreview and cleared by initCamera and resetState.
     */
    var previewShown = false
    var manualCaptureTimer: CountDownTimer? = null
    var noBarcodeTimer: CountDownTimer? = null
    // guards against submitting a new frame while one is still being processed
    private var isProcessing: Boolean? = null
    /**
     * Created in resetState; several methods call stop() on it directly and would throw
     * UninitializedPropertyAccessException if resetState had not run.
     */
    lateinit var barcodeDetectorProcessor: BarcodeDetectorProcessor
    /**
     * Set to true by storeBarcodeData and to false by the empty and failure callbacks and by
     * resetState. It is one of the two inputs of the merged auto-capture observer.
     */
    var barcodeBackSuccessLiveData = MutableLiveData<Boolean>()
    /**
     * Starts as false so the frame processor's non-null read of its value is valid from the first
     * frame.
     */
    var licenseBackRectangleDetectedLiveData = MutableLiveData<Boolean>(false)
    var licenseWarningsLiveData = MutableLiveData<String>()
    var licenseBackBitmap: Bitmap? = null
    var backImageBitmap: Bitmap? = null

    var mixpanelTrackAPI = MixpanelTrackAPI()
    private var picturePreviewOriginal: ByteArray? = null
    internal var documentDetector: com.google.android.gms.vision.Detector<Document>? = null

    lateinit var presenter: LicenseBackScannerPresenter
    lateinit var binding: ActivityLicenseBackScannerBinding

    lateinit var startImagePreview: androidx.transition.Scene
    lateinit var endImagePreview: androidx.transition.Scene
    lateinit var extractedInformation: androidx.transition.Scene

    private var deviceInterface: DeviceInterface? = null

    var onPreview2 = false
    /**
     * Monitor used by cropDocumentImage when replacing licenseBackBitmap.
     */
    private val lock = Any()

    override fun initObjectDetector() {
        documentDetector = DocumentDetector(this)
    }

    override fun deactivateObjectDetector() {
        documentDetector = null
    }

    /**
     * Builds the MRZ processor whose callbacks run the second capture route. Every outcome clears
     * isDecoding, and only success stops scanning and passes the MRZ data to the presenter.
     */
    override fun getDetectionProcessor(): VisionImageProcessor {
        return OcrMrz3LinesDetectorProcessor(object : OcrMrz3LinesDetectorProcessor.IDMRZCallback {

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

            // Mirrors the auto-capture steps of the observers (stop barcode, cancel both timers,
            // mark captured), but leaves taking the picture and saving to
            // presenter.onIdMrzSuccess.
            override fun onIDMRZSuccess(mrzData: MrzData, image: Bitmap?) {
                barcodeDetectorProcessor.stop()
                manualCaptureTimer?.cancel()
                noBarcodeTimer?.cancel()
                isDecoding = false
                captured = true
                isProcessing = false
                if (SDKAppDataPublic.config?.config?.document
                        ?.only_manual_capture != true
                ) {
                    binding.alertBubble
                        .update(
                            getString(
                                R.string
                                    .license_status_bar_keep_steady
                            )
                        )
                }
                presenter.onIdMrzSuccess(this@LicenseBackScannerActivity, mrzData)
            }

        })
    }

    /**
     * CameraView invokes this for each preview frame off the UI thread. Work is done only when
     * auto capture is allowed and waitingDecoding is true. isProcessing must already be non-null
     * (resetState sets it to false), or the forced unwrap throws.
     */
    override fun getFrameProcessor(): FrameProcessor {
        return FrameProcessor {
            if (!(SDKAppDataPublic.config?.config?.document
                    ?.only_manual_capture ?: false) && waitingDecoding
            ) {
                // When the previous frame is finished (isProcessing is false), it is claimed by
                // setting true before processing. Barcode callbacks and the merged observer reset
                // it to false.
                if (isProcessing?.equals(false)!!) {
                    isProcessing = true
                    executeBackProcessing(it)
                }
                // The rectangle flag is read with a forced unwrap, which relies on its initial
                // false value. While it is false, the frame is also submitted here whatever
                // isProcessing holds.
                if (licenseBackRectangleDetectedLiveData.value!!.not()) {
                    executeBackProcessing(it)
                }
            }
        }
    }

    /**
     * Crops the raw NV21 preview frame to the area of fakeCropperInternal and processes the crop
     * on Dispatchers.Default. If the crop returns null, nothing is launched for that frame.
     */
    private fun executeBackProcessing(frame: Frame) {
        val bitmap = ImageUtil.cropNV21WithMask(
            frame.getData<ByteArray>(),
            frame.size.width,
            frame.size.height,
            binding.fakeCropperInternal,
            true
        )
        bitmap?.let {
            // The scope's Main dispatcher is overridden by Dispatchers.Default for the launch
            // itself. Because coroutineJob is the parent, cancelling it in onDestroy cancels every
            // coroutine still running.
            CoroutineScope(Dispatchers.Main + coroutineJob).launch(Dispatchers.Default) {
                this@LicenseBackScannerActivity.executeBackProcessingLambda(it)
            }
        }
    }

    /**
     * Cuts the detected quad out of the document image, using the image's metadata rotation, and
     * stores it as licenseBackBitmap under lock so concurrent callers replace it one at a time.
     */
    fun cropDocumentImage(document: Document) {
        synchronized(lock) {
            licenseBackBitmap = saveCroppedImage(
                document.image.bitmap,
                document.image.metadata.rotation,
                document.detectedQuad.points
            )
        }
    }

    /**
     * Allocates an ARGB_8888 bitmap sized by mat.c() and mat.j(), passes it with the mat to
     * Utils.b, and returns that same bitmap.
     */
    fun produceBitmap(mat: Mat): Bitmap {
        val bitmap = Bitmap.createBitmap(mat.c(), mat.j(), Bitmap.Config.ARGB_8888)
        Utils.b(mat, bitmap)
        return bitmap
    }

    /**
     * Safe to call from background work because the bubble update is posted to the UI thread.
     */
    fun updateBubble(message: String) {
        runOnUiThread(LicenseBackAlertRunnable(this, message))
    }

    /**
     * Switches to the rectangle-only flow: selectedNoBarcode makes the second observer capture on
     * the next detected rectangle. Posting false also lets the frame processor keep submitting
     * frames.
     */
    fun noBarCode() {
        presenter.selectedNoBarcode = true
        binding.toolbar.topbannerNobarcode.setIsVisible(false)
        licenseBackRectangleDetectedLiveData.postValue(false)
    }

    /**
     * Accepts the previewed image: it tracks success, sends the cropped back image and device data
     * through deviceInterface, and 1000 ms later runs LicenseBackSaveRunnable. If
     * licenseBackBitmap is null or cannot be encoded, no image is passed, but sendData is still
     * called.
     */
    fun doAccept(retakeView: ImageView?, acceptView: ImageView?) {
        retakeView?.visibility = View.GONE
        acceptView?.background = getDrawable(R.drawable.ic_yes_pressed)
        runOnUiThread(LicenseBackPreviewRunnable(this))
        presenter.fireTrackEvent(this, Constants.LICENSE_BACKSCAN_SUCCESS)
        mixpanelTrackAPI
            .trackEventWithImageInfo(
                this,
                Constants.IMAGE_INFO,
                Constants.LIC_BACK,
                isAutoCapture,
                eventImageInfoList,
                Constants.STATUS_SUCCESS
            )
        licenseBackBitmap?.let { bitmap ->
            ImageUtil.bitmapToByteArray(bitmap)?.let {
                deviceInterface?.passDocumentVerificationData(it, "licenseBackImage")
            }
        }
        deviceInterface?.sendData()
        Handler().postDelayed(LicenseBackSaveRunnable(this), 1000)
        onPreview = false
    }

    /**
     * Copies the cropped image bytes and the full original picture into the shared result, and
     * hands them with the barcode and MRZ data to the presenter. If the shared result is null, the
     * writes are skipped and the presenter receives nulls.
     */
    fun saveDataAndSend() {
        SDKAppDataPublic.successfulScanningResult?.licenseBackImage =
            licenseBackBitmap?.let { ImageUtil.bitmapToByteArray(it) }
        SDKAppDataPublic.successfulScanningResult?.licenseBackImageLarge = picturePreviewOriginal
        presenter.storeScanningResults(
            SDKAppDataPublic.successfulScanningResult?.licenseBackImage,
            SDKAppDataPublic.successfulScanningResult?.licenseBackImageLarge,
            SDKAppDataPublic.successfulScanningResult?.barcodeData,
            SDKAppDataPublic.successfulScanningResult?.idmrzData
        )
        runOnUiThread(LicenseBackSendRunnable(this))
    }

    /**
     * Decodes the captured JPEG, rotates it by the rotation reported for the picture (0 when none
     * is reported), re-encodes it and runs DetectBackDocumentTask on the UI thread. A null at any
     * step drops the picture silently.
     */
    override fun handlePictureDetection(pictureData: ByteArray) {
        ImageUtil.toBitmap(pictureData)?.let { bitmap ->
            val rotate = 0f + (ImageUtil.getPictureRotation(pictureData) ?: 0f)
            ImageUtil.rotate(bitmap, rotate)?.let {
                ImageUtil.bitmapToByteArray(it)?.let {
                    runOnUiThread(DetectBackDocumentTask(this, it))
                }
            }
        }
    }

    /**
     * The guide frame views appear only when both visible and show_cropper are true; for example,
     * visible = true with show_cropper missing counts as false and keeps them hidden. The help
     * sheet is touched only when enable_help is explicitly true.
     */
    fun setScanUiVisible(visible: Boolean) {
        binding.maskView.setIsVisible(visible)
        binding.maskView.setIsVisible(visible)
        binding.cropper.setIsVisible(visible)
        binding.bottomStatusBar.setIsVisible(visible)
        binding.captureAnimationView.setIsVisible(visible)
        binding.powerByDalratixConstraint.setIsVisible(visible)
        val showCropper = SDKAppDataPublic.config?.config?.document?.show_cropper ?: false
        binding.fakeCropperInternal.setIsVisible(visible && showCropper)
        binding.frameBottom.setIsVisible(visible && showCropper)
        binding.frameLeft.setIsVisible(visible && showCropper)
        binding.frameRight.setIsVisible(visible && showCropper)
        binding.frameTop.setIsVisible(visible && showCropper)
        if (SDKAppDataPublic.config?.config?.document?.enable_help == true) {
            if (visible) {
                binding.helpSheet.showHelp()
            } else {
                binding.helpSheet.hideHelp()
            }
        }
    }

    fun setManualButtonVisible(visible: Boolean) {
        binding.photoManualButton.setIsVisible(visible)
    }

    /**
     * Resets previewShown and attaches a new frame processor. Binding the lifecycle owner lets
     * CameraView follow this activity's lifecycle.
     */
    private fun initCamera() {
        previewShown = false
        binding.cameraView.setLifecycleOwner(this)
        binding.cameraView.addFrameProcessor(
            getFrameProcessor()
        )
    }

    override fun getPermissions(): List<String> {
        return listOf(Manifest.permission.CAMERA)
    }

    /**
     * presenter.init must follow onCreate, where the presenter is built. A missing keyModel passes
     * null key and URL to DeviceInterface.
     */
    override fun initializeView(context: Context) {
        presenter.init(
            this@LicenseBackScannerActivity,
            resources.getString(R.string.dalratixPublicKey)
        )
        deviceInterface = DeviceInterface(
            this,
            publicKey = SDKAppDataPublic.dataPublic.keyModel?.publicKey,
            deviceRiskUrl = SDKAppDataPublic.dataPublic.keyModel?.deviceRiskUrl
        )
    }

    /**
     * During the preview, back only reopens the collapsed help (when enabled) and never leaves the
     * screen. Otherwise the caller receives RESULT_CANCELED with a JSON error under "error".
     */
    override fun onBackPressed() {
        if (onPreview2) {
            if (SDKAppDataPublic.config?.config?.document
                    ?.enable_help == true
            ) {
                showHelpCollapsed()
            }
        } else {
            val data = Intent()
            data.putExtra(
                "error",
                DocumentScanError("Scan cancelled by user").toJSON()
            )
            setResult(Activity.RESULT_CANCELED, data)
            super.onBackPressed()
        }
    }

    /**
     * Clearing isProcessing frees the frame processor for the next frame, and the false value
     * keeps the merged observer from capturing.
     */
    override fun onBarcodeScanEmpty() {
        isProcessing = false
        presenter.fireTrackEvent(this, Constants.BARCODE_DATA_EMPTY)
        barcodeBackSuccessLiveData.postValue(false)
    }

    override fun onBarcodeScanFailed(bitmap: Bitmap) {
        if (barcodeBackSuccessLiveData.value == true) {
            onBarcodeScanEmpty()
        } else {
            onBarcodeScanEmpty()
        }
    }

    override fun onBarcodeScanFailure(e: Exception) {
        isProcessing = false
        barcodeBackSuccessLiveData.postValue(false)
    }

    /**
     * Parsing of the barcodes is delegated to the presenter with a new DLParserWrapper each time.
     */
    override fun onBarcodeScanSuccess(results: List<com.google.mlkit.vision.barcode.common.Barcode>, bitmap: Bitmap) {
        presenter.onBarcodeSuccess(this, results, DLParserWrapper())
    }

    /**
     * The presenter is created before the binding is inflated. Every other method that uses
     * binding depends on this having run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = LicenseBackScannerPresenter(
            this,
            DalratixSdk.Instance,
            MixpanelTrackAPI(),
            ScannerRepository(config)
        )
        binding = ActivityLicenseBackScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Cancelling coroutineJob stops all frame and picture coroutines launched with it as parent,
     * so none resume after the activity is gone.
     */
    override fun onDestroy() {
        binding.cameraView.destroy()
        coroutineJob.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        presenter.deactivateObjectDetectorIfEnabled()
        // The guard is needed because barcodeDetectorProcessor is only created in resetState,
        // which may not have run by the first pause.
        if (::barcodeDetectorProcessor.isInitialized) {
            barcodeDetectorProcessor.stop()
        }
        binding.cameraView.close()
        if (isFinishing) {
        }
    }

    /**
     * Camera setup happens only when permissionsGranted. Otherwise the screen resumes without
     * opening the camera or changing the timer settings.
     */
    override fun onResume() {
        super.onResume()
        checkAndLogOpenCvFunction("license_back", mixpanelTrackAPI)

        if (permissionsGranted) {
            this.getCameraRotation()
            isDecoding = false
            setManualButtonVisible(false)
            setScanUiVisible(true)
            binding.previewFrame.setIsVisible(false)
            binding.cameraView.open()
            presenter.startImageScanningProcess()
            presenter.fireTrackEvent(this, Constants.LICENSE_BACKSCAN_INIT)
            binding.maskText.text = getString(R.string.mask_text_back)
            readConfig()
            setScanUiVisible(true)

            if (SDKAppDataPublic.config?.config?.document
                    ?.enable_flash_capture == false
            ) {
                binding.toolbar.flashIcon.setIsVisible(false)
            }
            if (SDKAppDataPublic.config?.config?.document
                    ?.enable_help == false
            ) {
                binding.helpSheet.hideHelp()
                binding.toolbar.helpIcon.visibility = View.GONE
            } else {
                binding.toolbar.helpIcon.setOnClickListener(LicenseBackHelpClickListener(this))
            }
            // manual_timeout is given in seconds and stored in milliseconds: 10 becomes 10 * 1000
            // = 10000.
            SDKAppDataPublic.config?.config?.document?.manual_timeout?.let { manualCapture ->
                SDKSettings.LICENSE_MANUAL_CAPTURE_TIMER = (manualCapture.toInt() * 1000).toLong()
            }
            if (SDKAppDataPublic.config?.config?.document
                    ?.only_manual_capture == true
            ) {
                // Forces the manual timer to 0; CountDownTimer with 0 ms calls onFinish at once on
                // start, so the manual button shows as soon as the countdown starts. This runs
                // after manual_timeout, so it wins over it.
                SDKSettings.LICENSE_MANUAL_CAPTURE_TIMER = 0
            }
        }
    }

    /**
     * Closes the camera and hides the no-barcode banner before the manual button is rebound.
     */
    override fun pictureReset() {
        // The button listener is replaced so a tap records a manual capture
        // (isAutoCapture = false) before taking the picture.
        binding.cameraView.close()
        binding.toolbar
            .topbannerNobarcode.setIsVisible(false)
        binding.photoManualButton
            .setOnClickListener(
                object : View.OnClickListener {

                    override fun onClick(view: View?) {
                        Log.i("SDLT_LICENSE_BACK", "PHOTO MANUAL BUTTON")
                        isAutoCapture = false
                        binding.cameraView.takePicture()
                    }

                }
            )
    }

    /**
     * With OpenCV support, the hidden fakeCropperInternal defines the crop; otherwise the visible
     * cropper does. The cropped bitmap and the untouched JPEG bytes are then processed on
     * Dispatchers.Default.
     */
    override fun processPictureEnhancement(pictureData: ByteArray) {
        val fakeCropper = if (opencvSupported) {
            binding.fakeCropperInternal
        } else {
            binding.cropper
        }

        val croppedBitmap = ImageUtil.cropJPEGImageAutoRotate(
            pictureData,
            fakeCropper,
            true,
            true,
            ImageUtil.getPictureRotation(pictureData),
            false
        )

        croppedBitmap?.let {
            CoroutineScope(Dispatchers.Main + coroutineJob).launch(Dispatchers.Default) {
                this@LicenseBackScannerActivity.processPictureEnhancementLambda(
                    croppedBitmap,
                    pictureData
                )
            }
        } ?: run {
            Log.e("SDLT_LICENSE_BACK", "Error occurred - no image received after first crop")
        }
    }

    /**
     * Clears the image, barcode and MRZ entries of the shared result so a retake starts empty,
     * then reopens the camera and drops the cropped bitmap.
     */
    override fun resetGlobalScanningResults() {
        SDKAppDataPublic.successfulScanningResult?.licenseBackImage = null
        SDKAppDataPublic.successfulScanningResult?.barcodeData = null
        SDKAppDataPublic.successfulScanningResult?.idmrzData = null
        binding.cameraView.open()
        licenseBackBitmap = null
    }

    override fun saveGlobalMrz(mrzData: MrzData) {
        SDKAppDataPublic.successfulScanningResult?.apply {
            this.idmrzData = mrzData
        }
    }

    /**
     * Finishes only when a back image was stored; otherwise the call does nothing. When the error
     * is attached, the result is still RESULT_OK, returned with the activity's own launch intent
     * as data.
     */
    override fun sendData() {
        if (SDKAppDataPublic.successfulScanningResult?.licenseBackImage != null) {
            barcodeDetectorProcessor.stop()
            // without barcode or MRZ data an error is attached when the barcode check is required
            if (SDKAppDataPublic.successfulScanningResult?.barcodeData == null &&
                SDKAppDataPublic.successfulScanningResult?.idmrzData == null &&
                SDKAppDataPublic.config?.config?.document?.barcode_check == true &&
                !presenter.selectedNoBarcode
            ) {
                intent.putExtra(
                    "error",
                    DocumentScanError("Bar code not detected")
                        .toJSON()
                )
            }

            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Both processors are stopped first so no barcode or MRZ callback changes the shared result
     * while the delayed save is pending.
     */
    override fun sendPictureResult() {
        barcodeDetectorProcessor.stop()
        detectionProcessor?.stop()
        mixpanelTrackAPI
            .trackEventWithImageInfo(
                this,
                Constants.IMAGE_INFO,
                Constants.LIC_BACK,
                isAutoCapture,
                eventImageInfoList,
                Constants.STATUS_SUCCESS
            )
        // save and send the results after a 1 second delay
        Handler(Looper.getMainLooper()).postDelayed(
            {
                saveDataAndSend()
            },
            1000
        )
    }

    /**
     * Finishes with RESULT_OK and the launch intent without writing any image into the shared
     * result.
     */
    override fun sendWithoutData() {
        barcodeDetectorProcessor.stop()
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun setWaitingDecodingStatus() {
        waitingDecoding = true
    }

    /**
     * startImagePreview is lateinit and is assigned only in showPicturePreview, so this must be
     * called after it or TransitionManager.go throws.
     */
    override fun showConfirmationModal() {
        setScanUiVisible(true)
        binding.previewFrame.setIsVisible(false)
        androidx.transition.TransitionManager.go(startImagePreview)
    }

    fun showHelpCollapsed() {
        if (SDKAppDataPublic.config?.config?.document?.enable_help == true) {
            binding.helpSheet.showCollapsed()
        }
    }

    /**
     * Enters preview mode: setting previewShown blocks the auto-capture observer, and scanning is
     * stopped. Three scenes are built on previewFrame, and the cropped bitmap is set on the
     * preview image but kept hidden until ShowPreviewRunnable runs 500 ms later.
     */
    override fun showPicturePreview() {
        previewShown = true
        onPreview = true
        barcodeDetectorProcessor.stop()
        detectionProcessor?.stop()
        startImagePreview = androidx.transition.Scene.getSceneForLayout(
            findViewById<FrameLayout>(R.id.previewFrame)!!,
            R.layout.view_preview_start_image,
            this
        )
        endImagePreview = androidx.transition.Scene.getSceneForLayout(
            findViewById<FrameLayout>(R.id.previewFrame)!!,
            R.layout.view_preview_end_image,
            this
        )
        extractedInformation = androidx.transition.Scene.getSceneForLayout(
            findViewById<FrameLayout>(R.id.previewFrame)!!,
            R.layout.view_preview_extracted_information,
            this
        )

        setScanUiVisible(false)
        binding.previewFrame.setIsVisible(true)
        binding.helpSheet.hideHelp()

        val previewImageView =
            findViewById<ConstraintLayout>(R.id.view_preview_start_image)
                ?.findViewById<ImageView>(R.id.preview_image)

        previewImageView?.setImageBitmap(licenseBackBitmap)
        previewImageView?.visibility = View.GONE

        Handler().postDelayed(ShowPreviewRunnable(this), 500)
    }

    override fun startAutoDetectCountdown() {
        startCountdownScan()
    }

    /**
     * The SDKAppDataPublic result is always replaced with a fresh license result. The public one is
     * created only when it is still null.
     */
    override fun startAutoDetection() {
        initCamera()
        SDKAppDataPublic.successfulScanningResult = ScanResult(ScanResult.DocumentType.LICENSE)
        SDKAppDataPublic.apply {
            successfulScanningResult ?: kotlin.run {
                successfulScanningResult = ScanResult(ScanResult.DocumentType.LICENSE)
            }
        }
    }

    /**
     * Starts two countdowns on the UI thread because their onFinish callbacks change views. The
     * no-barcode timer shows the banner only if neither barcode nor MRZ data arrived and the
     * presenter requires the barcode check. The manual timer reveals the manual button only when
     * nothing was captured. Both tick once a second with empty onTick.
     */
    fun startCountdownScan() {
        setManualButtonVisible(false)
        binding.toolbar.topbannerNobarcode.setIsVisible(false)
        runOnUiThread(object : Runnable {
            override fun run() {
                noBarcodeTimer = object : CountDownTimer(SDKSettings.NO_BARCODE_TIMER, 1000) {
                    override fun onTick(seconds: Long) {
                    }

                    override fun onFinish() {
                        if (SDKAppDataPublic.successfulScanningResult?.barcodeData == null &&
                            SDKAppDataPublic.successfulScanningResult?.idmrzData == null &&
                            presenter.isBarcodeCheck()
                        ) {
                            binding.toolbar.topbannerNobarcode.setIsVisible(true)
                        }
                    }
                }.start()
                // Cancelling the previous manual timer avoids two timers racing to reveal the
                // button after a restart.
                manualCaptureTimer?.cancel()
                manualCaptureTimer = object : CountDownTimer(SDKSettings.LICENSE_MANUAL_CAPTURE_TIMER, 1000) {
                    override fun onTick(seconds: Long) {
                    }

                    override fun onFinish() {
                        if (!captured) {
                            setManualButtonVisible(true)
                            if (presenter.isBarcodeCheck()) {
                                binding.toolbar.topbannerNobarcode.setIsVisible(true)
                            }
                        }
                    }
                }.start()
            }
        })
    }

    /**
     * Writes the parsed barcode into the shared result and posts true, which lets the merged
     * observer trigger auto capture when the rectangle flag is also true.
     */
    override fun storeBarcodeData(data: BarcodeData?) {
        SDKAppDataPublic.successfulScanningResult?.barcodeData = data
        isProcessing = false
        barcodeBackSuccessLiveData.postValue(true)
    }

    override fun storePicturePreviewOriginal(pictureData: ByteArray) {
        picturePreviewOriginal = pictureData
    }

    /**
     * Posted via runOnUiThread, so takePicture is called on the UI thread whatever thread the
     * caller is on.
     */
    override fun takePicture() {
        binding.helpSheet.hideHelp()
        runOnUiThread(object : Runnable {
            override fun run() {
                binding.cameraView.takePicture()
            }
        })
    }

    /**
     * The button sits inside the help sheet's content; if the container or the button is absent,
     * no listener is set.
     */
    fun setupNoBarcodeButton() {
        val noBarcodeButton: Button? = binding.helpSheet.sheetContentContainer?.let {
            it.findViewById<Button>(R.id.noBarcodeButton)
        }

        noBarcodeButton?.let {
            it.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        presenter.imageWithoutBarcode()
                    }
                }
            )
        }
    }

    /**
     * Restores every capture flag to its starting value, builds a new BarcodeDetectorProcessor
     * bound to maskView with this as callback, and creates a DocumentDetector only when
     * object_detector_enabled is explicitly true. restoreDetectionProcess runs last, after the new
     * processor exists.
     */
    fun resetState() {
        isProcessing = false
        isDecoding = false
        previewShown = false
        barcodeBackSuccessLiveData.postValue(false)
        waitingDecoding = true
        captured = false
        if (SDKAppDataPublic.config?.config?.document
                ?.object_detector_enabled == true
        ) {
            documentDetector = DocumentDetector(this)
        }
        barcodeDetectorProcessor = BarcodeDetectorProcessor(binding.maskView, this)
        restoreDetectionProcess()
    }
}
