/*
 * Help-button handler for the back scan that first expands the help sheet, then sets up the
 * activity's no-barcode button.
 */
package com.dalratix.idplus.scanner.license;

import android.view.View;

public final class LicenseBackHelpClickListener implements View.OnClickListener {
    public final com.dalratix.idplus.scanner.license.LicenseBackScannerActivity activity;

    public LicenseBackHelpClickListener(com.dalratix.idplus.scanner.license.LicenseBackScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.getBinding().helpSheet.showExpanded();
        this.activity.setupNoBarcodeButton();
    }
}
