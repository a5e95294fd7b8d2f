/*
 * Runnable that takes a picture with the front-scan camera view. Unlike the capture click
 * listener, it leaves the auto-capture flag unchanged.
 */
package com.dalratix.idplus.scanner.license;

public final class LicenseFrontCameraRunnable implements Runnable {
    public final com.dalratix.idplus.scanner.license.LicenseFrontScannerActivity activity;

    @Override
    public final void run() {
        this.activity.getBinding().cameraView.takePicture();
    }

    public LicenseFrontCameraRunnable(com.dalratix.idplus.scanner.license.LicenseFrontScannerActivity activity) {
        this.activity = activity;
    }
}
