/*
 * Context-available callback that performs the activity's injection by casting its generated
 * component to QrCodeScannerInjector and passing the activity in as QrCodeScannerActivity.
 */
package qrcodescanner;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.ralrotec.ui.scan.qrcode.QrCodeScannerActivity;

public class QrCodeScannerContextListener implements OnContextAvailableListener {
    public final QrCodeScannerActivityBase activityBase;

    public QrCodeScannerContextListener(QrCodeScannerActivityBase activity) {
        this.activityBase = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        QrCodeScannerActivityBase baseActivity = activityBase;
        // Setting the shared flag first means a later callback skips injection.
        if (!baseActivity.injected) {
            baseActivity.injected = true;
            ((QrCodeScannerInjector) baseActivity.generatedComponent()).injectActivity((QrCodeScannerActivity) baseActivity);
        }
    }
}
