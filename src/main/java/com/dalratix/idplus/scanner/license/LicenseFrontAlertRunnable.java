/*
 * Runnable that puts its stored message into the front-scan activity's alert bubble when run. The
 * message is fixed at construction.
 */
package com.dalratix.idplus.scanner.license;

public final class LicenseFrontAlertRunnable implements Runnable {
    public final com.dalratix.idplus.scanner.license.LicenseFrontScannerActivity activity;
    public final String message;

    @Override
    public final void run() {
        this.activity.getBinding().alertBubble.update(this.message);
    }

    public LicenseFrontAlertRunnable(com.dalratix.idplus.scanner.license.LicenseFrontScannerActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }
}
