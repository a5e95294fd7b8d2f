/*
 * Defers a call to the camera's b method into a Runnable. When run, it passes the stored executor,
 * start time and completer together with the camera's own i field. The future belonging to the
 * completer is therefore resolved by that b call, not by this class.
 */
package app.camera.support;

import androidx.camera.core.CameraX;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public final class CameraStartTask implements Runnable {
    public final CallbackToFutureAdapter.Completer completer;
    public final CameraX camera;
    public final Executor executor;
    /**
     * Passed through unchanged. DeferredAction's kind 0 makes the same b call but takes
     * SystemClock.elapsedRealtime() at the time it runs.
     */
    public final long startTime;

    @Override
    public final void run() {
        CameraX cameraX = this.camera;
        Executor executor = this.executor;
        long startTime = this.startTime;
        CallbackToFutureAdapter.Completer completer = this.completer;
        cameraX.b(executor, startTime, cameraX.i, completer);
    }

    public CameraStartTask(CameraX cameraX, Executor executor, long startTime, CallbackToFutureAdapter.Completer completer) {
        this.camera = cameraX;
        this.executor = executor;
        this.startTime = startTime;
        this.completer = completer;
    }
}
