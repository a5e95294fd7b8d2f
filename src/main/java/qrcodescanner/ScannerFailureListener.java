package qrcodescanner;

import logging.Logger2;

public final class ScannerFailureListener implements sd.f_2 {
    public final QrCodeAnalyzer scanner;
    
    public ScannerFailureListener(QrCodeAnalyzer scanner) {
        this.scanner = scanner;
    }

    /**
     * Logs the failure, then hands the same exception to the analyzer's onError callback.
     */
    @Override
    public final void onFailure(Exception e) {
        QrCodeAnalyzer scanner = this.scanner;
        Logger2.error(e);
        scanner.onError.invoke(e);
    }
}
