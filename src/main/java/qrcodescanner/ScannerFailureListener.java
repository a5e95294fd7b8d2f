/*
 * Failure listener for the analyzer's scans that logs the exception and then passes it to that
 * analyzer's onError callback.
 */
package qrcodescanner;

import com.google.android.gms.tasks.OnFailureListener;

import timber.log.Timber;

public final class ScannerFailureListener implements OnFailureListener {
    public final QrCodeAnalyzer scanner;
    
    public ScannerFailureListener(QrCodeAnalyzer scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void onFailure(Exception e) {
        QrCodeAnalyzer scanner = this.scanner;
        Timber.e(e);
        scanner.onError.invoke(e);
    }
}
