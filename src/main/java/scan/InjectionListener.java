/*
 * Listener that the activity base's constructors register, so Hilt injection runs once the context
 * is available and the injected flag stops any second run.
 */
package scan;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.ralrotec.ui.scan.qrcode.old.OldScanQrCodeActivity;

/** Injects the activity the first time its context becomes available. */
public class InjectionListener implements OnContextAvailableListener {
    public final ScanQrCodeActivityBase activity;

    public InjectionListener(ScanQrCodeActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Setting the flag before injecting keeps a repeated context callback from injecting
        // again; the cast throws ClassCastException for any subclass that is not
        // OldScanQrCodeActivity.
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((ScanQrCodeInjector) this.activity.generatedComponent()).injectActivity((OldScanQrCodeActivity) (Object) this.activity);
        }
    }
}
