/*
 * Runs the post-capture steps for the license front and decides which UI runnable to post. Without
 * OpenCV support the cropped bitmap is kept as is. Otherwise it checks for blur and asks ImageUtil
 * for a four-sided high-resolution crop. Then, based on whether a cropped image came back, the
 * auto-capture flag and brightness, it shows that crop, re-crops the original JPEG manually or
 * posts a fallback. Each stage appends an ImageInfo size entry to the activity's list.
 */
package com.dalratix.idplus.scanner.license

import android.graphics.Bitmap
import android.util.Log
import com.dalratix.idplus.model.edge.DocumentSides
import com.dalratix.idplus.model.edge.ImageInfo
import com.dalratix.idplus.model.edge.ImageRes
import com.dalratix.idplus.scanner.base.BaseScannerActivity
import com.dalratix.idplus.sdk.release.R
import com.dalratix.idplus.util.Constants
import com.dalratix.idplus.util.Dlog
import com.dalratix.idplus.util.ImageUtil
import com.dalratix.idplus.util.isBlurry
import com.dalratix.idplus.util.produceBitmap

/**
 * On the OpenCV path croppedSquare is recycled after the high-resolution crop. pictureData is read
 * only in the manual branch where no cropped image came back.
 */
internal fun LicenseFrontScannerActivity.processCroppedPicture(
    croppedSquare: Bitmap,
    pictureData: ByteArray
) {
    if (!BaseScannerActivity.opencvSupported) {
        Log.i("SDLT_LICENSE_FRONT", "on picture taken ocv not supported")
        Dlog.d(
            "SDLT_LICENSE_FRONT",
            "IMAGE INFO opencvNotSupported croppedSquare width:${croppedSquare.width} height:${croppedSquare.height}"
        )
        addEventImageInfo(
            ImageInfo(
                Constants.OCV_NOT_SUPPORT_RES, ImageRes(croppedSquare.width, croppedSquare.height)
            )
        )
        this.croppedBitmap = croppedSquare
        runOnUiThread(OcvNotSupportedRunnable(this))
        return
    }
    Dlog.d(
        "SDLT_LICENSE_FRONT",
        "IMAGE INFO opencvSupported croppedRectangle width:${croppedSquare.width} height:${croppedSquare.height}"
    )
    addEventImageInfo(
        ImageInfo(
            Constants.RECT_RESOLUTION,
            ImageRes(croppedSquare.width, croppedSquare.height)
        )
    )
    // Blur only posts a warning, and processing continues either way.
    if (isBlurry(croppedSquare)) {
        Log.e("SDLT_LICENSE_FRONT", "blur detect posted onPictureTaken")
        licenseWarningsLiveData.postValue("Tap on screen to auto-focus")
    }
    val cropper = binding.fakeCropperInternal
    val highResolutionData = ImageUtil.fetchHighResCrop(
        originalBitmap = croppedSquare,
        cropper = cropper,
        desiredSides = DocumentSides.FourSides,
        shouldLighten = false,
        context = this,
    )
    // The source bitmap is recycled here, so nothing below may use croppedSquare.
    croppedSquare.recycle()
    val croppedRectangle = highResolutionData.edgeData.croppedImage
    highResolutionData.toString()
    isAutoCapture
    if (croppedRectangle != null) {
        // With a cropped image present, the full returned bitmap is no longer needed, and the crop
        // is later turned into a bitmap by produceBitmap.
        highResolutionData.bitmap.recycle()
        Dlog.d(
            "SDLT_LICENSE_FRONT",
            "IMAGE INFO opencvSupported highResolutionCrop math croppedRectangle width:${croppedRectangle.c()} height:${croppedRectangle.j()}"
        )
        addEventImageInfo(ImageInfo(Constants.OCV_SUPPORT_RES, ImageRes(croppedRectangle.c(), croppedRectangle.j())))
        // Rejected when auto-capture did not get edges on all sides (a null flag counts as not
        // detected) or when the image is too dark. For example, auto-capture on, flag null and
        // bright enough means nothing is shown and no bubble is set. Only darkness updates the
        // bubble.
        if ((isAutoCapture && highResolutionData.edgeData.edgeDetectedAllSides != true) || !highResolutionData.brightEnough) {
            if (!highResolutionData.brightEnough) {
                Log.e("SDLT_LICENSE_FRONT", "Not showing preview and showing low light bubble")
                updateBubble(getString(R.string.bubble_low_light))
            }

        } else {
            this.croppedBitmap = produceBitmap(croppedRectangle)
            Dlog.d(
                "SDLT_LICENSE_FRONT",
                "IMAGE INFO opencvSupported highResolutionCrop mathToBitmap width:${croppedBitmap?.width} height:${croppedBitmap?.height}"
            )
            runOnUiThread(
                CropResultRunnable(
                    this,
                    highResolutionData,
                    croppedRectangle
                )
            )
        }
    } else if (!isAutoCapture && highResolutionData.brightEnough) {
        // Reached only with no cropped image, manual capture and enough light. The original JPEG
        // is cropped again through binding.cropper, with rotation read from its bytes, lightening
        // on and no square forced.
        val fakeCropper = binding.cropper
        val crop = ImageUtil.cropJPEGImageAutoRotate(
            pictureData = pictureData,
            cropper = fakeCropper,
            isMathOriginRect = true,
            shouldLighten = true,
            pictureRotation = ImageUtil.getPictureRotation(pictureData),
            requestSquare = false,
        )
        croppedBitmap = crop
        Dlog.d(
            "SDLT_LICENSE_FRONT",
            "IMAGE INFO opencvSupported noEdgeDetectedCrop croppedSquare width:${croppedBitmap?.width} height:${croppedBitmap?.height}"
        )
        // A non-null crop records its size. A null crop instead records an entry with no size and
        // the preview error code.
        if(croppedBitmap?.let { addEventImageInfo(ImageInfo(Constants.EDGE_NOT_DETECTED_RESOLUTION, ImageRes(it.width, it.height))).let { true } } != true)
        {
            addEventImageInfo(
                ImageInfo(
                    Constants.EDGE_NOT_DETECTED_RESOLUTION,
                    null,
                    Constants.CURRENT_PREVIEW_ERROR
                )
            )
        }
        runOnUiThread(NoEdgeRunnable(this, highResolutionData))
    } else {
        // Covers a missing cropped image under auto-capture, or too little light in either mode.
        // The bubble changes only in manual mode.
        highResolutionData.bitmap.recycle()
        if (!isAutoCapture) {
            updateBubble("Try again")
        }
        Log.e("SDLT_LICENSE_FRONT", "Not bright enough and/or not manual - calling camera open etc - falling back to manual")
        runOnUiThread(FallbackRunnable(this, highResolutionData))
    }
}
