/*
 * Reacts to the outcome of opening a processing capture session. Success does nothing, while
 * failure logs the throwable and closes the session.
 */
package app.tasks;

import androidx.camera.camera2.internal.ProcessingCaptureSession;

import app.camera.futures.FutureListener;
import app.camera.support.CameraLog;

public class CaptureSessionCallback implements FutureListener<Void> {
    public final ProcessingCaptureSession session;

    public CaptureSessionCallback(ProcessingCaptureSession session) {
        this.session = session;
    }

    @Override
    public void onSuccess(Void result) {
    }

    @Override
    public void onFailure(Throwable throwable) {
        CameraLog.log("ProcessingCaptureSession", "open session failed ", throwable);
        // Closing on failure stops the half-opened session from being used any further.
        this.session.close();
    }
}
