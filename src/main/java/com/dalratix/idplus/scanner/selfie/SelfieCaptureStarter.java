/*
 * Dismisses the blink hint and takes a selfie when run: it hides the blink snackbar if one exists,
 * cancels the pending blink-hint callback, triggers the camera capture, then starts the capture
 * animation.
 */
package com.dalratix.idplus.scanner.selfie;

import com.otaliastudios.cameraview.CameraView;
import com.dalratix.idplus.view.ColorfulSnackbar;

public final class SelfieCaptureStarter implements Runnable {
    public final SelfieActivity activity;

    @Override
    public final void run() {
        ColorfulSnackbar snackbar = activity.getBlinkSnackbar();
        if (snackbar != null) {
            snackbar.hide();
        }
        // Removing the posted hint runnable from the handler keeps it from firing after the
        // picture has been requested.
        activity.getHandler().removeCallbacks(activity.getBlinkHintRunnable());
        CameraView cameraView = activity.getBinding().cameraView;
        cameraView.takePicture();
        activity.getBinding().captureAnimationView.startCameraCaptureAnimation(200L);
    }

    public SelfieCaptureStarter(SelfieActivity activity) {
        this.activity = activity;
    }
}
