package com.dalratix.idplus.scanner.license;

import android.view.View;

public final class LicenseFrontCaptureClickListener implements View.OnClickListener {
    public final com.dalratix.idplus.scanner.license.LicenseFrontScannerActivity activity;

    public LicenseFrontCaptureClickListener(com.dalratix.idplus.scanner.license.LicenseFrontScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // Auto capture is switched off before cameraView.takePicture() runs, and it stays off after a manual
        // tap.
        this.activity.setAutoCapture(false);
        this.activity.getBinding().cameraView.takePicture();
    }
}
