/*
 * Runnable that takes a picture with the combined scanner's camera view, leaving the auto-capture
 * flag as it is.
 */
package com.dalratix.idplus.scanner.license;

public final class LicenseScannerCameraRunnable implements Runnable {
    public final LicenseScannerActivity activity;

    @Override
    public final void run() {
        this.activity.getBinding().cameraView.takePicture();
    }

    public LicenseScannerCameraRunnable(LicenseScannerActivity activity) {
        this.activity = activity;
    }
}
