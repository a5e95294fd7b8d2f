/*
 * Turns one back-side camera frame into a preview bitmap and, while a barcode is still needed,
 * passes a crop to the barcode processor. With OpenCV, the crop also drives the edge indicator,
 * the rectangle LiveData and the bubble text. The input bitmap is recycled on every path, so
 * callers must not reuse it.
 */
package com.dalratix.idplus.scanner.license

import android.graphics.Bitmap
import android.util.Log
import com.dalratix.idplus.scanner.base.BaseScannerActivity
import com.dalratix.idplus.util.ImageUtil
import com.dalratix.idplus.util.sharpenImage
import com.dalratix.idplus.sdk.release.R

private const val TAG = "SDLT_LICENSE"

// Crops the back-side frame and hands it to the barcode detector when a barcode check is required.
internal fun LicenseScannerActivity.processBackBitmap(bitmap: Bitmap) {
    if (!BaseScannerActivity.opencvSupported) {
        Log.i(TAG, "executeBackProcessing - ocv not supported | selectedNoBarcode: $selectedNoBarcode | isBarcodeCheck(): ${presenter.isBarcodeCheck()}")
        // Decoding runs only when the user has not skipped the barcode and the presenter requires
        // a barcode check.
        if (!selectedNoBarcode && presenter.isBarcodeCheck()) {
            val value = barcodeBackSuccessLiveData.value
            // Throws if the LiveData was never given a value.
            val b = value!!
            if (!b) {
                val cropper = binding.fakeCropperInternal
                backPreviewBitmap = ImageUtil.lowSizeBmp(bitmap, cropper)
                bitmap.recycle()
                val barcodeDetectorProc = barcodeDetector
                // The detector field only gates the call; the frame itself goes to
                // barcodeDetectorProcessor.
                if (barcodeDetectorProc != null) {
                    val processed = backPreviewBitmap
                    barcodeDetectorProcessor.process(processed!!)
                }
            } else {
                bitmap.recycle()
                Log.e(TAG, "barcodeBackSuccessLiveData value is false")
            }
        } else {
            // Clearing the flag lets the next back frame be processed; the decoding branches leave
            // it set.
            backFrameInProgress = false
            val cropper = binding.fakeCropperInternal
            backPreviewBitmap = ImageUtil.lowSizeBmp(bitmap, cropper)
            bitmap.recycle()
        }
    } else {
        val cropper = binding.fakeCropperInternal
        val cropResponse = ImageUtil.fetchLowResCrop(bitmap, cropper, sharpen = false, context = this)
        bitmap.recycle()
        showEdgeDetected(cropResponse.edgeData.edgeDetectedAllSides)
        cropResponse.toString()
        presenter.isBarcodeCheck()
        // Posted only once, while the flag is still false; a null edge result fails the == true
        // test.
        if (cropResponse.edgeData.edgeDetectedAllSides == true && !licenseBackRectangleDetectedLiveData.value!! && cropResponse.brightEnough) {
            licenseBackRectangleDetectedLiveData.postValue(true)
        } else if (!cropResponse.brightEnough) {
            Log.e(TAG, "rect detected not set true and showing low light bubble")
            val message = getString(R.string.bubble_low_light)
            updateBubble(message)
        }
        val b2 = cropResponse.brightEnough
        // Example: a dim frame with four edges skips decoding and becomes the preview in the else
        // branch.
        if (b2 && cropResponse.edgeData.edgeDetectedAllSides == true && !selectedNoBarcode && presenter.isBarcodeCheck()) {
            val message = getString(R.string.license_status_bar_keep_steady)
            updateBubble(message)
            val value = barcodeBackSuccessLiveData.value
            val b = value!!
            if (!b) {
                // The preview keeps the unsharpened crop while a sharpened copy goes to the
                // detector.
                backPreviewBitmap = cropResponse.bitmap
                val bitmap2 = sharpenImage(this, cropResponse.bitmap)
                val barcodeDetectorProc = barcodeDetector
                if (barcodeDetectorProc != null) {
                    val processed = bitmap2
                    barcodeDetectorProcessor.process(processed)
                }
            } else {
                cropResponse.bitmap.recycle()
                Log.e(TAG, "barcodeBackSuccessLiveData value is true")
            }
        } else {
            backFrameInProgress = false
            backPreviewBitmap = cropResponse.bitmap
        }
    }
}
