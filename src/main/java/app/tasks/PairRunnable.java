/*
 * Like ActionRunnable, but carries two objects. run switches on kind, casts first and second to
 * the types that branch expects, and makes one call with them: camera capture failures, applying a
 * list to a camera, session-configured callbacks, finishing a scheduler job, opening shared
 * preferences, and a default failure callback.
 */
package app.tasks;

import android.app.job.JobParameters;
import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.core.impl.CameraCaptureFailure;

import app.camera.base.CaptureListener;
import app.camera.compat.SessionCompat;
import app.inappmessaging.ListenerRegistry;
import app.perf.config.PerfPreferences;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.launchdarkly.sdk.android.LDFailure;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;

public final class PairRunnable implements Runnable {
    public final int kind;
    public final Object first;
    /**
     * Optional second argument; kind 4 never reads it.
     */
    public final Object second;

    public PairRunnable(Object obj, Object obj2, int n) {
        this.kind = n;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final CaptureListener listener = (CaptureListener) this.first;
                final CameraCaptureFailure cameraCaptureFailure = (CameraCaptureFailure) this.second;
                listener.onFailed(cameraCaptureFailure);
                return;
            }
            case 1: {
                final Camera2CameraImpl camera2CameraImpl = (Camera2CameraImpl) this.first;
                final List list = (List) this.second;
                try {
                    // The finally block makes sure h.h() runs even if D throws.
                    camera2CameraImpl.D(list);
                } finally {
                    camera2CameraImpl.h.h();
                }
                return;
            }
            case 2: {
                final SessionCompat.ExecutorStateCallback stateCallback = (SessionCompat.ExecutorStateCallback) this.first;
                final CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) this.second;
                // Forwards the configured session to the wrapped state callback.
                stateCallback.callback.onConfigured(cameraCaptureSession);
                return;
            }
            case 3: {
                final JobInfoSchedulerService service = (JobInfoSchedulerService) this.first;
                final JobParameters jobParameters = (JobParameters) this.second;
                int defaultFlags = JobInfoSchedulerService.a;
                // Passing false to jobFinished tells the scheduler not to reschedule this job.
                service.jobFinished(jobParameters, false);
                return;
            }
            case 4: {
                final ListenerRegistry.ErrorListener errorListener = (ListenerRegistry.ErrorListener) this.first;
                final BlockingQueue<Runnable> blockingQueue = ListenerRegistry.taskQueue;
                Objects.requireNonNull(errorListener);
                throw null;
            }
            case 5: {
                final PerfPreferences preferences = (PerfPreferences) this.first;
                final Context context = (Context) this.second;
                // Opens the prefs only once: later runs find the field already set and do nothing,
                // and a null context also leaves it null.
                if (preferences.sharedPreferences == null && context != null) {
                    // Mode 0 is Context.MODE_PRIVATE.
                    preferences.sharedPreferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                }
                return;
            }
            default: {
                ((com.launchdarkly.sdk.android.z_2) this.first).b((LDFailure) this.second);
                return;
            }
        }
    }
}
