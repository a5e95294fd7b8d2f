/*
 * Handles one captured front-license frame by resetting the text and face success flags and
 * reducing or cropping the frame. On success it stores the result in lastBitmap and starts text
 * and face detection on separate IO coroutines. Without OpenCV the frame is always accepted. With
 * OpenCV, acceptance needs enough brightness and edges on all sides; otherwise both detectors are
 * failed directly.
 */
package com.dalratix.idplus.scanner.license

import android.graphics.Bitmap
import android.util.Log
import com.dalratix.idplus.scanner.base.BaseScannerActivity
import com.dalratix.idplus.sdk.release.R
import com.dalratix.idplus.util.ImageUtil
import com.dalratix.idplus.util.isBlurry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun LicenseFrontScannerActivity.processFrontBitmap(bitmap: Bitmap) {

    // Both flags are cleared first so results from earlier frames do not count for this one.
    textFrontSuccessLiveData.postValue(false)
    faceFrontSuccessLiveData.postValue(false)

    // Without OpenCV, the blur, brightness and edge checks are skipped and the reduced frame is
    // accepted unconditionally.
    if (!BaseScannerActivity.opencvSupported) {
        Log.i("SDLT_LICENSE_FRONT", "executeFrontProcessing - ocv not supported")
        lastBitmap = ImageUtil.lowSizeBmp(bitmap, binding.fakeCropperInternal)
        bitmap.recycle()
        rectFrontSuccessLiveData.postValue(true)
        processingInProgress = false
        updateBubble(getString(R.string.license_status_bar_keep_steady))
        // Both coroutines share coroutineJob, so cancelling that job stops pending detection; each
        // scan flag is set before its processor runs.
        CoroutineScope(Dispatchers.Main + coroutineJob).launch(Dispatchers.IO) {
            lastBitmap?.let {
                textScanResult = true
                textDetectorProcessor.process(it)
            }
        }
        CoroutineScope(Dispatchers.Main + coroutineJob).launch(Dispatchers.IO) {
            lastBitmap?.let {
                faceScanResult = true
                faceDetectorProcessor.process(it)
            }
        }
    } else {

        // Blur only posts a warning and does not stop the crop or the detectors.
        if (isBlurry(bitmap)) {
            Log.e("SDLT_LICENSE_FRONT", "blur detect posted front processing")
            licenseWarningsLiveData.postValue(getString(R.string.blur_detected))
        }

        // the third parameter keeps its default value
        val cropResult = ImageUtil.fetchLowResCrop(
            bitmap,
            binding.fakeCropperInternal,
            sharpen = false,
            context = this
        )
        bitmap.recycle()
        showEdgeDetected(cropResult.edgeData.edgeDetectedAllSides)
        processingInProgress = false

        cropResult.edgeData.toString()
        // Both brightEnough and a true edgeDetectedAllSides are required; a null edge flag fails
        // the check just as false does.
        if (cropResult.brightEnough && cropResult.edgeData.edgeDetectedAllSides == true) {
            Log.i("SDLT_LICENSE_FRONT", "4 edges present; posting true on rectFrontSuccessLiveData")
            lastBitmap = cropResult.bitmap
            rectFrontSuccessLiveData.postValue(true)
            processingInProgress = false
            CoroutineScope(Dispatchers.Main + coroutineJob).launch(Dispatchers.IO) {
                lastBitmap?.let {
                    textScanResult = true
                    textDetectorProcessor.process(it)
                }
            }

            CoroutineScope(Dispatchers.Main + coroutineJob).launch(Dispatchers.IO) {
                lastBitmap?.let {
                    faceScanResult = true
                    faceDetectorProcessor.process(it)
                }
            }
        } else {
            Log.e(
                "SDLT_LICENSE_FRONT",
                "front frame processor - edgeDetectedAllSides is false"
            )
            // The rejected crop is recycled here, while lastBitmap keeps its previous value.
            cropResult.bitmap.recycle()

            if(!cropResult.brightEnough){
                Log.e("SDLT_LICENSE_FRONT", "showing low light bubble")
                updateBubble(getString(R.string.bubble_low_light))
            }

            // Calling both failure handlers directly ends this frame without running either
            // detector.
            onFaceScanFailure(Exception())
            onTextScanFailure(Exception())
        }
    }
}
