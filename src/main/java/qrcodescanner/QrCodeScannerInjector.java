package qrcodescanner;

import com.ralrotec.ui.scan.qrcode.QrCodeScannerActivity;

/**
 * The object returned by QrCodeScannerActivityBase.generatedComponent() must implement this, because the context
 * listener casts it.
 */
public interface QrCodeScannerInjector {
    void injectActivity(QrCodeScannerActivity activity);
}
