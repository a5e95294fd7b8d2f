package com.dalratix.idplus.scanner.face

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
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
 * The selfie's face detector: classifies the eyes (open/closed) of the face in each frame so the
 * selfie screen can wait for a blink. countFaces counts the faces on a finished picture.
 */
class FaceContourDetectorProcessor(
    private val graphicOverlay: GraphicOverlay,
    private var faceScannerCallback: FaceScannerCallback?,
    private val resources: Resources
) : VisionProcessorBase<List<Face>>() {

    private val detector: FaceDetector = FaceDetection.getClient(selfieOptions())

    interface FaceScannerCallback {
        fun onFaceScanSuccess(results: List<Face>)
        fun onFaceScanEmpty()
        fun onFaceScanFailure(e: Exception)
    }

    override fun detectInImage(image: InputImage): Task<List<Face>> = detector.process(image)

    override fun onSuccess(results: List<Face>, frameMetadata: FrameMetadata?, originalCameraImage: Bitmap?) {
        if (results.isEmpty()) faceScannerCallback?.onFaceScanEmpty()
        else faceScannerCallback?.onFaceScanSuccess(results)
    }

    override fun onFailure(e: Exception) {
        faceScannerCallback?.onFaceScanFailure(e)
    }

    override fun stop() {
        try {
            faceScannerCallback = null
            detector.close()
        } catch (e: IOException) {
            Log.e("SDLT_FACE_CONTOUR", "Exception thrown while trying to close Face Detector: $e")
        }
    }

    companion object {
        private fun selfieOptions(): FaceDetectorOptions = FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .build()

        /**
         * Counts the faces on an encoded picture (JPEG/PNG bytes). The count goes to onSuccess on
         * the main thread, a detection error to onFailure. Returns false when the bytes don't
         * decode, in which case neither is called.
         */
        fun countFaces(
            bitmapBytes: ByteArray,
            onSuccess: (Int) -> Unit,
            onFailure: (Exception) -> Unit
        ): Boolean {
            val bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.size) ?: return false
            val detector = FaceDetection.getClient(
                FaceDetectorOptions.Builder().setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE).build()
            )
            detector.process(InputImage.fromBitmap(bitmap, 0))
                .addOnSuccessListener { faces -> onSuccess(faces.size) }
                .addOnFailureListener { e -> onFailure(e) }
                .addOnCompleteListener { detector.close() }
            return true
        }
    }
}
