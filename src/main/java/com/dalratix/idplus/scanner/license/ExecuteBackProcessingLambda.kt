/*
 * Analyses one camera preview frame of a licence back. It first posts false to the rectangle and
 * barcode flags. Without OpenCV it marks the rectangle as found and, when a barcode is wanted,
 * sends a downscaled frame to the barcode detector. With OpenCV it crops the frame, shows edge
 * status, updates the guidance bubble from the edge and brightness results, and sends a sharpened
 * crop to the detector. The input bitmap is recycled once it has been downscaled or cropped, so
 * callers must not reuse it.
 */
package com.dalratix.idplus.scanner.license

import android.graphics.Bitmap
import android.util.Log
import com.dalratix.idplus.scanner.base.BaseScannerActivity
import com.dalratix.idplus.sdk.release.R
import com.dalratix.idplus.util.ImageUtil
import com.dalratix.idplus.util.sharpenImage
import java.util.Objects

internal fun LicenseBackScannerActivity.executeBackProcessingLambda(bitmap: Bitmap) {
    // postValue updates LiveData on the main thread later, so the value reads below can still
    // return the value from before these posts.
    licenseBackRectangleDetectedLiveData.postValue(false)
    barcodeBackSuccessLiveData.postValue(false)
    if (!BaseScannerActivity.opencvSupported) {
        Log.i(
            "SDLT_LICENSE_BACK",
            "executeBackProcessing - ocv not supported | selectedNoBarcode: ${presenter.selectedNoBarcode} | isBarcodeCheck(): ${presenter.isBarcodeCheck()}"
        )
        licenseBackRectangleDetectedLiveData.postValue(true)
        if (!presenter.selectedNoBarcode && presenter.isBarcodeCheck()) {
            if (!barcodeBackSuccessLiveData.value!!) {
                backImageBitmap = ImageUtil.lowSizeBmp(bitmap, binding.fakeCropperInternal)
                bitmap.recycle()
                barcodeDetectorProcessor.process(backImageBitmap!!)
            }
        } else {
            Log.e("SDLT_LICENSE_BACK", "Not doing anything")
        }
    } else {
        val highResCrop = ImageUtil.fetchLowResCrop(bitmap, binding.fakeCropperInternal, sharpen = false, context = this)
        bitmap.recycle()

        showEdgeDetected(highResCrop.edgeData.edgeDetectedAllSides)

        Objects.toString(highResCrop.edgeData)
        // The keep-steady bubble shows only on the frame where a bright crop with all four edges
        // first turns the flag true. A dark frame shows the low-light bubble instead, and a bright
        // frame with missing edges changes neither.
        if (highResCrop.brightEnough && highResCrop.edgeData.edgeDetectedAllSides == true && !licenseBackRectangleDetectedLiveData.value!!) {
            licenseBackRectangleDetectedLiveData.postValue(true)
            val msg = getString(R.string.license_status_bar_keep_steady)
            updateBubble(msg)
        } else if (!highResCrop.brightEnough) {
            Log.e("SDLT_LICENSE_BACK", "rect detected not set true and showing low light bubble")
            val msg = getString(R.string.bubble_low_light)
            updateBubble(msg)
        }

        // Barcode decoding is skipped when the user chose no barcode, barcode checking is off, or
        // a barcode was already read.
        if (presenter.selectedNoBarcode || !presenter.isBarcodeCheck() || barcodeBackSuccessLiveData.value!!) {
            //Do nothing
        } else {
            // The unsharpened crop is kept as the back image, and only a sharpened copy goes to
            // the detector.
            backImageBitmap = highResCrop.bitmap
            barcodeDetectorProcessor.process(sharpenImage(context = this, highResCrop.bitmap))
        }
    }
}
