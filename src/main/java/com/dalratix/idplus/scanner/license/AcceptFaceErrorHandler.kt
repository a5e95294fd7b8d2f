package com.dalratix.idplus.scanner.license

import android.widget.Toast
import com.dalratix.idplus.sdk.release.R

// Called when the face check on an accepted license image fails.
internal class AcceptFaceErrorHandler(private val activity: LicenseScannerActivity) : () -> Unit {

  override fun invoke() {
    // The toast comes first so the user sees why scanning starts over.
    Toast.makeText(activity, activity.getString(R.string.image_face_error), Toast.LENGTH_LONG).show()
    activity.cancelCapture()
  }
}
