/*
 * Links capture-request options to a future completer. setCompleter stores the completer and
 * schedules a session task at once when the control is active; otherwise it leaves updatePending
 * set. getCaptureRequestOptions tags the built options with the completer's hash, under lock, so a
 * matching capture result can find it. OwnerCaptureListener and TaskRunnable share the active
 * flag, the pending flag and the completer.
 */
package app.ui2;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.m_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

import cameracontrol.CameraSession;
import app.tasks.DelayedRunnable;

import captureoptions.RequestOptions;

/**
 * Holds the capture request options and the completer of the pending options update.
 */
public final class Camera2Control {
	public final Executor executor;
	public boolean active = false;
	public final Object lock = new Object();
	public RequestOptions.Builder optionsBuilder = new RequestOptions.Builder();
	public CallbackToFutureAdapter.Completer<Void> completer;
	public boolean updatePending = false;
	public final CameraSession cameraSession;
	/**
	 * Built with this instance so that capture results can complete this control's completer.
	 */
	public final CameraSession.CaptureListener captureListener = new OwnerCaptureListener(this);

	public Camera2Control(CameraSession cameraSession, Executor executor) {
		this.cameraSession = cameraSession;
		this.executor = executor;
	}

	public RequestOptions getCaptureRequestOptions() {
		synchronized(lock) {
			CallbackToFutureAdapter.Completer<Void> completerCopy = this.completer;
			if (completerCopy != null) {
				// Tag the options with the completer so the matching capture result can complete it.
				m_2 options = this.optionsBuilder.config;
				Config.a_2 configLookup = RequestOptions.TAG_OPTION;
				Integer completerHash = completerCopy.hashCode();
				options.A(configLookup, m_2.x, completerHash);
			}
			return this.optionsBuilder.build();
		}
	}

	public final void setCompleter(CallbackToFutureAdapter.Completer<Void> completer) {
		this.updatePending = true;
		// The previous completer is kept so it can be passed, with an update message, to the call
		// below once the new one is stored.
		CallbackToFutureAdapter.Completer<Void> oldCompleter = this.completer;
		this.completer = completer;
		// When inactive, updatePending stays true, and TaskRunnable schedules the task on
		// activation.
		if (this.active) {
			CameraSession session = this.cameraSession;
			session.sessionExecutor.execute(new DelayedRunnable(session, 0));
			this.updatePending = false;
		}

		if (oldCompleter != null) {
			android.support.v4.media.session.b_2.g("Camera2CameraControl was updated with new options.", oldCompleter);
		}
	}
}
