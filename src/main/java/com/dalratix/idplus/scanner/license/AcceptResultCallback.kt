/*
 * Callable that takes an integer result: any nonzero value accepts the front image through the
 * activity using the two given image views, then shows an accepted toast.
 */
package com.dalratix.idplus.scanner.license

import android.widget.ImageView
import android.widget.Toast
import com.dalratix.idplus.sdk.release.R

internal class AcceptResultCallback(
    private val activity: LicenseFrontScannerActivity,
    private val end: ImageView,
    private val acceptImage: ImageView
) : (Int) -> Unit {
    override fun invoke(result: Int) = if (result != 0) {
        activity.acceptFrontImageLicense(end, acceptImage)
        Toast.makeText(activity, activity.getString(R.string.image_accepted), Toast.LENGTH_LONG).show()
    } else {
        // A zero result shows the no-face toast and retakes the picture.
        Toast.makeText(activity, activity.getString(R.string.image_no_face_detected), Toast.LENGTH_LONG).show()
        activity.retakePicture()
    }
}
