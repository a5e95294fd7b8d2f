/*
 * Entry point that the generated component is cast to when injecting the scan activity.
 */
package scan;

import com.ralrotec.ui.scan.qrcode.old.OldScanQrCodeActivity;

public interface ScanQrCodeInjector {
    void injectActivity(OldScanQrCodeActivity activity);
}
