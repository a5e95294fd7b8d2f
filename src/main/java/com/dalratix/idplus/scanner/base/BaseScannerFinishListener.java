/*
 * Dialog button handler that ends the scanner activity as cancelled, whichever button index was
 * pressed.
 */
package com.dalratix.idplus.scanner.base;

import android.app.Activity;
import android.content.DialogInterface;

public final class BaseScannerFinishListener implements DialogInterface.OnClickListener {
    public final BaseScannerActivity activity;

    public BaseScannerFinishListener(BaseScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The caller sees the scan as cancelled.
        this.activity.setResult(Activity.RESULT_CANCELED);
        // setResult has to come before finish, since the result is handed back to the caller when
        // the activity finishes.
        this.activity.finish();
    }
}
