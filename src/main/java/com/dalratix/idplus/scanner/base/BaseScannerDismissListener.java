/*
 * Dialog dismiss callback that sets the scanner activity's Dexter builder to null, however the
 * dialog was closed.
 */
package com.dalratix.idplus.scanner.base;

import android.content.DialogInterface;

public final class BaseScannerDismissListener implements DialogInterface.OnDismissListener {
    public final BaseScannerActivity activity;

    public BaseScannerDismissListener(BaseScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface it) {
        this.activity.setDexterBuilder(null);
    }
}
