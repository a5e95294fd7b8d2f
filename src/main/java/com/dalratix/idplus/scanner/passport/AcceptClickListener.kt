/*
 * Handles the accept tap on the passport preview. If no preview bitmap exists it rejects at once;
 * otherwise it encodes the bitmap to bytes and asks FaceContourDetectorProcessor.countFaces for a
 * face count. A nonzero count accepts the image through the activity. A zero count, the failure
 * callback or a false return each shows a toast and rejects the image with its own source tag, so
 * tracking can tell the causes apart.
 */
package com.dalratix.idplus.scanner.passport

import android.view.View
import android.widget.Toast
import com.dalratix.idplus.scanner.face.FaceContourDetectorProcessor
import com.dalratix.idplus.sdk.release.R
import com.dalratix.idplus.util.ImageUtil

class AcceptClickListener(private val activity: PassportScannerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.currentPreview == null) {
            Toast.makeText(activity, activity.getString(R.string.image_face_error), Toast.LENGTH_LONG).show()
            activity.rejectImagePassport("No Preview")
            return
        }
        // The null check above makes this encoding, and the !! below, depend on currentPreview not
        // changing in between.
        val bitmap = activity.currentPreview?.let {
            ImageUtil.bitmapToByteArray(
                it
            )
        }

        val processed = FaceContourDetectorProcessor.countFaces(
            bitmapBytes = bitmap!!,
            onSuccess = { result ->
                if (result != 0) {
                    activity.acceptImagePassport()
                    Toast.makeText(activity, activity.getString(R.string.image_accepted), Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(activity, activity.getString(R.string.image_no_face_detected), Toast.LENGTH_LONG).show()
                    activity.rejectImagePassport("No Face")
                }
            },
            onFailure = {
                Toast.makeText(activity, activity.getString(R.string.image_face_error), Toast.LENGTH_LONG).show()
                activity.rejectImagePassport("Processing Error")
            }
        )
        if (!processed) {
            Toast.makeText(activity, activity.getString(R.string.image_face_error), Toast.LENGTH_LONG).show()
            activity.rejectImagePassport("Final Processing Error")
        }

    }


}
