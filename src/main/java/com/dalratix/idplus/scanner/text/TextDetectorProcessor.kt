/*
 * Runs ML Kit Latin text recognition on frames supplied by VisionProcessorBase and passes each
 * recognised Text or failure to an optional callback. stop clears the callback before closing the
 * recognizer, so results arriving afterwards are dropped silently.
 */
package com.dalratix.idplus.scanner.text

import android.graphics.Bitmap
import android.util.Log

import com.dalratix.idplus.scanner.base.FrameMetadata
import com.dalratix.idplus.scanner.base.VisionProcessorBase
import com.dalratix.idplus.view.GraphicOverlay

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

import java.io.IOException

class TextDetectorProcessor(private val graphicOverlay: GraphicOverlay, callback: TextScannerCallback?) : VisionProcessorBase<Text>() {
    /**
     * Nullable so that stop can detach the listener; both result paths use a safe call.
     */
    private var callback: TextScannerCallback?
    private val detector: TextRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    public interface TextScannerCallback {
        fun onTextScanFailure(exception: Exception)
        fun onTextScanSuccess(result: Text)
    }

    init {
        this.callback = callback
    }

    override fun detectInImage(image: InputImage): Task<Text> {
        return this.detector.process(image)
    }

    /**
     * Only the recognised text is forwarded; the frame metadata and bitmap are ignored.
     */
    override fun onSuccess(results: Text, metadata: FrameMetadata?, bitmap: Bitmap?) {
        callback?.onTextScanSuccess(results)
    }

    override fun onFailure(e: Exception) {
        callback?.onTextScanFailure(e)
    }

    /**
     * Clearing the callback first means it is detached even if closing the recognizer throws.
     */
    public override fun stop() {
        try {
            callback = null
            detector.close()
        } catch (e: IOException) {
            Log.e("SDLT_TEXT_DET_PRO", "Exception thrown while trying to close Object Detector: $e")
        }
    }

    companion object
}
