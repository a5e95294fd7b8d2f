/*
 * Coordinates a passport capture screen. It configures the view from repository settings and
 * starts the countdown, and it reacts to a parsed MRZ by triggering an automatic photo. Each
 * captured photo is routed either to a confirmation preview or straight into the scan response.
 * Manual mode, seeded from the repository, sets the capture timer and is forced on when a preview
 * cannot be built.
 */
package com.dalratix.idplus.scanner.passport

import android.content.Context
import android.util.Log
import android.util.Pair
import com.dalratix.idplus.ScanResponse
import com.dalratix.idplus.model.MrzData
import com.dalratix.idplus.model.ScanResult
import com.dalratix.idplus.scanner.ScannerRepository
import com.dalratix.idplus.util.Constants
import com.dalratix.idplus.util.MixpanelTrackAPI

internal class PassportScannerPresenter(
    private val view: PassportScannerContract.View,
    private val scanResponse: ScanResponse,
    private val tracker: MixpanelTrackAPI,
    private val repository: ScannerRepository,
) {
    private var dalratixKey: String = ""
    /**
     * Starts from repository.onlyManualCapture and changes only through setManual, so it persists
     * across retakes.
     */
    private var manualCapture: Boolean = repository.onlyManualCapture

    fun init(
        context: Context,
        scanResult: ScanResult,
        dalratixKey: String,
    ) {
        this.dalratixKey = dalratixKey
        view.setupListeners()
        applyCaptureSettings()
        scanResponse.initFulScanResult(scanResult)
        view.startCountdownScan()
        tracker.trackEvents(context, this.dalratixKey, Constants.PASSPORT_SCAN_INIT)
    }

    fun retakeImage(
        context: Context,
        scanResult: ScanResult,
    ) {
        scanResponse.initFulScanResult(scanResult)
        view.reStartProcess()
        applyCaptureSettings()
        view.startCountdownScan()
    }

    /**
     * Closes the camera before building the preview. A null preview switches to manual capture and
     * restarts with an empty passport ScanResult. Otherwise the photo goes to the confirmation
     * screen or, when that screen is off, is stored with its preview and sent at once.
     */
    fun pictureTaken(
        context: Context,
        imageData: ByteArray,
        isAutoCaptured: Boolean,
    ) {
        tracker.trackEventWithAttrs(
            context,
            Constants.PASSPORT_SCAN_CAPTURED,
            Pair("show_doc_confirmation_screen", repository.documentShowConfirmationScreenEnabled.toString()),
            Pair("autocaptured", isAutoCaptured.toString()),
        )

        view.closeCamera(imageData)

        val preview = view.updateCurrentPreview(imageData)
        if (preview == null) {
            Log.e("SDLT_PASSPORT_PRES", "Current preview returned is null - retaking photo")
            setManual(true)
            retakeImage(context, ScanResult(ScanResult.DocumentType.PASSPORT))
        } else {
            if (repository.documentShowConfirmationScreenEnabled) {
                view.showPreview()
            } else {
                view.setGlobalPassportImage()
                scanResponse.setPassportImage(imageData, preview)
                view.stopProcessor()
                view.sendData()
            }
        }
    }

    fun acceptTakenImage(
        context: Context,
        image: ByteArray?,
        preview: ByteArray?,
    ) {
        tracker.trackEvents(context, dalratixKey, Constants.PASSPORT_SCAN_ACCEPTED)
        scanResponse.setPassportImage(image, preview)
        view.sendData()
    }

    /**
     * Stores the MRZ before taking the picture and flags the capture as automatic for the view.
     */
    fun mrzSuccess(
        context: Context,
        mrzData: MrzData,
    ) {
        scanResponse.setMrzData(mrzData)
        tracker.trackEvents(context, dalratixKey, Constants.MRZ_DATA_READ)
        view.isAutoCapture(true)
        view.takePicture()
    }

    private fun applyCaptureSettings() {
        if (!repository.showCropper) view.hideCropper()
        if (!repository.enableFlash) view.hideFlashButton()
        if (repository.disableHelpView) view.disableHelpView() else view.handleHelp()

        // Manual mode sets the timer to 0; otherwise manualTimeout is converted from seconds to
        // milliseconds, so 10 gives 10000.
        if (manualCapture) {
            repository.updateManualPassportCaptureTimer(0L)
        } else {
            repository.updateManualPassportCaptureTimer(repository.manualTimeout * 1000L)
        }
    }

    fun setManual(manual: Boolean) {
        manualCapture = manual
    }

    fun isManual(): Boolean = manualCapture
}
