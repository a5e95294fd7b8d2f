/*
 * Cancel-button handler for the front license scan. When the help sheet is not expanded, it asks
 * for confirmation with a dialog built from string resources. When the sheet is expanded, it
 * collapses back to the help view, but only if the shared document config enables help.
 */
package com.dalratix.idplus.scanner.license;

import android.app.Activity;
import android.view.View;

import com.dalratix.idplus.SDKAppDataPublic;
import com.dalratix.idplus.model.Config;
import com.dalratix.idplus.sdk.release.R;
import com.dalratix.idplus.util.UtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class LicenseFrontCancelClickListener implements View.OnClickListener {
    public final LicenseFrontScannerActivity activity;

    public LicenseFrontCancelClickListener(LicenseFrontScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // With the help sheet closed, the tap asks to cancel the scan. With the sheet open, the
        // same tap leaves the help instead.
        if (!this.activity.getHelpSheetExpanded()) {
            Activity hostActivity = this.activity;
            String title = hostActivity.getString(R.string.alert_doc_cancel_title);
            String message = this.activity.getString(R.string.alert_doc_cancel_message);
            String positiveButton = this.activity.getString(R.string.alert_doc_positive_button);
            String negativeButton = this.activity.getString(R.string.alert_doc_negative_button);
            UtilsKt.showDialog(hostActivity, title, message, positiveButton, negativeButton);
        } else {
            // Each config level may be null. Any gap keeps enableHelp null, which counts as
            // disabled below.
            Boolean enableHelp = null;
            Config config = SDKAppDataPublic.INSTANCE.getConfig();
            if (config != null) {
                Config.Config innerConfig = config.getConfig();
                if (innerConfig != null) {
                    Config.Config.Document document = innerConfig.getDocument();
                    if (document != null) {
                        enableHelp = document.getEnable_help();
                    }
                }
            }

            // A null flag and false are handled the same, so an expanded sheet stays as it is
            // unless help is explicitly enabled.
            if (Intrinsics.areEqual(enableHelp, Boolean.TRUE)) {
                this.activity.showHelpCollapsed();
            }
        }
    }
}
