/*
 * Runs on the UI thread after a first failed crop to put the scanner back into capture mode. It
 * clears the processing state, reopens the camera, resets edge detection and the scanner, restarts
 * the countdown scan, and shows the no-rectangle bubble.
 */
package com.dalratix.idplus.scanner.license

import com.dalratix.idplus.SDKAppDataPublic
import com.dalratix.idplus.model.edge.CropData
import com.dalratix.idplus.sdk.release.R
import kotlinx.coroutines.CoroutineScope

class ReenableCaptureRunnable(
    private val scope: CoroutineScope,
    private val processor: PictureTakenProcessor,
    cropData: CropData
    ): Runnable {
    override fun run() {
        processor.activity.setProcessing(false)
        processor.activity.binding.cameraView.open()
        processor.activity.resetEdgeDetection()
        processor.activity.resetScanner()
        processor.activity.startCountdownScan()
        // The bubble is skipped only when only_manual_capture is exactly true; a missing config
        // still shows it.
        if (SDKAppDataPublic.config?.config?.document?.only_manual_capture != true) {
            processor.activity.binding.alertBubble.update(
                processor.activity.getString(
                    R.string.bubble_no_rectangle
                )
            )
        }
    }
}
