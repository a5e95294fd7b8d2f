/*
 * Help-button handler for the front scan that only expands the help sheet. Unlike the back scan,
 * it sets up no no-barcode button.
 */
package com.dalratix.idplus.scanner.license;

import android.view.View;

public final class LicenseFrontHelpClickListener implements View.OnClickListener {
    public final com.dalratix.idplus.scanner.license.LicenseFrontScannerActivity activity;

    public LicenseFrontHelpClickListener(com.dalratix.idplus.scanner.license.LicenseFrontScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.getBinding().helpSheet.showExpanded();
    }
}
