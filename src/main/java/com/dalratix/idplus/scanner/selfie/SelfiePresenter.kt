/*
 * Drives the selfie capture screen by telling the view which steps to run, based on repository
 * settings. init and reStartFaceScan both set the manual-capture timer and then call
 * startFaceScan, which stores the given result and starts the detector, listeners, countdown and
 * blink and face observation in a fixed order. Captured pictures either go to a confirmation
 * preview or are stored and sent straight away, and an accepted preview is stored and sent through
 * onImageAccepted. Each stage is reported to the tracker under the key saved by init.
 */
package com.dalratix.idplus.scanner.selfie

import android.content.Context

import com.dalratix.idplus.ScanResponse
import com.dalratix.idplus.model.SelfieScanResult
import com.dalratix.idplus.scanner.ScannerRepository
import com.dalratix.idplus.util.Constants
import com.dalratix.idplus.util.MixpanelTrackAPI

class SelfiePresenter(private val view: SelfiePresenterContract.View, private val scanResponse: ScanResponse, private val tracker: MixpanelTrackAPI, private val repository: ScannerRepository) {
    private var isRestarting = false
    /**
     * Set by init and reused for every later tracking call, so init must come first.
     */
    private var dalratixKey = ""

    fun init(context: Context, retryError: Boolean, selfieResult: SelfieScanResult, dalratixKey: String) {
        this.dalratixKey = dalratixKey
        // On a retry error the view is closed and no scan is started, but the init event is still
        // tracked below.
        if (retryError) {
            view.closeByError()
        } else {
            // Manual mode sets the timer to 0; otherwise it gets the configured timeout scaled by
            // 1000, e.g. 15 becomes 15000.
            if (this.repository.selfieManualCapture) {
                this.repository.updateSelfieManualCaptureTimer(0L)
            } else {
                val repository = this.repository
                repository.updateSelfieManualCaptureTimer(repository.selfieManualTimeout * 1000L)
            }
            startFaceScan(selfieResult)
            if (this.repository.hideSelfieHelp) {
                view.hideSelfieHelp()
            } else {
                view.handleHelp()
            }
        }
        tracker.trackEvents(context, dalratixKey, Constants.SELFIE_DATA_INIT)
    }

    fun onImageAccepted(context: Context, imageResult: SelfieScanResult) {
        tracker.trackEvents(context, dalratixKey, Constants.SELFIE_DATA_SUCCESS)
        scanResponse.setSelfieScanResult(imageResult)
        view.hideFrames()
        view.sendFaceResult()
    }

    fun pictureTaken(context: Context, imageResult: SelfieScanResult) {
        view.setNormalImagePreview(imageResult.imageData)
        // imageData must be non-null here, since the crop call asserts it.
        view.cropImagePreview(imageResult.imageData!!)
        tracker.trackEvents(context, dalratixKey, Constants.SELFIE_SCAN_CAPTURED)
        // With the modal enabled, the result is stored only if the user accepts the preview via
        // onImageAccepted.
        if (repository.selfieShowConfirmationModal) {
            view.showPreview()
        } else {
            view.stopFaceScan()
            scanResponse.setSelfieScanResult(imageResult)
            view.sendFaceResult()
        }
    }

    fun reStartFaceScan(context: Context, selfieResult: SelfieScanResult) {
        // The flag is cleared at the end of startFaceScan, so a second restart that arrives while
        // one is still running is ignored.
        if (!isRestarting) {
            isRestarting = true
            tracker.trackEvents(context, dalratixKey, Constants.SELFIE_DATA_CANCELED)
            if (repository.selfieManualCapture) {
                repository.updateSelfieManualCaptureTimer(0L)
            } else {
                val repository = this.repository
                repository.updateSelfieManualCaptureTimer(repository.selfieManualTimeout * 1000L)
            }
            startFaceScan(selfieResult)
        }
    }

    fun startFaceScan(selfieResult: SelfieScanResult) {
        // Replaces any earlier result before the detector starts.
        scanResponse.setSelfieScanResult(selfieResult)
        view.initializeDetector()
        view.setupListeners()
        view.startCountdownScan()
        view.handleBlinkDetection()
        view.faceDetectionProcess()
        view.observeEyesAndFace()
        isRestarting = false
    }

    val manualOnly: Boolean
        get() {
            return repository.selfieManualCapture
        }

    val showConfirmationScreen: Boolean
        get() {
            return repository.selfieShowConfirmationModal
        }

    val isHelpHidden: Boolean
        get() {
            return repository.hideSelfieHelp
        }
}
