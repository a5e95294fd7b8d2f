/*
 * Runnable that calls the front-scan activity's saveDataAndSend when it is run.
 */
package com.dalratix.idplus.scanner.license;

public final class LicenseFrontSaveRunnable implements Runnable {
    public final LicenseFrontScannerActivity activity;

    @Override
    public final void run() {
        this.activity.saveDataAndSend();
    }

    public LicenseFrontSaveRunnable(LicenseFrontScannerActivity activity) {
        this.activity = activity;
    }
}
