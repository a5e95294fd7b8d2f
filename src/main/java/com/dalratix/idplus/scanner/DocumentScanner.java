package com.dalratix.idplus.scanner;


import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;


import com.dalratix.idplus.interfaces.Interfaces;
import com.dalratix.idplus.settings.DocumentScannerSettings;
import com.dalratix.idplus.settings.SettingsFallback;
import com.dalratix.idplus.threshold.ThresholdValues;
import com.dalratix.idplus.util.Constants;
import com.dalratix.idplus.util.MixpanelTrackAPI;
import com.dalratix.idplus.util.Utils;

public class DocumentScanner {
    public MixpanelTrackAPI tracker;
    public DocumentScannerSettings settings;
    public Context context;

    /**
     * Order matters: hasPermissions reads index 0 as storage and index 1 as camera.
     */
    public static final String[] REQUIRED_PERMISSIONS = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CAMERA",
    };


    public DocumentScanner(Context context) {
        this(context, null);
    }

    /**
     * context must be non-null and, because requestPermissions casts it, an Activity; otherwise
     * the constructor throws. Null settings fall back to the defaults.
     */
    public DocumentScanner(Context context,
                           DocumentScannerSettings settings) {
        if (context == null) throw new IllegalStateException(Constants.CONTEXT_NULL);
        this.context = context;
        if (settings != null) this.settings = SettingsFallback.withFallbackDocument(settings, context);
        else this.settings = SettingsFallback.withFallbackDocumentDefault(context);
        new ThresholdValues();
        tracker = new MixpanelTrackAPI();
        // Permissions are requested as soon as the scanner is built, before any scan starts.
        requestPermissions();
        Utils.isDebuggable(this.context);

    }

    public final boolean hasPermissions() {

        // A check result of 0 counts as granted; any other value counts as denied.
        int res = ContextCompat.checkSelfPermission(context, REQUIRED_PERMISSIONS[0]);
        boolean storageGranted = (res == 0);
        boolean cameraGranted = (ContextCompat.checkSelfPermission(context, REQUIRED_PERMISSIONS[1]) == 0);
        // Storage access is only needed when pictures may come from the gallery
        if (settings.getPicFromGallery()) {
            return (storageGranted && cameraGranted);
        } else {
            return cameraGranted;
        }
    }

    public final void requestPermissions() {
        ActivityCompat.requestPermissions((Activity)this.context, REQUIRED_PERMISSIONS, 205);
    }

    /**
     * Starts the license front scan: records the event and requests missing permissions.
     *
     * @param imageCallback event handler, must not be null
     */
    public void initiateLicenseFrontScan(Interfaces.ImageCallback imageCallback) {
        // Callbacks are validated before tracking, so a null callback throws without recording an
        // event.
        if (imageCallback == null) throw new IllegalStateException(Constants.IMAGE_CALLBACK_NULL);
        tracker.trackEvents(context, Constants.LICENSE_FRONTSCAN_INIT);
        // The event is recorded even if permissions turn out to be missing; the request runs only
        // when hasPermissions is false.
        if (!hasPermissions())
            requestPermissions();

    }

    /**
     * Starts the license back scan: records the event and requests missing permissions.
     *
     * @param imageCallback event handler, must not be null
     */
    public void initiateLicenseBackScan(Interfaces.ImageCallback imageCallback, Interfaces.BarcodeCallback barcodeCallback) {
        if (imageCallback == null) throw new IllegalStateException(Constants.IMAGE_CALLBACK_NULL);
        // imageCallback is checked first, so its message is the one thrown when both callbacks are
        // null.
        if (barcodeCallback == null) throw new IllegalStateException(Constants.BARCODE_CALLBACK_NULL);
        tracker.trackEvents(context, Constants.LICENSE_BACKSCAN_INIT);
        if (!hasPermissions())
            requestPermissions();

    }


    /**
     * Starts the passport scan: records the event and requests missing permissions.
     *
     * @param imageCallback event handler, must not be null
     * @param mrzCallback   event handler, must not be null
     */
    public void initiatePassportScan(Interfaces.ImageCallback imageCallback, Interfaces.MRZCallback mrzCallback) {
        if (imageCallback == null) throw new IllegalStateException(Constants.IMAGE_CALLBACK_NULL);
        // Both callbacks must be non-null before the passport event is tracked.
        if (mrzCallback == null) throw new IllegalStateException(Constants.MRZ_CALLBACK_NULL);
        tracker.trackEvents(context, Constants.PASSPORT_SCAN_INIT);
        if (!hasPermissions())
            requestPermissions();
    }
}
