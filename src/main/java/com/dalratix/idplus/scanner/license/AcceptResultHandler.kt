package com.dalratix.idplus.scanner.license

import android.widget.ImageView
import android.widget.Toast
import com.dalratix.idplus.sdk.release.R

// Reacts to the face check on an accepted license image: a non-zero result accepts the image, zero restarts the scan.
internal class AcceptResultHandler(private val activity: LicenseScannerActivity, private val endImage: ImageView, private val acceptImage: ImageView) : (Int) -> Unit {

  override fun invoke(result: Int) {
    // Any non-zero result accepts the image. Zero shows the no-face message first and then
    // restarts the scan.
    if (result != 0) {
      activity.acceptLicenseImage(endImage, acceptImage)
      Toast.makeText(activity, activity.getString(R.string.image_accepted), Toast.LENGTH_LONG).show()
    } else {
      Toast.makeText(activity, activity.getString(R.string.image_no_face_detected), Toast.LENGTH_LONG).show()
      activity.cancelCapture()
    }
  }
}
