/*
 * Picks which scanner screen to open. It returns an explicit Intent for QrCodeScannerActivity when
 * the ML Kit QR code feature flag is on, and for OldScanQrCodeActivity otherwise.
 */
package qrcodescanner;

import android.content.Context;
import android.content.Intent;

import com.ralrotec.ui.scan.qrcode.QrCodeScannerActivity;
import com.ralrotec.ui.scan.qrcode.old.OldScanQrCodeActivity;

import app.featureflag.FeatureFlag;
import app.featureflag.FeatureFlagProvider;

public final class ScanQrCodeIntentFactory {
    public final FeatureFlagProvider featureFlagService;

    public ScanQrCodeIntentFactory(FeatureFlagProvider featureFlagProvider) {
        this.featureFlagService = featureFlagProvider;
    }

    public final Intent createIntent(Context context) {
        // intent for camera QR code scanning if MLKit feature flag is on
        if (featureFlagService.getFlag(FeatureFlag.MlkitQrCodeFlag.instance).booleanValue()) {
            QrCodeScannerActivity.Companion companion = QrCodeScannerActivity.Companion;
            // The flag is read on every call, so a changed flag affects the next Intent created.
            return new Intent(context, QrCodeScannerActivity.class);
        } else {
            OldScanQrCodeActivity.Companion companion = OldScanQrCodeActivity.Companion;
            return new Intent(context, OldScanQrCodeActivity.class);
        }
    }
}
