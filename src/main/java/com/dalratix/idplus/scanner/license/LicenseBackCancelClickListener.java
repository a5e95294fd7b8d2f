/*
 * Cancel-button handler for the back license scan. When getOnPreview2 is false, it shows a cancel
 * confirmation dialog built from four string resources. Otherwise, it reads the help flag from the
 * shared config and returns to the collapsed help view only if help is enabled.
 */
package com.dalratix.idplus.scanner.license;

import android.app.Activity;
import android.view.View;

import com.dalratix.idplus.SDKAppDataPublic;
import com.dalratix.idplus.model.Config;
import com.dalratix.idplus.sdk.release.R;
import com.dalratix.idplus.util.UtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class LicenseBackCancelClickListener implements View.OnClickListener {
    public final com.dalratix.idplus.scanner.license.LicenseBackScannerActivity activity;

    public LicenseBackCancelClickListener(com.dalratix.idplus.scanner.license.LicenseBackScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // This branch tests getOnPreview2, where the front and combined license cancel listeners
        // test getHelpSheetExpanded.
        if(!this.activity.getOnPreview2()){
                    Activity hostActivity = this.activity;
                    String title = hostActivity.getString(R.string.alert_doc_cancel_title);
                    String message = this.activity.getString(R.string.alert_doc_cancel_message);
                    String positiveButton = this.activity.getString(R.string.alert_doc_positive_button);
                    String negativeButton = this.activity.getString(R.string.alert_doc_negative_button);
                    UtilsKt.showDialog(hostActivity, title, message, positiveButton, negativeButton);
                }else{
                    // Walks config, inner config and document, checking each level for null. A
                    // missing level leaves enableHelp null.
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

                    // Comparing against Boolean.TRUE treats null and false alike, so help appears
                    // only when the flag is explicitly true. Otherwise the tap does nothing.
                    if (Intrinsics.areEqual(enableHelp, Boolean.TRUE)) {
                        this.activity.showHelpCollapsed();
                    }
                }
    }
}
