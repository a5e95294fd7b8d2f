/*
 * Watches capture results for a Camera2Control and completes its pending completer when a result's
 * request tag carries that completer's hash under the Camera2CameraControl key.
 */
package app.ui2;

import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import cameratag.CameraTag;

import cameracontrol.CameraSession;

public final class OwnerCaptureListener implements CameraSession.CaptureListener {
    public final Camera2Control owner;

    public OwnerCaptureListener(Camera2Control owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
        Camera2Control control = this.owner;
        Object tag;
        Integer completerHash;
        CallbackToFutureAdapter.Completer<Void> completer;
        // Completes the pending completer once a capture tagged with its hash arrives.
        if (control.completer != null && (tag = totalCaptureResult.getRequest().getTag()) instanceof CameraTag
                && (completerHash = (Integer) ((CameraTag) tag).values.get("Camera2CameraControl")) != null
                && completerHash.equals(control.completer.hashCode())) {
            // The field is cleared before set(null) so that a later result cannot complete the
            // same completer twice.
            completer = control.completer;
            control.completer = null;
        } else {
            completer = null;
        }

        if (completer != null) {
            completer.set(null);
        }

        // Returns false for every result, matched or not.
        return false;
    }
}
