/*
 * Prepares one front-side frame for text and face detection, which run in two IO coroutines tied
 * to the activity's job. Each call resets the rectangle, text and face LiveData to false. It then
 * either posts rectangle success and starts both detectors, or reports failure to both handlers.
 * The input bitmap is recycled on every path.
 */
package com.dalratix.idplus.scanner.license

import android.graphics.Bitmap
import android.util.Log
import com.dalratix.idplus.scanner.base.BaseScannerActivity
import com.dalratix.idplus.util.ImageUtil
import com.dalratix.idplus.util.isBlurry
import com.dalratix.idplus.sdk.release.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG = "SDLT_LICENSE"

// Crops the front-side frame and runs text and face detection on it in the background.
internal fun LicenseScannerActivity.processFrontBitmap(bitmap: Bitmap) {
    // Clears any success left from an earlier frame before this one is judged.
    rectFrontSuccessLiveData.postValue(false)
    textFrontSuccessLiveData.postValue(false)
    faceFrontSuccessLiveData.postValue(false)
    if (!BaseScannerActivity.opencvSupported) {
        Log.i(TAG, "executeFrontProcessing - ocv not supported")
        val cropper = binding.fakeCropperInternal
        frontLicenseBitmap = ImageUtil.lowSizeBmp(bitmap, cropper)
        bitmap.recycle()
        // Cleared as soon as the crop exists, before either detector finishes.
        isProcessingFront = false
        rectFrontSuccessLiveData.postValue(true)
        val bubbleText = getString(R.string.license_status_bar_keep_steady)
        updateBubble(bubbleText)
        val coroutine1 = CoroutineScope(Dispatchers.Main + job)
        // Cancelling job cancels this too; frontLicenseBitmap is read when the coroutine runs, and
        // a null value ends it.
        coroutine1.launch(Dispatchers.IO) {
            val frontBitmap = frontLicenseBitmap ?: return@launch
            textDetectionStarted = true
            textDetectorProcessor.process(frontBitmap)
        }
        // Second coroutine (face detection)
        CoroutineScope(Dispatchers.Main + job).launch(Dispatchers.IO) {
            val dp = frontLicenseBitmap ?: return@launch
            faceDetectionStarted = true
            faceDetectorProcessor.process(dp)
        }
    } else {
        // A blurry frame only posts a warning; the same frame is still cropped and judged.
        if (isBlurry(bitmap)) {
            Log.e(TAG, "blur detect posted front processing")
            blurDetectedLiveData.postValue(getString(R.string.blur_detected))
        }
        val cropResponse = ImageUtil.fetchLowResCrop(bitmap, binding.fakeCropperInternal, sharpen = false, context = this)
        bitmap.recycle()
        isProcessingFront = false
        showEdgeDetected(cropResponse.edgeData.edgeDetectedAllSides)
        val opencvSupported = BaseScannerActivity.opencvSupported
        cropResponse.edgeData.toString()
        // Success needs enough light and a true edge result on all four sides; a null edge result
        // falls through to failure.
        if (cropResponse.brightEnough) {
            val allSides = cropResponse.edgeData.edgeDetectedAllSides
            if (allSides == true) {
                Log.i(TAG, "4 edges present; posting true on rectFrontSuccessLiveData")
                frontLicenseBitmap = cropResponse.bitmap
                rectFrontSuccessLiveData.postValue(true)
                CoroutineScope(Dispatchers.Main + job).launch(Dispatchers.IO) {
                    val frontBitmap = frontLicenseBitmap ?: return@launch
                    textDetectionStarted = true
                    textDetectorProcessor.process(frontBitmap)
                }
                CoroutineScope(Dispatchers.Main + job).launch(Dispatchers.IO) {
                    val dp2 = frontLicenseBitmap ?: return@launch
                    faceDetectionStarted = true
                    faceDetectorProcessor.process(dp2)
                }
                // Returning keeps the crop alive for the detectors; the failure path below
                // recycles it.
                return
            }
        }
        Log.e(TAG, "front frame processor - edgeDetectedAllSides is false")
        cropResponse.bitmap.recycle()
        // A bright frame missing edges fails without a bubble; only a dark one gets the low-light
        // message.
        if (!cropResponse.brightEnough) {
            Log.e(TAG, "showing low light bubble")
            val lowLight = getString(R.string.bubble_low_light)
            updateBubble(lowLight)
        }
        onFaceScanFailure(Exception())
        onTextScanFailure(Exception())
    }
}
