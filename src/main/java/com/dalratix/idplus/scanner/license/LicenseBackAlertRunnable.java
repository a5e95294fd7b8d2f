/*
 * Runnable that writes its stored message into the back-scan activity's alert bubble. The view
 * update is deferred until run is called.
 */
package com.dalratix.idplus.scanner.license;

public final class LicenseBackAlertRunnable implements Runnable {
    public final LicenseBackScannerActivity activity;
    public final String message;

    @Override
    public final void run() {
        this.activity.getBinding().alertBubble.update(this.message);
    }

    public LicenseBackAlertRunnable(LicenseBackScannerActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }
}
