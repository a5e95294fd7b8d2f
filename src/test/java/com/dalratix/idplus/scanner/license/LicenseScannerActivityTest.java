package com.dalratix.idplus.scanner.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import java.util.Arrays;

import com.google.mlkit.common.internal.CommonComponentRegistrar;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.barcode.internal.BarcodeRegistrar;
import com.google.mlkit.vision.common.internal.VisionCommonRegistrar;
import com.google.mlkit.vision.text.internal.TextRegistrar;
import com.otaliastudios.cameraview.CameraFeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's licence scan screen: once the camera permission is granted (checked through Dexter),
 * a preview frame from the camera is cropped to the card area and kept as the licence image.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseScannerActivityTest {

    @Test
    public void cameraFrameIsCroppedIntoTheLicenseImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // ML Kit's start-up provider does this on a device from the merged manifest; here the
        // library manifests aren't merged, so its components are named.
        MlKitContext.initializeIfNeeded(app, Arrays.asList(new CommonComponentRegistrar(),
                new VisionCommonRegistrar(), new BarcodeRegistrar(), new TextRegistrar()));

        LicenseScannerActivity activity = Robolectric.buildActivity(LicenseScannerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getPermissionsGranted());

        int width = 640, height = 480;
        int processors = CameraFeed.feedFrame(activity.getBinding().cameraView,
                CameraFeed.documentFrame(width, height), width, height);
        assertEquals(1, processors);

        // The crop is stored from a background coroutine.
        for (int i = 0; i < 1000 && activity.getLicenseImage() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(activity.getLicenseImage());
    }
}
