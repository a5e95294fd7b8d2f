package com.dalratix.idplus.scanner.license;

import android.view.View;

public final class LicenseScannerCaptureClickListener implements View.OnClickListener {
    public final LicenseScannerActivity activity;

    public LicenseScannerCaptureClickListener(LicenseScannerActivity activity) {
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
