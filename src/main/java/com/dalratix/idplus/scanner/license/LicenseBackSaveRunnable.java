/*
 * Runnable that calls the back-scan activity's saveDataAndSend when it is run.
 */
package com.dalratix.idplus.scanner.license;

public final class LicenseBackSaveRunnable implements Runnable {
    public final LicenseBackScannerActivity activity;

    @Override
    public final void run() {
        this.activity.saveDataAndSend();
    }

    public LicenseBackSaveRunnable(LicenseBackScannerActivity activity) {
        this.activity = activity;
    }
}
