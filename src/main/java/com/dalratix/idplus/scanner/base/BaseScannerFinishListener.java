package com.dalratix.idplus.scanner.base;

import android.content.DialogInterface;

public final class BaseScannerFinishListener implements DialogInterface.OnClickListener {
    public final BaseScannerActivity activity;

    public BaseScannerFinishListener(BaseScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // 0 is Activity.RESULT_CANCELED, so the caller sees the scan as cancelled.
        this.activity.setResult(0);
        this.activity.finish();
    }
}
