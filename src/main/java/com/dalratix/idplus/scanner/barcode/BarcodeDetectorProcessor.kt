package com.dalratix.idplus.scanner.barcode

import android.graphics.Bitmap
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.dalratix.idplus.scanner.base.FrameMetadata
import com.dalratix.idplus.scanner.base.VisionProcessorBase
import com.dalratix.idplus.view.GraphicOverlay
import java.io.IOException

class BarcodeDetectorProcessor(
    private val graphicOverlay: GraphicOverlay,
    private var callback: BarcodeScannerCallback?
) : VisionProcessorBase<List<Barcode>>() {
    private val barcodeOptions : BarcodeScannerOptions
    private val detector : BarcodeScanner

    init {
        // With formats empty, the loop adds nothing and the flags stay at the base 2048.
        var formats = intArrayOf()
        // Base barcode format flag, combined with any additional format flags
        var additionalFlags = 2048
        // OR-ing flags lets each listed format be added without clearing the base flag.
        for (arrayFormat in formats) {
            additionalFlags = additionalFlags or arrayFormat
        }
        barcodeOptions = BarcodeScannerOptions.Builder().setBarcodeFormats(additionalFlags).build()
        detector = BarcodeScanning.getClient(barcodeOptions)
    }

    /**
     * Runs barcode detection on the given image.
     *
     * @param image the InputImage to process
     * @return a Task that will resolve to a list of detected barcodes
     */
    override fun detectInImage(image: InputImage): Task<List<Barcode>> {
        return detector.process(image)
    }

    /**
     * Handles the error case when the detection process fails.
     *
     * @param e the Exception that occurred during the detection process
     */
    override fun onFailure(e: Exception) {
        callback?.onBarcodeScanFailure(e)
    }

    /**
     * Stops the barcode scanning processor and cleans up resources.
     */
    override fun stop() {
        // The callback is cleared first, so results or failures delivered after stop reach no
        // listener.
        try {
            callback = null
            detector.close()
        } catch (e: IOException) {
            // Only IOException is caught and logged; any other exception from close propagates to
            // the caller.
            Log.e(TAG, "Exception thrown while trying to close Barcode Detector: $e")
        }
    }

    /**
     * Handles barcode scan results and triggers callbacks based on the presence of
     * barcodes in the results.
     *
     * @param results A list of detected barcodes.
     * @param metadata Metadata about the frame being processed.
     * @param bitmap Optional Bitmap representing the scanned frame (if available).
     */
    override fun onSuccess(results: List<Barcode>, metadata: FrameMetadata?, bitmap: Bitmap?) {
        // A non-empty result requires a bitmap. A null bitmap throws NullPointerException here,
        // but only while a callback is set.
        if (results.isNotEmpty()) {
            callback?.let {
                it.onBarcodeScanSuccess(results, bitmap ?: throw NullPointerException())
            }
        } else {
            // An empty result goes to onBarcodeScanFailed when a bitmap exists, and to
            // onBarcodeScanEmpty otherwise. Both calls are skipped once the callback is null.
            bitmap?.let { callback?.onBarcodeScanFailed(it) } ?: callback?.onBarcodeScanEmpty()
        }
    }

    /**
     * Interface to handle barcode scan callbacks.
     */
    interface BarcodeScannerCallback {
        /**
         * Invoked when a barcode scan fails.
         *
         * @param exception The exception that occurred during the scan.
         */
        fun onBarcodeScanFailure(exception: Exception)

        /**
         * Invoked when a barcode is successfully scanned.
         *
         * @param barcodes List of scanned barcodes.
         * @param bitmap Bitmap of the scanned frame.
         */
        fun onBarcodeScanSuccess(barcodes: List<Barcode>, bitmap: Bitmap)

        /** Invoked when no barcode is found and no bitmap is available. */
        fun onBarcodeScanEmpty()

        /** Invoked when no barcode is found in the given bitmap. */
        fun onBarcodeScanFailed(bitmap: Bitmap)
    }

    companion object {
        private const val TAG = "BarcodeDetectorProcessor"
    }
}
