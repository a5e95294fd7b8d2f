/*
 * Runnable that asks the back-scan activity's presenter to send the scanned images. The presenter
 * is looked up at run time.
 */
package com.dalratix.idplus.scanner.license;

public final class LicenseBackSendRunnable implements Runnable {
    public final LicenseBackScannerActivity activity;

    @Override
    public final void run() {
        this.activity.getPresenter().sendScannedImages();
    }

    public LicenseBackSendRunnable(LicenseBackScannerActivity activity) {
        this.activity = activity;
    }
}
