package com.dalratix.idplus.scanner.face

import android.content.res.Resources
import android.graphics.Bitmap
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.dalratix.idplus.scanner.base.FrameMetadata
import com.dalratix.idplus.scanner.base.VisionProcessorBase
import com.dalratix.idplus.view.GraphicOverlay
import java.io.IOException

/**
 * Looks for a face on the licence's front (its portrait) with the given detector options and
 * reports the faces found, or that there were none, to the callback. stop closes the detector and
 * silences the callback.
 */
class FaceDetectorProcessor(
    private val graphicOverlay: GraphicOverlay,
    private var callback: FaceScannerCallback?,
    private val resources: Resources,
    options: FaceDetectorOptions
) : VisionProcessorBase<List<Face>>() {

    private val detector: FaceDetector = FaceDetection.getClient(options)

    interface FaceScannerCallback {
        fun onFaceScanSuccess(faces: List<Face>)
        fun onFaceScanEmpty()
        fun onFaceScanFailure(e: Exception)
    }

    override fun detectInImage(image: InputImage): Task<List<Face>> = detector.process(image)

    override fun onSuccess(results: List<Face>, frameMetadata: FrameMetadata?, originalCameraImage: Bitmap?) {
        if (results.isEmpty()) callback?.onFaceScanEmpty() else callback?.onFaceScanSuccess(results)
    }

    override fun onFailure(e: Exception) {
        callback?.onFaceScanFailure(e)
    }

    override fun stop() {
        try {
            callback = null
            detector.close()
        } catch (e: IOException) {
            Log.e("SDLT_FACE_DET_PRO", "Exception thrown while trying to close Face Detector: $e")
        }
    }
}
