/*
 * Runs the passport capture screen. Live frames are cropped to the on-screen mask and checked for
 * blur, edges and light on an IO coroutine, then passed to an MRZ text detector; a countdown shows
 * a manual shutter if no MRZ is read in time. A taken picture goes to the presenter, and the
 * contract overrides here crop it into currentPreview, show a two-step preview and accept or
 * reject it. isProcessingFrame, currentPreview, onPreview and mrzCaptured are shared across these
 * steps, and accepted data is written into SDKAppDataPublic.successfulScanningResult. onPause
 * saves its MRZ data to preferences, and onResume reads it back.
 */
package com.dalratix.idplus.scanner.passport

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.util.Pair
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.otaliastudios.cameraview.frame.FrameProcessor
import com.google.gson.Gson
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Flash
import com.dalratix.idplus.SDKAppDataPublic
import com.dalratix.idplus.DalratixSdk
import com.dalratix.idplus.devicerisk.DeviceInterface
import com.dalratix.idplus.error.DocumentScanError
import com.dalratix.idplus.model.MrzData
import com.dalratix.idplus.model.ScanResult
import com.dalratix.idplus.model.edge.DocumentSides
import com.dalratix.idplus.model.edge.ImageInfo
import com.dalratix.idplus.model.edge.ImageRes
import com.dalratix.idplus.scanner.ScannerRepository
import com.dalratix.idplus.scanner.base.BaseScannerActivity
import com.dalratix.idplus.scanner.base.VisionImageProcessor
import com.dalratix.idplus.sdk.release.R
import com.dalratix.idplus.sdk.release.databinding.ActivityPasscodeScannerBinding
import com.dalratix.idplus.settings.SDKSettings
import com.dalratix.idplus.util.Constants
import com.dalratix.idplus.util.Dlog
import com.dalratix.idplus.util.ImageUtil
import com.dalratix.idplus.util.MixpanelTrackAPI
import com.dalratix.idplus.util.isBlurry
import com.dalratix.idplus.util.produceBitmap
import com.dalratix.idplus.util.setIsVisible
import com.dalratix.idplus.util.showDialog
import com.dalratix.idplus.util.vibrateOnDetection
import com.dalratix.idplus.view.HelpBottomSheet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import androidx.transition.Scene

class PassportScannerActivity : BaseScannerActivity(), PassportScannerContract.View {

    private lateinit var presenter: PassportScannerPresenter

    lateinit var binding: ActivityPasscodeScannerBinding

