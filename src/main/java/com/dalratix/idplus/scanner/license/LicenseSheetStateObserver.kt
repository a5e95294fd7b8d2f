package com.dalratix.idplus.scanner.license

import com.dalratix.idplus.view.HelpBottomSheet

// Pauses the scan countdown while the help sheet is open and restarts scanning when it closes.
internal class LicenseSheetStateObserver(private val activity: LicenseScannerActivity) : HelpBottomSheet.HelpSheetStateObserver {

  override fun onStateChanged(isOpen: Boolean) {
    val kotlinVariable = activity
    kotlinVariable.isHelpSheetOpen = isOpen
    // On close, the camera resumes and the views reset before the countdown starts again.
    if (isOpen == false) {
      kotlinVariable.resumeCamera()
      kotlinVariable.resetScanViews()
      kotlinVariable.startCountdownScan()
    } else {
      // On open, only the countdown is cancelled. The timer is null if none was started.
      val cvDef = kotlinVariable.countDownTimer
      if (cvDef != null) {
        cvDef.cancel()
      }
    }
  }
}
