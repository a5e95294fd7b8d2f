/*
 * Processes a captured, cropped licence-back picture and records each resolution it produces in
 * the image-info list. Without OpenCV it stores the crop unchanged and shows it through
 * OcvNotSupportedPictureRunnable. With OpenCV it warns when the crop is blurry and runs four-sided
 * edge detection. It then picks one outcome on the UI thread: an edge-cropped preview, a fresh
 * crop of the original JPEG for a bright manual capture with no edges found, or rejection.
 */
package com.dalratix.idplus.scanner.license

import android.graphics.Bitmap
import android.util.Log
import com.dalratix.idplus.model.edge.ImageInfo
import com.dalratix.idplus.model.edge.ImageRes
import com.dalratix.idplus.scanner.base.BaseScannerActivity
import com.dalratix.idplus.sdk.release.R
import com.dalratix.idplus.util.Constants
import com.dalratix.idplus.util.Dlog
import com.dalratix.idplus.util.ImageUtil
import com.dalratix.idplus.util.isBlurry
import com.dalratix.idplus.model.edge.DocumentSides
import org.dalratix.core.Mat

internal fun LicenseBackScannerActivity.processPictureEnhancementLambda(croppedBitmap : Bitmap, pictureData : ByteArray) {

    if (!BaseScannerActivity.opencvSupported) {
        Log.i("SDLT_LICENSE_BACK", "open cv not supported - not doing edge detection, neither brightness check")
        addEventImageInfo(ImageInfo(Constants.OCV_NOT_SUPPORT_RES, ImageRes(croppedBitmap.width, croppedBitmap.height)))
        licenseBackBitmap = croppedBitmap
        Dlog.d("SDLT_LICENSE_BACK","IMAGE INFO opencvNotSupported croppedSquare width:${croppedBitmap.width} height:${croppedBitmap.height}")
        runOnUiThread(OcvNotSupportedPictureRunnable(activity = this))
    } else {
        Dlog.d("SDLT_LICENSE_BACK","IMAGE INFO opencvSupported croppedRectangle width:${croppedBitmap.width} height:${croppedBitmap.height}")
        addEventImageInfo(ImageInfo(Constants.RECT_RESOLUTION, ImageRes(croppedBitmap.width, croppedBitmap.height)))

        // The blur check only posts a warning; processing continues either way.
        if (isBlurry(croppedBitmap)) {
            Log.e("SDLT_LICENSE_BACK", "blur detect posted onPictureTaken")
            licenseWarningsLiveData.postValue("Tap on screen to auto-focus")
        }

        val highResCrop = ImageUtil.fetchHighResCrop(croppedBitmap, binding.fakeCropperInternal, DocumentSides.FourSides, shouldLighten = false, context = this)
        // The input bitmap is recycled here, so every later branch works from highResCrop or the
        // raw JPEG bytes.
        croppedBitmap.recycle()
        val croppedImage: Mat? = highResCrop.edgeData.croppedImage
        highResCrop.toString()
        isAutoCapture
        // A non-null Mat means edge detection produced a crop. The crop bitmap is then recycled
        // because the preview is built from the Mat.
        if (croppedImage != null) {
            highResCrop.bitmap.recycle()
            Dlog.d("SDLT_LICENSE_BACK","IMAGE INFO opencvSupported highResolutionCrop math croppedRectangle width:${croppedImage.c()} height:${croppedImage.j()}")
            addEventImageInfo(ImageInfo(Constants.OCV_SUPPORT_RES, ImageRes(croppedImage.c(), croppedImage.j())))
            // Because && binds tighter than ||, this reads as (auto and not all edges) or dark. A
            // bright manual capture with three edges shows the preview. A bright auto capture with
            // missing edges does nothing and shows no bubble.
            if (isAutoCapture && highResCrop.edgeData.edgeDetectedAllSides != true || !highResCrop.brightEnough) {
                if (!highResCrop.brightEnough) {
                    Log.e("SDLT_LICENSE_BACK", "Not showing preview and showing low light bubble")
                    val msg = getString(R.string.bubble_low_light)
                    updateBubble(msg)
                }
            } else {
                licenseBackBitmap = produceBitmap(croppedImage)
                Dlog.d("SDLT_LICENSE_BACK","IMAGE INFO opencvSupported highResolutionCrop mathToBitmap width:${licenseBackBitmap?.width} height:${licenseBackBitmap?.height}")
                runOnUiThread(CroppedImagePictureRunnable(activity = this, highResCrop = highResCrop, highResColorImage = croppedImage))
            }
        } else {
            if (!isAutoCapture && highResCrop.brightEnough) {
                // Re-crops from the original JPEG bytes using the visible cropper and the
                // picture's own rotation, since the cropped bitmap has already been recycled.
                licenseBackBitmap = ImageUtil.cropJPEGImageAutoRotate(pictureData = pictureData, cropper = binding.cropper, isMathOriginRect = true, shouldLighten = true,
                    pictureRotation = ImageUtil.getPictureRotation(pictureData = pictureData), requestSquare = false)
                Dlog.d("SDLT_LICENSE_BACK","IMAGE INFO opencvSupported noEdgeDetectedCrop croppedSquare  width:${licenseBackBitmap?.width} height:${licenseBackBitmap?.height}")
                // If the re-crop gives no bitmap, an error entry is recorded in place of a size.
                licenseBackBitmap?.let { addEventImageInfo(ImageInfo(Constants.EDGE_NOT_DETECTED_RESOLUTION, ImageRes(it.width, it.height))) } ?: kotlin.run { addEventImageInfo(ImageInfo(Constants.EDGE_NOT_DETECTED_RESOLUTION, null, Constants.CURRENT_PREVIEW_ERROR)) }
                runOnUiThread(EdgeNotDetectedPictureRunnable(activity = this, highResCrop = highResCrop))
            } else {
                highResCrop.bitmap.recycle()
                Log.e("SDLT_LICENSE_BACK", "Not bright enough and/or not manual")
                // Only manual captures get the retry bubble, but the rejection runnable runs for
                // auto captures as well.
                if (!isAutoCapture) {
                    updateBubble("Try again")
                }
                runOnUiThread(PictureRejectedRunnable(activity = this, highResCrop = highResCrop))
            }
        }
    }
}
