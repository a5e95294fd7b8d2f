package com.dalratix.idplus.scanner.license;

import android.view.View;

public final class LicenseBackCaptureClickListener implements View.OnClickListener {
    public final com.dalratix.idplus.scanner.license.LicenseBackScannerActivity activity;

    public LicenseBackCaptureClickListener(com.dalratix.idplus.scanner.license.LicenseBackScannerActivity activity) {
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
