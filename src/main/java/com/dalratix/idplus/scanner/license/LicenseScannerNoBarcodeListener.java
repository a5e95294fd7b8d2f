/*
 * Click handler that forwards a no-barcode tap unchanged to the combined scanner's noBarCode.
 */
package com.dalratix.idplus.scanner.license;

import android.view.View;

public final class LicenseScannerNoBarcodeListener implements View.OnClickListener {
    public final LicenseScannerActivity activity;

    public LicenseScannerNoBarcodeListener(LicenseScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.noBarCode();
    }
}
