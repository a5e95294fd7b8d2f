/*
 * Decodes image bytes and runs the front-scanner activity's objectDetector on the bitmap as a
 * single Frame. If anything is detected, the entry at key 0 goes to cropDocumentImage on the UI
 * thread; otherwise a toast is shown.
 */
package com.dalratix.idplus.scanner.license

import android.graphics.BitmapFactory
import android.widget.Toast
import com.google.android.gms.vision.Frame

internal class DetectFrontDocumentTask(private val activity: LicenseFrontScannerActivity, private val bytes: ByteArray?) : Runnable {

    override fun run() {
        if (bytes != null) {
            val bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            if (bmp != null) {
                // A null objectDetector yields null here, which takes the toast branch below.
                val documents = if (activity.objectDetector != null) activity.objectDetector?.detect(Frame.Builder().setBitmap(bmp).build()) else null
                if (documents != null && documents.size() > 0) {
                    val detectedDocument = documents[0]
                    activity.runOnUiThread {
                        activity.cropDocumentImage(detectedDocument)
                    }
                } else {
                    Toast.makeText(activity, "no document recognized", Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
