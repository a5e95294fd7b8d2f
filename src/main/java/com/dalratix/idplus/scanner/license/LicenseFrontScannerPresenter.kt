/*
 * Drives the license front scan between the view, the repository flags, the remote config and the
 * tracker. init must run first, because it stores the key that every later tracking call sends,
 * wires the view's listeners and logs the init event. startImageScanningProcess sets up processing
 * and detection, and onPictureTaken routes each capture to detection or enhancement. doDisplay
 * then either shows a preview or sends the result, and onSendScanResults stores the final images
 * and stops detection.
 */
package com.dalratix.idplus.scanner.license

import android.content.Context
import com.dalratix.idplus.SDKAppDataPublic
import com.dalratix.idplus.ScanResponse
import com.dalratix.idplus.model.PictureResultWrapper
import com.dalratix.idplus.scanner.ScannerRepository
import com.dalratix.idplus.util.Constants
import com.dalratix.idplus.util.MixpanelTrackAPI

class LicenseFrontScannerPresenter(

    val view: LicenseFrontContract.View,
    val scanResponse: ScanResponse,
    val tracker: MixpanelTrackAPI,
    val repository: ScannerRepository
) {
    private val logTag = "SDLT_LICENSE_FRONT_PRES"
    /**
     * Set by init and reused by fireTrackEvent and doDisplay for every tracked event.
     */
    private var dalratixKey = ""

    /**
     * Either byte array may be null. Both are stored on the scan response before the view is told
     * to send results.
     */
    fun onSendScanResults(imageData: ByteArray?, previewImageData: ByteArray?) {
        repository.documentShowConfirmationScreenDisabled
        scanResponse.setSuccessfulFrontImage(imageData, previewImageData)
        view.sendScanningResults()
        deactivateObjectDetectorIfEnabled()
        // True when the repository reports the confirmation screen as disabled, and only then is
        // the confirmation modal hidden.
        val shouldDisplayPreview = repository.documentShowConfirmationScreenDisabled
        if (shouldDisplayPreview) {
            view.hideConfirmationModal()
        }
    }

    fun doDisplay(context: Context) {
        SDKAppDataPublic.config?.config?.document?.document_show_confirmation_screen
        val shouldDisplayPreview = SDKAppDataPublic.config?.config?.document?.document_show_confirmation_screen
        // A missing config, document section or flag counts as false, so the success event is
        // tracked and the result sent without a preview.
        if (shouldDisplayPreview == true) {
            view.showPicturePreview()
        } else {
            tracker.trackEvents(
                context,
                dalratixKey,
                Constants.LICENSE_FRONTSCAN_SUCCESS
            )
            view.sendPictureResult()
        }
        // Runs after either branch, so the waiting status is set whether a preview was shown or
        // the result was sent.
        view.setWaitingDecodingStatus()
    }

    fun deactivateObjectDetectorIfEnabled() {
        repository.isObjectDetectorEnabled
        if (repository.isObjectDetectorEnabled) {
            view.deactivateObjectDetector()
        }
    }

    /**
     * The image processor is set up before the optional detector, and the countdown starts before
     * auto detection.
     */
    fun startImageScanningProcess() {
        view.initImageProcessor()
        repository.isObjectDetectorEnabled
        if (repository.isObjectDetectorEnabled) {
            view.initObjectDetector()
        }
        view.startAutoDetectCountdown()
        view.startAutoDetection()
    }

    /**
     * The original bytes are stored in both cases. When auto-capture is on they go to detection,
     * and otherwise straight to enhancement.
     */
    fun onPictureTaken(picture: PictureResultWrapper, isAutoCaptureEnabled: Boolean) {
        view.pictureReset()
        view.storePicturePreviewOriginal(picture.pictureData)
        if(isAutoCaptureEnabled){
            view.handlePictureDetection(picture.pictureData)
        }
        else {
            view.processPictureEnhancement(picture.pictureData)
        }
    }

    fun init(context: Context,dalratixKey:String) {
        this.dalratixKey = dalratixKey
        view.initListeners()
        tracker.trackEvents(context, this.dalratixKey, Constants.LICENSE_FRONTSCAN_INIT)
    }

    fun fireTrackEvent(context: Context,eventName:String) {
        tracker.trackEvents(context, dalratixKey, eventName)
    }
}
