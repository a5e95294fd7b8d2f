/*
 * Turns one captured license photo into the activity's lastBitmap and decides whether the
 * confirmation preview opens. When BaseScannerActivity.opencvSupported is false the given cropped
 * bitmap is used as is; otherwise a high-resolution crop is fetched and then either accepted,
 * rejected for low light during auto-capture, or on failure retried once before falling back to
 * cropping the raw JPEG bytes. All results go through the activity: sizes via addEventImageInfo,
 * and UI work via runnables posted to the main thread. The activity's retryPending flag carries
 * state across calls, so a first failed crop re-arms capture and the next failure falls back.
 */
package com.dalratix.idplus.scanner.license

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import com.dalratix.idplus.SDKAppDataPublic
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

private const val TAG = "SDLT_LICENSE"

/**
 * In the supported path croppedBitmap is recycled after fetchHighResCrop, so a second process()
 * call on the same instance would read a recycled bitmap.
 */
class PictureTakenProcessor(
    private val scope: CoroutineScope,
    private val croppedBitmap: Bitmap,
    private val imageData: ByteArray,
    val activity: LicenseScannerActivity
)  {
    /**
     * No UI is touched directly here; preview and re-enable steps are handed to the main thread
     * through Handler posts or runOnUiThread.
     */
    suspend fun process() {
        if (!BaseScannerActivity.opencvSupported) {
            Log.i(TAG, "on picture taken ocv not supported")
            activity.addEventImageInfo(
                ImageInfo(
                    Constants.OCV_NOT_SUPPORT_RES,
                    ImageRes(croppedBitmap.width, croppedBitmap.height)))
            Dlog.d(
                TAG, "IMAGE INFO opencvNotSupported croppedSquare width:${croppedBitmap.width}" +
                        " height:${croppedBitmap.height}"
            )
            if (activity.isFrontSide) {
                activity.mixpanelTrackAPI.trackEvents(
                    activity,
                    Constants.LICENSE_FRONT_SCAN_CAPTURED
                )
            } else {
                activity.mixpanelTrackAPI.trackEvents(
                    activity,
                    Constants.LICENSE_BACK_SCAN_CAPTURED
                )
            }
            // In this path the input bitmap itself becomes lastBitmap and is not recycled.
            activity.lastBitmap = croppedBitmap
            // The preview opens only when the flag is exactly true; a null at any level of the
            // config skips it, leaving lastBitmap set but nothing shown.
            if (SDKAppDataPublic.config?.config?.document?.document_show_confirmation_screen == true) {
                // showPreview touches the UI, so it is posted to the main looper rather than run
                // on the caller's thread.
                val handler = Handler(Looper.getMainLooper())
                handler.post(ShowPreviewRunnable(this))
            }
        } else {
            Dlog.d(
                TAG,
                "IMAGE INFO opencvSupported croppedRectangle width:${croppedBitmap.width}" +
                        " height:${croppedBitmap.height}"
            )
            activity.addEventImageInfo(
                ImageInfo(
                    Constants.RECT_RESOLUTION, ImageRes(width = croppedBitmap.width, height = croppedBitmap.height)
                )
            )
            // A blurry frame only raises an alert through postValue, which works from a background
            // thread; processing carries on with the same bitmap.
            if (croppedBitmap.isBlurry()) {
                Log.e(TAG, "blur detect posted onPictureTaken")
                activity.alertMessage.postValue("Tap on screen to auto-focus")
            }
            // croppedBitmap must still be live here, since the high-resolution crop is computed
            // from it with four-side edge detection.
            val cropData = ImageUtil.fetchHighResCrop(
                croppedBitmap, activity.binding.fakeCropperInternal,
                DocumentSides.FourSides, false, activity
            )
            // Only cropData is read from here on, so the input bitmap is released at once.
            croppedBitmap.recycle()

            val cropped = cropData.edgeData.croppedImage
            // evaluated without using the results
            cropData.toString()
            activity.isAutoCapture()
            if (cropped != null) {
                //mat crop
                val bitmapContext = cropData.bitmap
                // After this point only cropped is used, so the bitmap held by cropData is
                // released.
                bitmapContext.recycle()
                Dlog.d(
                    TAG, "IMAGE INFO opencvSupported highResolutionCrop math croppedRectangle width:${cropped.c()}" +
                            " height:${cropped.j()}"
                )
                activity.addEventImageInfo(
                    ImageInfo(
                        Constants.OCV_SUPPORT_RES, ImageRes(
                            cropped.c(), cropped.j()
                        )
                    )
                )
                // Rejection needs all three: auto-capture, edges not confirmed on every side
                // (false or null both count), and too dark. A dim manual capture, or a dim
                // auto-capture with all four edges found, is still accepted.
                if (activity.isAutoCapture() && cropData.edgeData.edgeDetectedAllSides != true &&
                    !cropData.brightEnough
                ) {
                    if (BaseScannerActivity.opencvSupported) {
                        Log.e(TAG, "showing low light bubble")
                        activity.updateBubble(
                            activity.getString(R.string.bubble_low_light)
                        )
                    }
                } else {
                    if (activity.isFrontSide) {
                        activity.mixpanelTrackAPI.trackEvents(
                            activity,
                            Constants.LICENSE_FRONT_SCAN_CAPTURED
                        )
                    } else {
                        activity.mixpanelTrackAPI.trackEvents(
                            activity,
                            Constants.LICENSE_BACK_SCAN_CAPTURED
                        )
                    }
                    // lastBitmap is rebuilt from cropped; whatever it held before is not recycled
                    // here.
                    activity.lastBitmap = cropped.produceBitmap()
                    Dlog.d(
                        TAG, "IMAGE INFO opencvSupported highResolutionCrop mathToBitmap width:${activity.lastBitmap?.width}" +
                                " height:${activity.lastBitmap?.height}"
                    )
                    if (SDKAppDataPublic.config?.config?.document?.document_show_confirmation_screen == true) {
                        val handler = Handler(Looper.getMainLooper())
                        handler.post(ShowPreviewWithMatRunnable(this, cropData, cropped))
                    }
                }
            } else {
                Log.e(TAG, "cropped was null")
                try {
                    // First failure with neither flag set starts a retry; once retryPending is
                    // true, or cropFailed is set, the next failure falls back. Trace: crop fails,
                    // retryPending false, so capture re-arms; crop fails again, retryPending true,
                    // so the raw-image crop is used.
                    if (!activity.retryPending && !activity.cropFailed) {
                        //retry next focused image
                        val bitmapContext = cropData.bitmap
                        bitmapContext.recycle()
                        // Any earlier lastBitmap is released before capture is re-armed.
                        activity.lastBitmap?.recycle()
                        // Set before posting so the next process() call takes the fallback branch.
                        activity.retryPending = true
                        activity.runOnUiThread(ReenableCaptureRunnable(scope, this, cropData))
                    } else {
                        //resolve to preview without crop
                        activity.retryPending = false
                        // Falls back to cropping the original JPEG bytes with the visible cropper,
                        // rotated by the rotation read from the same bytes.
                        activity.lastBitmap = ImageUtil.cropJPEGImageAutoRotate(
                            imageData, activity.binding.cropper, true, true,
                            ImageUtil.getPictureRotation(imageData), false
                        )
                        Dlog.d(
                            TAG, "IMAGE INFO opencvSupported noEdgeDetectedCrop croppedSquare width:${activity.lastBitmap?.width}" +
                                    " height:${activity.lastBitmap?.height}"
                        )
                        // If the fallback crop gives null, the event is still recorded, with no
                        // size and CURRENT_PREVIEW_ERROR.
                        activity.lastBitmap?.let {
                            activity.addEventImageInfo(ImageInfo(
                                Constants.EDGE_NOT_DETECTED_RESOLUTION, ImageRes(width = it.width,
                                    height = it.height)))
                        } ?: activity.addEventImageInfo(
                            ImageInfo(Constants.EDGE_NOT_DETECTED_RESOLUTION, null,
                                Constants.CURRENT_PREVIEW_ERROR))
                        if (SDKAppDataPublic.config?.config?.document?.document_show_confirmation_screen == true) {
                            val handler = Handler(Looper.getMainLooper())
                            handler.post(ShowPreviewNoCropRunnable(this, cropData))
                        } else {
                            Log.d(TAG, "Not showing preview as flag is off")
                        }
                    }
                } catch (e: Exception) {
                    // The exception is logged and swallowed, so neither a preview nor a capture
                    // re-enable follows.
                    Log.e(TAG, "Ex occurred with no crop: " + Log.getStackTraceString(e))
                }
            }
        }
    }
}
