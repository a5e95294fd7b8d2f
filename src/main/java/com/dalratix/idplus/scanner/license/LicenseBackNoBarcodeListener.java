/*
 * Click handler that passes a no-barcode tap straight to the back-scan activity's noBarCode, with
 * no checks or state of its own.
 */
package com.dalratix.idplus.scanner.license;

import android.view.View;

public final class LicenseBackNoBarcodeListener implements View.OnClickListener {
    public final com.dalratix.idplus.scanner.license.LicenseBackScannerActivity activity;

    public LicenseBackNoBarcodeListener(com.dalratix.idplus.scanner.license.LicenseBackScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.noBarCode();
    }
}
