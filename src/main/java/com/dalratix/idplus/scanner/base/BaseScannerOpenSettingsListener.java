/*
 * Dialog button handler that cancels the dialog, then opens the system app-details settings screen
 * for this app's own package.
 */
package com.dalratix.idplus.scanner.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class BaseScannerOpenSettingsListener implements DialogInterface.OnClickListener {
    public final BaseScannerActivity activity;

    public BaseScannerOpenSettingsListener(BaseScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package-scheme URI carrying this app's package name tells the settings screen which
        // app to show.
        Uri uri = Uri.fromParts("package", this.activity.getPackageName(), null);
        Intrinsics.checkNotNullExpressionValue(uri, "Uri.fromParts(\"package\", packageName, null)");
        intent.setData(uri);
        // Request code 101 lets the activity's onActivityResult tell the return from settings
        // apart from other results.
        this.activity.startActivityForResult(intent, 101);
    }
}
