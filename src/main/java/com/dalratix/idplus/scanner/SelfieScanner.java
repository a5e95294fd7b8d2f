/*
 * Entry point for a selfie scan. The constructor validates the context, runs the settings fallback
 * and creates an event tracker. initiateSelfieScan checks its callback, logs the start event and
 * warns the user when the camera permission is missing.
 */
package com.dalratix.idplus.scanner;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalratix.idplus.interfaces.Interfaces;
import com.dalratix.idplus.settings.SelfieScannerSettings;
import com.dalratix.idplus.settings.SettingsFallback;
import com.dalratix.idplus.util.Constants;
import com.dalratix.idplus.util.MixpanelTrackAPI;
import com.dalratix.idplus.util.Utils;

public class SelfieScanner extends AppCompatActivity {

    public Context context;
    public MixpanelTrackAPI tracker;

    public SelfieScanner(Context context) {
        this(context, null);
    }

    public SelfieScanner(Context context, SelfieScannerSettings settings) {
        // Construction stops here with IllegalStateException before any field is assigned.
        if (context == null) throw new IllegalStateException(Constants.CONTEXT_NULL);
        this.context = context;
        // A null settings object takes the default-based fallback instead of the merging one.
        if (settings != null) SettingsFallback.withFallbackSelfie(settings, context);
        else SettingsFallback.withFallbackSelfieDefault(context);
        tracker = new MixpanelTrackAPI();
        Utils.isDebuggable(this.context);
    }

    /***
     * Starts the selfie scan: records the event and shows a message when the camera permission is missing.
     * @param imageCallback event handler, must not be null
     */
    public void initiateSelfieScan(Interfaces.ImageCallback imageCallback) {
        if (imageCallback == null) throw new IllegalStateException(Constants.IMAGE_CALLBACK_NULL);
        tracker.trackEvents(context, Constants.SELFIE_SCAN_INIT);
        // checkSelfPermission returns PERMISSION_GRANTED, which is 0, so any other value counts as
        // denied. The method only shows a long toast and does not ask for the permission.
        boolean cameraGranted = (androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == 0);
        if (!cameraGranted)
            Toast.makeText(context, Constants.PERMISSION_ALERT_MSG_CAM, Toast.LENGTH_LONG).show();
    }
}