    /**
     * Gate that lets only one camera frame be in flight. It is set before a frame is cropped, and
     * new frames are skipped while it is true. The frame processor clears it when a crop yields
     * nothing, when the OpenCV branch ends, or on an exception. The non-OpenCV branch leaves it
     * set, so only the detection callbacks, onResume or reStartProcess clear it there.
     */
    private var isProcessingFrame = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter gets its own MixpanelTrackAPI instance, separate from the mixpanelTrackAPI
        // field assigned below.
        presenter = PassportScannerPresenter(this, DalratixSdk.Instance, MixpanelTrackAPI(), ScannerRepository(config))
        binding = ActivityPasscodeScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.scanDocumentText.text = getString(R.string.passport_scanner_title)
        readConfig()
        cameraView = binding.cameraView
        mixpanelTrackAPI = MixpanelTrackAPI()
        // Shows the scanning overlay half a second after the content view is set.
        Handler().postDelayed({
            updateOverlayVisibility(true)
        }, 500)
    }

    /**
     * Full JPEG bytes of the last taken picture, saved by closeCamera. On accept they are stored
     * as passportImageLarge.
     */
    private var currentPreviewWithoutCrop: ByteArray? = null

    /**
     * Cropped bitmap shown in the preview and checked by AcceptClickListener. Null means the last
     * picture produced no usable crop.
     */
    internal var currentPreview: Bitmap? = null

    /**
     * True once an MRZ has been read. It stops the countdown's manual-capture fallback, and is
     * reset on a retake after a pause and by reStartProcess.
     */
    private var mrzCaptured = false

    /**
     * While the help sheet is open, the flash button is ignored and back collapses the sheet
     * instead of leaving.
     */
    private var helpSheetOpen = false

    /**
     * Set in onPause when the activity is not finishing. onResume uses it to restart a scan and to
     * restore MRZ data from preferences.
     */
    private var pausedWithoutFinish = false

    private var countDownTimer: CountDownTimer? = null

    private var deviceInterface: DeviceInterface? = null

    var mixpanelTrackAPI: MixpanelTrackAPI? = null

    internal var sharedPreferences: SharedPreferences? = null

    /**
     * Hosts the IO coroutines launched by the frame processor. It is cancelled in onDestroy so
     * none outlive the activity.
     */
    private val scope = MainScope()

    private fun updateBubble(updateStr: String) {
        // Posted to the UI thread so it can be called from the frame processor's IO coroutines.
        runOnUiThread(AlertUpdateTask(this, updateStr))
    }

    override fun onResume() {
        super.onResume()
        checkAndLogOpenCvFunction("passport", mixpanelTrackAPI)
        if (permissionsGranted) {
            setPhotoManualButtonVisible(false)
            updateOverlayVisibility(true)
            binding.previewFrame.setIsVisible(false)
            binding.cameraView.open()
        }
        // Clears any frame left in flight by the pause so that new frames are processed again.
        isProcessingFrame = false

        // A pause outside the preview restarts the scan from scratch. A pause during the preview
        // keeps the preview and its picture.
        if (pausedWithoutFinish && !onPreview) {
            mrzCaptured = false
            presenter.retakeImage(this, ScanResult(ScanResult.DocumentType.PASSPORT))
        }
        // After this activity's own pause, reads back the MRZ data that onPause wrote to
        // preferences; a new scan keeps its fresh result. If successfulScanningResult is null, the
        // assignment does nothing.
        sharedPreferences = getSharedPreferences("user_preferences.xml", Context.MODE_PRIVATE)
        val gsonOutput = Gson()
        val mrzJson = sharedPreferences?.getString("mrzData", "")
        if (pausedWithoutFinish) SDKAppDataPublic.successfulScanningResult?.mrzData = gsonOutput.fromJson(mrzJson, MrzData::class.java)
    }

    override fun handleHelp() {
        binding.toolbar.helpIcon.setOnClickListener { binding.helpSheet.showExpanded() }
    }


    /**
     * The five mask views are shown only when the argument is true and show_cropper is true; a
     * missing config counts as false. So updateOverlayVisibility(true) with show_cropper unset
     * hides the mask but still shows the status bar and animation. The help sheet is touched only
     * when enable_help is true.
     */
    private fun updateOverlayVisibility(boolean: Boolean) {
        binding.internalMask.setIsVisible(
            boolean
                    && (SDKAppDataPublic.config?.config?.document?.show_cropper ?: false),
        )
        binding.frameBottom.setIsVisible(
            boolean
                    && (SDKAppDataPublic.config?.config?.document?.show_cropper ?: false),
        )
        binding.frameLeft.setIsVisible(
            boolean
                    && (SDKAppDataPublic.config?.config?.document?.show_cropper ?: false),
        )
        binding.frameRight.setIsVisible(
            boolean
                    && (SDKAppDataPublic.config?.config?.document?.show_cropper ?: false),
        )
        binding.frameTop.setIsVisible(
            boolean
                    && (SDKAppDataPublic.config?.config?.document?.show_cropper ?: false),
        )
        binding.powerByDalratixConstraint.setIsVisible(boolean)
        binding.bottomStatusBar.setIsVisible(boolean)
        binding.captureAnimationView.setIsVisible(boolean)
        if (SDKAppDataPublic.config?.config?.document?.enable_help == true) {
            if (boolean) {
                binding.helpSheet.showHelp()
            } else {
                binding.helpSheet.hideHelp()
            }
        }
    }

    override fun setupListeners() {
        binding.helpSheet.addStateChangeListener(object : HelpBottomSheet.HelpSheetStateObserver {
            override fun onStateChanged(isOpened: Boolean) {
                helpSheetOpen = isOpened
                // Closing the help sheet starts a fresh passport scan through the presenter.
                if (!isOpened) {
                    presenter.retakeImage(this@PassportScannerActivity, ScanResult(ScanResult.DocumentType.PASSPORT))
                }
            }
        })

        binding.toolbar.flashIcon.setOnClickListener {
            if(!helpSheetOpen) {
                // Only OFF counts as off. Any other flash mode is switched to OFF on tap.
                if (binding.cameraView.flash == Flash.OFF) {
                    binding.toolbar.flashIcon.toggle(true)
                    binding.cameraView.setFlash(Flash.TORCH)
                } else {
                    binding.toolbar.flashIcon.toggle(false)
                    binding.cameraView.setFlash(Flash.OFF)
                }
            }
        }

        binding.toolbar.backButton.setOnClickListener {
            // With the help sheet closed, back asks for confirmation; with it open, back only
            // collapses the sheet.
            if (!helpSheetOpen) {
                showDialog(
                    this,
                    getString(R.string.alert_doc_cancel_title),
                    getString(R.string.alert_doc_cancel_message),
                    getString(R.string.alert_doc_positive_button),
                    getString(R.string.alert_doc_negative_button)
                )
            } else {
                showHelpCollapsed()
            }
        }


        // Replace any previously registered camera listeners with the picture listener
        binding.cameraView.clearCameraListeners()
        binding.cameraView.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                Dlog.d("SDLT_PASSPORT", "IMAGE INFO rawImage width:${result.size.width} height:${result.size.height}")
                // The image info list is reset for each picture, so the raw resolution is always
                // its first entry.
                clearEventImageInfoList()
                addEventImageInfo(
                    ImageInfo(
                        Constants.RAW_RESOLUTION, ImageRes(width = result.size.width, height = result.size.height)
                    )
                )
                // Passes the raw JPEG bytes and whether this picture came from auto capture or the
                // manual button.
                presenter.pictureTaken(this@PassportScannerActivity, result.data, isAutoCapture)
            }
        })


        binding.photoManualButton.setOnClickListener {
            // Marks the capture as manual before takePicture, so onPictureTaken reports false and
            // updateCurrentPreview skips the edge requirement.
            isAutoCapture(false)
            mixpanelTrackAPI?.trackEvents(applicationContext, Constants.PASSPORT_SCAN_MANUAL)
            binding.cameraView.takePicture()
        }
    }

    fun showHelpCollapsed() {
        binding.helpSheet.showCollapsed()
    }

    override fun isAutoCapture(autoCapture: Boolean) {
        this.isAutoCapture = autoCapture
    }

    override fun initializeView(context: Context) {
        // Every scan starts in auto capture mode. The manual button switches it off.
        isAutoCapture(true)
        presenter.init(context, ScanResult(ScanResult.DocumentType.PASSPORT), resources.getString(R.string.dalratixPublicKey))
        deviceInterface = DeviceInterface(
            this,
            SDKAppDataPublic.dataPublic.keyModel?.publicKey,
            SDKAppDataPublic.dataPublic.keyModel?.deviceRiskUrl
        )
    }

    override fun closeCamera(imageData: ByteArray) {
        binding.cameraView.close()
        currentPreviewWithoutCrop = imageData
    }

    override fun sendData() {
        try {
            // An error is attached only when barcode_check is on and neither barcodeData nor the
            // passport's mrzData exists. The result is still RESULT_OK. If an exception occurs, it
            // is only logged and the activity stays open.
            if (SDKAppDataPublic.successfulScanningResult?.barcodeData == null
                && SDKAppDataPublic.successfulScanningResult?.mrzData == null &&
                SDKAppDataPublic.config?.config?.document?.barcode_check == true
            ) {
                intent.putExtra("error", DocumentScanError("MRZ code not detected").toJSON())
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        } catch (ex: Exception) {
            Log.e("SDLT_PASSPORT", ex.toString())
        }
    }

    private var startImagePreview: Scene? = null

    internal lateinit var endImagePreview: Scene

    private lateinit var extractedInformation: Scene

    /**
     * Stops detection and sets onPreview before building the three scenes in previewFrame. The
     * scenes are lateinit, so showPreview must run before PreviewStartRunnable or
     * acceptImagePassport read them.
     */
    override fun showPreview() {
        binding.alertBubble.hide()
        detectionProcessor?.stop()
        onPreview = true
        startImagePreview = Scene.getSceneForLayout(binding.previewFrame, R.layout.view_passport_preview_start_image, this)
        endImagePreview = Scene.getSceneForLayout(binding.previewFrame, R.layout.view_passport_preview_end_image, this)
        extractedInformation = Scene.getSceneForLayout(binding.previewFrame, R.layout.view_preview_extracted_information, this)
        binding.helpSheet.hideHelp()
        updateOverlayVisibility(false)
        binding.previewFrame.setIsVisible(true)
        // Expects the start-image layout to already be in the view tree; the !! throws otherwise.
        findViewById<ConstraintLayout>(R.id.view_preview_start_image)!!.findViewById<ImageView>(
            R.id.preview_image
        )
            ?.setImageBitmap(currentPreview)
        // After 500 ms, PreviewStartRunnable switches to the end-image scene and wires its accept
        // and retake buttons.
        Handler().postDelayed(PreviewStartRunnable(this), 500)
    }

    /**
     * Returns the bytes of currentPreview. This method clears currentPreview first, so a path
     * that never assigns it returns null.
     */
    override fun updateCurrentPreview(imageData: ByteArray): ByteArray? {
        currentPreview = null
        // With OpenCV, the picture is cropped to internalMask and then refined by edge detection.
        // Without it, the cropper view's crop is used directly.
        val cropper =
            if (opencvSupported) binding.internalMask else binding.cropper
        val croppedRectangle = ImageUtil.cropJPEGImageAutoRotate(
            imageData,
            cropper,
            isMathOriginRect = true,
            shouldLighten = true,
            pictureRotation = ImageUtil.getPictureRotation(imageData),
            requestSquare = false
        )
        croppedRectangle?.let {
            // Without OpenCV, the first crop becomes the preview unchanged.
            if (!opencvSupported) {
                Log.i("SDLT_PASSPORT", "updateCurrentPreview - ocv not supported")
                Dlog.d("SDLT_PASSPORT", "IMAGE INFO opencvNotSupported croppedSquare width:${it.width} height:${it.height}")
                currentPreview = it
                addEventImageInfo(
                    ImageInfo(Constants.OCV_NOT_SUPPORT_RES, ImageRes(width = it.width, height = it.height))
                )
            } else {
                Dlog.d("SDLT_PASSPORT", "IMAGE INFO opencvSupported croppedRectangle width:${it.width} height:${it.height}")
                addEventImageInfo(
                    ImageInfo(Constants.RECT_RESOLUTION, ImageRes(width = it.width, height = it.height))
                )
                // High-resolution crop that requires three document sides; its result can be null.
                val edgeInfo = ImageUtil.fetchHighResCrop(
                    it, binding.internalMask, DocumentSides.ThreeSides, shouldLighten = false, context = this@PassportScannerActivity
                )
                val cropped = edgeInfo.edgeData.croppedImage
                edgeInfo.toString()
                isAutoCapture
                cropped?.let {
                    // In the OpenCV branch croppedRectangle is recycled on every path, so nothing
                    // may use it after this block.
                    edgeInfo.bitmap.recycle()
                    croppedRectangle.recycle()
                    Dlog.d("SDLT_PASSPORT", "IMAGE INFO opencvSupported highResolutionCrop math fetchHighResCrop width:${it.c()} height:${it.j()}")
                    addEventImageInfo(
                        ImageInfo(Constants.OCV_SUPPORT_RES, ImageRes(width = it.c(), height = it.j()))
                    )
                    // Auto capture needs three or four detected edges and enough light; manual
                    // capture needs only light. For example, a manual shot with no edges but
                    // bright enough is previewed, while the same auto shot only logs and leaves
                    // currentPreview null.
                    if ( (!isAutoCapture || edgeInfo.edgeData.edgeDetectedAllSides == true || edgeInfo.edgeData.edgeDetectedThreeSides == true ) &&
                        edgeInfo.brightEnough
                    ) {
                        currentPreview = produceBitmap(it)
                    } else {
                        Log.e("SDLT_PASSPORT", "cropped was not null, didn't set current preview - brightEnough: ${edgeInfo.brightEnough} | isAutoCapture: $isAutoCapture")
                    }
                } ?: run {
                    Dlog.d("SDLT_PASSPORT", "IMAGE INFO opencvSupported croppedRectangle width:${it.width} height:${it.height}")
                    // When the edge crop fails, a bright manual shot falls back to re-cropping the
                    // original JPEG against binding.cropper. A failed auto shot instead resumes
                    // detection.
                    if ( edgeInfo.brightEnough && !isAutoCapture) {
                        croppedRectangle.recycle()
                        val fallbackCrop = ImageUtil.cropJPEGImageAutoRotate(
                            imageData, binding.cropper, isMathOriginRect = true, shouldLighten = true, pictureRotation = ImageUtil.getPictureRotation(imageData), requestSquare = false
                        )
                        currentPreview = fallbackCrop
                        fallbackCrop?.let {
                            addEventImageInfo(ImageInfo(Constants.EDGE_NOT_DETECTED_RESOLUTION, ImageRes(width = it.width, height = it.height)))
                        } ?: run {
                            // Records the failed fallback without a resolution, and currentPreview
                            // becomes null.
                            addEventImageInfo(ImageInfo(Constants.EDGE_NOT_DETECTED_RESOLUTION, null, Constants.CURRENT_PREVIEW_ERROR))
                        }
                    } else {
                        Log.e("SDLT_PASSPORT", "cropped was null, still didn't set current preview - brightEnough: ${edgeInfo.brightEnough} | isAutoCapture: $isAutoCapture")
                        croppedRectangle.recycle()
                        if (isAutoCapture) {
                            restoreDetectionProcess()
                        }
                    }
                }
                // The low-light hint is shown whichever branch ran above.
                if (!edgeInfo.brightEnough) {
                    Log.e("SDLT_PASSPORT", "showing low light bubble")
                    updateBubble(getString(R.string.bubble_low_light))
                }
            }
        } ?: run {
            // If the first crop fails, currentPreview stays null and detection resumes.
            Log.e("SDLT_PASSPORT", "Error occurred - no image received after first crop")
            restoreDetectionProcess()
        }
        return currentPreview?.let { ImageUtil.bitmapToByteArray(it) }
    }


    fun acceptImagePassport() {
        // Shows the accept button as pressed; this requires the end-image layout to be present,
        // otherwise the !! throws.
        findViewById<ConstraintLayout>(R.id.view_preview_end_image)!!.findViewById<ImageButton>(
            R.id.acceptImage
        )!!
            .setBackground(getDrawable(R.drawable.ic_yes_pressed))
        // The scene change must run on the UI thread, since this method can run from the
        // face-count callbacks.
        runOnUiThread {
            androidx.transition.TransitionManager.go(extractedInformation)
            findViewById<ConstraintLayout>(R.id.view_preview_extracted_information)!!.findViewById<ImageView?>(
                R.id.preview_image
            )?.setImageBitmap(currentPreview)
        }
        mixpanelTrackAPI?.trackEventWithImageInfo(
            this,
            Constants.IMAGE_INFO,
            Constants.PASSPORT,
            isAutoCapture,
            eventImageInfoList,
            Constants.STATUS_SUCCESS
        )
        // After one second, the cropped and full images are stored in the global result and the
        // preview is hidden. The cropped image goes to deviceInterface, the presenter receives
        // both images, and the start scene is restored.
        Handler().postDelayed({
            SDKAppDataPublic.successfulScanningResult?.passportImage =
                currentPreview?.let { ImageUtil.bitmapToByteArray(it) }
            SDKAppDataPublic.successfulScanningResult?.passportImageLarge = currentPreviewWithoutCrop
            updateOverlayVisibility(true)
            binding.previewFrame.setIsVisible(false)
            SDKAppDataPublic.successfulScanningResult?.passportImage?.let {
                deviceInterface?.passDocumentVerificationData(
                    it, "passportImage"
                )
            }
            deviceInterface?.sendData()
            presenter.acceptTakenImage(
                this@PassportScannerActivity,
                SDKAppDataPublic.successfulScanningResult?.passportImageLarge,
                SDKAppDataPublic.successfulScanningResult?.passportImage
            )
            startImagePreview?.let { androidx.transition.TransitionManager.go(it) }
        }, 1000)
        // Cleared at once, before the delayed block above runs.
        onPreview = false
    }

    fun rejectImagePassport(src: String) {
        // Failure is tracked twice: once with the image info list and once with the src tag that
        // tells which path rejected the image.
        mixpanelTrackAPI?.trackEventWithImageInfo(
            applicationContext,
            Constants.IMAGE_INFO,
            Constants.PASSPORT,
            isAutoCapture,
            eventImageInfoList,
            Constants.STATUS_FAILURE
        )
        mixpanelTrackAPI?.trackEventWithAttrs(
            applicationContext, Constants.PASSPORT_REJECTED, Pair("src", src)
        )
        // The camera was closed by closeCamera when the picture was taken, so it is reopened
        // before the retake.
        binding.cameraView.open()
        runOnUiThread {
            binding.helpSheet.showHelp()
            presenter.retakeImage(this, ScanResult(ScanResult.DocumentType.PASSPORT))
        }
        onPreview = false
    }

    override fun getPermissions(): List<String> {
        return listOf(Manifest.permission.CAMERA)
    }

    override fun getFrameProcessor(): FrameProcessor {
        return FrameProcessor { frame ->
            try {
                // Runs only in auto mode and while no other frame is in flight. The gate is taken
                // here and must be released on every exit path.
                if (!presenter.isManual() && !isProcessingFrame) {
                    isProcessingFrame = true
                    // A non-ByteArray frame throws here and is caught below, which releases the
                    // gate.
                    val data = frame.getData<Any>() as ByteArray
                    val width = frame.size.width
                    val height = frame.size.height
                    val bitmap =
                        ImageUtil.cropNV21WithMask(data, width, height, binding.internalMask, true)
                    bitmap?.let {
                        // The crop is done on the camera thread, and the slower checks move to IO
                        // so the camera thread returns quickly.
                        scope.launch(Dispatchers.IO) {
                            if (!opencvSupported) {
                                Log.i("SDLT_PASSPORT", "ocv not supported - calling detection processor with low size bmp")
                                detectionProcessor
                                    ?.process(ImageUtil.lowSizeBmp(it, binding.internalMask))
                                it.recycle()
                            } else {
                                // The blur hint is only a message; a blurry frame is still
                                // edge-checked.
                                if (SDKAppDataPublic.config?.config?.document?.show_cropper == true && isBlurry(it)) {
                                    updateBubble(getString(R.string.passport_blur_detected))
                                }

                                val edgeInfo = ImageUtil.fetchLowResCrop(
                                    it, binding.internalMask, sharpen = false, context = this@PassportScannerActivity
                                )
                                // Frees the mask crop once the low-resolution edge crop has been
                                // made from it.
                                it.recycle()
                                showEdgeDetected(edgeInfo.edgeData.edgeDetectedAllSides == true || edgeInfo.edgeData.edgeDetectedThreeSides == true)
                                edgeInfo.toString()
                                // For example, three edges in good light show "keep steady" and
                                // send the edge bitmap to OCR. Two edges or low light recycle it,
                                // and low light also shows its hint.
                                if ((edgeInfo.edgeData.edgeDetectedAllSides == true || edgeInfo.edgeData.edgeDetectedThreeSides == true) &&
                                    edgeInfo.brightEnough
                                ) {
                                    updateBubble(getString(R.string.license_status_bar_keep_steady))
                                    detectionProcessor?.process(edgeInfo.bitmap)
                                } else {
                                    edgeInfo.bitmap.recycle()
                                    if (!edgeInfo.brightEnough) {
                                        Log.e("SDLT_PASSPORT", "showing low light bubble")
                                        updateBubble(getString(R.string.bubble_low_light))
                                    }
                                    Log.e("SDLT_PASSPORT", "Neither 3, nor 4 edges detected")
                                }
                                isProcessingFrame = false
                            }
                        }
                    } ?: run { isProcessingFrame = false }
                }
            } catch (ex: Exception) {
                Log.e("SDLT_PASSPORT", "ex in frameProcessor: ${ex.localizedMessage}")
                isProcessingFrame = false
            }
        }
    }

    override fun startCountdownScan() {
        setPhotoManualButtonVisible(false)
        runOnUiThread {
            // A restart cancels the previous timer so that only one countdown runs.
            countDownTimer?.cancel()
            countDownTimer =
                object : CountDownTimer(SDKSettings.PASSPORT_MANUAL_CAPTURE_TIMER, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                        // The manual fallback appears only if no MRZ was read before time ran out.
                        // Detection stops, so from then on only the manual button captures.
                        if (!mrzCaptured) {
                            setPhotoManualButtonVisible(true)
                            // The manual-capture hint is skipped when only_manual_capture is set.
                            if (SDKAppDataPublic.config?.config?.document?.only_manual_capture != true) {
                                binding.alertBubble.update(getString(R.string.bubble_manual_capture))
                            }
                            detectionProcessor?.stop()
                        }
                    }
                }.start()
        }
    }

    override fun onBackPressed() {
        // Leaving through system back returns RESULT_CANCELED with an error JSON and no
        // confirmation dialog, unlike the toolbar back button.
        if (!helpSheetOpen) {
            mixpanelTrackAPI?.trackEvents(applicationContext, Constants.PASSPORT_SCAN_CANCEL_BY_USER)
            val intent = Intent()
            intent.putExtra("error", DocumentScanError("Scan cancelled by user").toJSON())
            setResult(Activity.RESULT_CANCELED, intent)
            super.onBackPressed()
        } else {
            showHelpCollapsed()
        }
    }

    override fun stopProcessor() {
        detectionProcessor?.stop()
    }

    override fun setGlobalPassportImage() {
        // Writes to SDKAppDataPublic, whereas accept writes to SDKAppDataPublic.
        SDKAppDataPublic.successfulScanningResult?.passportImage =
            currentPreview?.let { ImageUtil.bitmapToByteArray(it) }
        SDKAppDataPublic.successfulScanningResult?.passportImageLarge = currentPreviewWithoutCrop
    }

    override fun onPause() {
        // False while finishing, true when the activity is only going to the background or being
        // recreated.
        pausedWithoutFinish = !isFinishing
        binding.cameraView.close()
        stopDetectionProcess()
        sharedPreferences = getSharedPreferences("user_preferences.xml", Context.MODE_PRIVATE)
        val editor = sharedPreferences?.edit()
        val gsonOutput = Gson()
        // With no MRZ data, Gson writes the string "null", and onResume reads it back as null
        // mrzData.
        val json = gsonOutput.toJson(SDKAppDataPublic.successfulScanningResult?.mrzData)
        editor?.putString("mrzData", json)
        // commit writes synchronously, so the data is saved before the pause completes.
        editor?.commit()
        super.onPause()
    }

    override fun takePicture() {
        vibrateOnDetection(this)
        binding.helpSheet.hideHelp()
        runOnUiThread {
            binding.cameraView.takePicture()
        }
    }

    override fun disableHelpView() {
        binding.helpSheet.hideHelp()
        // With help hidden, the status bar loses its bottom padding and margins and is re-anchored
        // at the bottom of the layout.
        binding.bottomStatusBar.setPadding(
            binding.bottomStatusBar.paddingLeft,
            binding.bottomStatusBar.paddingTop,
            binding.bottomStatusBar.paddingRight,
            0,
        )
        val layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToTop = R.id.powerByDalratixConstraint
        layoutParams.setMargins(0, 0, 0, 0)
        binding.bottomStatusBar.layoutParams = layoutParams
    }

    override fun hideFlashButton() {
        binding.toolbar.flashIcon.setIsVisible(false)
    }

    private fun setPhotoManualButtonVisible(boolean: Boolean) {
        binding.photoManualButton.setIsVisible(boolean)
    }

    override fun getDetectionProcessor(): VisionImageProcessor {
        return OcrMrzDetectorProcessor(object : OcrMrzDetectorProcessor.MRZCallback {
            // Every callback releases the frame gate, so the next frame can be processed after any
            // OCR outcome.
            override fun onFailure(e: Exception) {
                isProcessingFrame = false
            }

            override fun onMRZFailure() {
                mixpanelTrackAPI?.trackEvents(applicationContext, Constants.MRZ_DATA_ERROR)
                isProcessingFrame = false
            }

            override fun onMRZSuccess(mrzData: MrzData, image: Bitmap?) {
                // Detection stops and the countdown is cancelled so that the manual fallback does
                // not appear after a successful read.
                stopDetectionProcess()
                countDownTimer?.cancel()
                isProcessingFrame = false
                mrzCaptured = true
                binding.alertBubble.update(getString(R.string.license_status_bar_keep_steady))
                SDKAppDataPublic.successfulScanningResult?.mrzData = mrzData
                presenter.mrzSuccess(this@PassportScannerActivity, mrzData)
            }

            override fun onReadFrame(fullRead: String) {
                isProcessingFrame = false
            }
        })
    }

    override fun hideCropper() {
        // Hides only the mask views. Unlike updateOverlayVisibility(false), it leaves the status
        // bar, the animation and the help sheet alone.
        binding.internalMask.setIsVisible(false)
        binding.frameTop.setIsVisible(false)
        binding.frameLeft.setIsVisible(false)
        binding.frameRight.setIsVisible(false)
        binding.frameBottom.setIsVisible(false)
    }

    override fun reStartProcess() {
        // Resets SDKAppDataPublic to a fresh passport result before detection restarts.
        SDKAppDataPublic.successfulScanningResult= ScanResult(ScanResult.DocumentType.PASSPORT)
        updateOverlayVisibility(true)
        binding.previewFrame.setIsVisible(false)
        startImagePreview?.let { androidx.transition.TransitionManager.go(it) }
        // Both flags are reset so the countdown fallback and the frame gate behave as on a first
        // scan.
        mrzCaptured = false
        isProcessingFrame = false
        restoreDetectionProcess()
    }

    override fun onDestroy() {
        // The camera, the timer and any running frame coroutines are released before the activity
        // is destroyed.
        binding.cameraView.destroy()
        countDownTimer?.cancel()
        scope.cancel()
        super.onDestroy()
    }

    companion object
}
