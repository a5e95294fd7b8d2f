/*
 * Turns captured image bytes into a bitmap and runs the scanner activity's documentDetector over
 * it as one Frame. The detection stored under key 0 goes to saveDocumentImage on the UI thread. An
 * empty or null result, including the case of a null detector, leads to a toast instead.
 */
package com.dalratix.idplus.scanner.license

import android.graphics.BitmapFactory
import android.widget.Toast
import com.google.android.gms.vision.Frame

internal class DetectDocumentTask(
    private val activity: LicenseScannerActivity,
    private val bytes: ByteArray?
) : Runnable {

    override fun run() {
        if (bytes != null) {
            val bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            // A null bitmap means the bytes were not a decodable image, and the task then ends
            // without any feedback.
            if (bmp != null) {
                val documents =
                    if (activity.documentDetector != null) activity.documentDetector?.detect(
                        Frame.Builder().setBitmap(bmp).build()
                    ) else null

                if (documents != null && documents.size() > 0) {
                    val detectedDocument = documents[0]
                    activity.runOnUiThread {
                        activity.saveDocumentImage(detectedDocument)
                    }
                } else {
                    Toast.makeText(activity, "no document recognized", Toast.LENGTH_LONG)
                        .show()
                }
            }
        }
    }
}
