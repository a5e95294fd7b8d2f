/*
 * When invoked, shows a long face-error toast and then asks the front-license activity to retake
 * its picture.
 */
package com.dalratix.idplus.scanner.license

import android.widget.Toast
import com.dalratix.idplus.sdk.release.R

internal class AcceptFaceErrorCallback(
    private val activity: LicenseFrontScannerActivity
) : () -> Unit {
    override fun invoke() {
        Toast.makeText(activity, activity.getString(R.string.image_face_error), Toast.LENGTH_LONG).show()
        activity.retakePicture()
    }
}
