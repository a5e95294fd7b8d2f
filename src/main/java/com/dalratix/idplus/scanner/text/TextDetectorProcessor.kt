package com.dalratix.idplus.scanner.text

import android.graphics.Bitmap
import android.util.Log

import com.dalratix.idplus.scanner.base.FrameMetadata
import com.dalratix.idplus.scanner.base.VisionProcessorBase
import com.dalratix.idplus.view.GraphicOverlay

import app.textrecognition.a_2
import app.textrecognition.b_2
import app.textrecognition.c_2
import sd.j_2

import java.io.IOException

/**
 * Runs text recognition per frame and forwards results or errors to the callback.
 */
class TextDetectorProcessor(private val graphicOverlay: GraphicOverlay, callback: TextScannerCallback?) : VisionProcessorBase<a_2>() {
    private var callback: TextScannerCallback?
    private val detector: c_2 = b_2.a()

    public interface TextScannerCallback {
        fun onTextScanFailure(exception: Exception)
        fun onTextScanSuccess(result: a_2)
    }

    init {
        this.callback = callback
    }

    override fun detectInImage(image: ej.a_2): j_2<a_2> {
        return this.detector.a(image)
    }

    override fun onSuccess(results: a_2, metadata: FrameMetadata?, bitmap: Bitmap?) {
        // Once stop has cleared the callback, late results are dropped.
        callback?.onTextScanSuccess(results)
    }

    override fun onFailure(e: Exception) {
        callback?.onTextScanFailure(e)
    }

    public override fun stop() {
        try {
            // This is cleared before close, so no callbacks follow stop even if close throws.
            callback = null
            detector.close()
        } catch (e: IOException) {
            // Only IOException is caught; other exceptions propagate.
            Log.e("SDLT_TEXT_DET_PRO", "Exception thrown while trying to close Object Detector: $e")
        }
    }

    companion object
}
