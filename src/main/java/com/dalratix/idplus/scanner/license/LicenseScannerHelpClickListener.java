/*
 * Help-button handler for the combined scanner that expands the help sheet and does nothing else.
 */
package com.dalratix.idplus.scanner.license;

import android.view.View;

public final class LicenseScannerHelpClickListener implements View.OnClickListener {
    public final LicenseScannerActivity activity;

    public LicenseScannerHelpClickListener(LicenseScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.getBinding().helpSheet.showExpanded();
    }
}
