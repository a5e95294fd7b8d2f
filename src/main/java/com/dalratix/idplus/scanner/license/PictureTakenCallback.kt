/*
 * Handles a finished camera capture for the license scanner: it resets the activity's image-info
 * list, closes the camera and records the raw resolution. With the object detector enabled in
 * config and available, it passes the rotated, re-encoded bitmap to detectDocumentManually.
 * Otherwise it crops the area under the cropper view and runs CropAndDetectBlock on an IO
 * coroutine. Unless a confirmation screen is configured, it then logs success, stops the detectors
 * and reopens the camera two seconds later.
 */
package com.dalratix.idplus.scanner.license

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.dalratix.idplus.SDKAppDataPublic
import com.dalratix.idplus.model.edge.ImageInfo
import com.dalratix.idplus.model.edge.ImageRes
import com.dalratix.idplus.scanner.base.BaseScannerActivity
import com.dalratix.idplus.util.Constants
import com.dalratix.idplus.util.Dlog
import com.dalratix.idplus.util.ImageUtil
import com.dalratix.idplus.util.setIsVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PictureTakenCallback(val activity: LicenseScannerActivity) : CameraListener() {

    override fun onPictureTaken(result: PictureResult) {
        activity.clearEventImageInfoList()
        activity.binding.cameraView.close()
        setIsVisible(activity.binding.toolbar.topbannerNobarcode, false)

        activity.rawImageBytes = result.data
        val rawSize = result.size
        Dlog.d("SDLT_LICENSE", "IMAGE INFO rawImage width:" + rawSize.width + " height:" + rawSize.height)

        // The raw capture size joins the list that the success events below send as
        // eventImageInfoList.
        activity.addEventImageInfo(
            ImageInfo(
                Constants.RAW_RESOLUTION,
                ImageRes(width = rawSize.width, height = rawSize.height)
            )
        )

        var bitmap: Bitmap?
        var rotation: Float? = 0f

        val rawImage = result.data

        val objectDetectorEnabled =
            SDKAppDataPublic.config?.config?.document?.object_detector_enabled
        // A null config or flag counts as disabled, as does a missing detector, so all of these
        // cases take the crop path.
        if (objectDetectorEnabled == true && activity.documentDetector != null) {
            bitmap = ImageUtil.toBitmap(rawImage)

            if (bitmap != null) {
                // Because rotation starts at 0f, it ends up equal to the picture's rotation, for
                // example 90f when ImageUtil reports 90f, or 0f when it reports null.
                rotation = rotation?.plus(ImageUtil.getPictureRotation(rawImage) ?: 0f)

                bitmap = ImageUtil.rotate(bitmap, rotation ?: 0f)
                if (bitmap != null) {
                    ImageUtil.bitmapToByteArray(bitmap)?.let { activity.detectDocumentManually(it) }
                }
            }
        } else {
            // The crop bounds come from fakeCropperInternal when
            // BaseScannerActivity.opencvSupported is set, and otherwise from the cropper view.
            val lyt: View =
                if (BaseScannerActivity.opencvSupported) activity.binding.fakeCropperInternal
                else activity.binding.cropper

            bitmap = ImageUtil.cropJPEGImageAutoRotate(
                src = rawImage,
                cropper = lyt,
                isDetection = true,
                correctOrientation = true,
                rotation = ImageUtil.getPictureRotation(rawImage),
                shouldDownsample = false
            )

            if (bitmap != null) {
                activity.binding.alertBubble.hide()
                activity.captured = true

                // The scope's Job is activity.job, so cancelling that job cancels this work. The
                // launch context replaces the Main dispatcher with IO, and the block receives this
                // callback.
                CoroutineScope(Dispatchers.Main + activity.job).launch(
                    context = Dispatchers.IO,
                    block = CropAndDetectBlock(bitmap, rawImage, this)
                )
            } else {
                Log.e("SDLT_LICENSE", "Error occurred - no image received after first crop")
            }
        }

        // Without a confirmation screen, report the success and stop the detectors right away
        if (SDKAppDataPublic.config?.config?.document?.document_show_confirmation_screen != true) {
            // A null config also lands here because the check is != true. isFrontScan picks which
            // success event and scan type are sent.
            if (activity.isFrontScan) {
                activity.mixpanelTrackAPI.trackEvents(
                    activity.applicationContext,
                    Constants.LICENSE_FRONTSCAN_SUCCESS
                )
                activity.mixpanelTrackAPI.trackEventWithImageInfo(
                    context = activity.applicationContext,
                    key = Constants.IMAGE_INFO,
                    scanType = Constants.LIC_FRONT,
                    status = Constants.STATUS_SUCCESS,
                    eventImageInfoList = activity.eventImageInfoList,
                    isAutoCapture = activity.isAutoCapture
                )
            } else {
                activity.mixpanelTrackAPI.trackEvents(
                    activity.applicationContext,
                    Constants.LICENSE_BACKSCAN_SUCCESS
                )
                activity.mixpanelTrackAPI.trackEventWithImageInfo(
                    context = activity.applicationContext,
                    key = Constants.IMAGE_INFO,
                    scanType = Constants.LIC_BACK,
                    status = Constants.STATUS_SUCCESS,
                    eventImageInfoList = activity.eventImageInfoList,
                    isAutoCapture = activity.isAutoCapture
                )
            }

            // The nullable barcodeDetectorProcessor and detectionProcessor are skipped when
            // absent.
            activity.faceDetectorProcessor.stop()
            activity.textDetectorProcessor.stop()
            if (activity.barcodeDetectorProcessor != null) {
                activity.barcodeDetectorProcessor?.stop()
            }
            activity.detectionProcessor?.stop()

            val liscenseScannerActivity: LicenseScannerActivity = activity

            // Runs on the main looper 2000 ms later and reopens the camera that was closed at the
            // top of this method.
            Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                override fun run() {
                    liscenseScannerActivity.initCamera()
                }
            }, 2000L)
        }

        // Set on every path, even when the crop returned null or the bitmap could not be decoded.
        activity.isProcessing = true
    }
}
