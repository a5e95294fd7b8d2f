/*
 * Runs one of two tasks chosen by kind, with obj as its subject and flag0 as its boolean argument.
 * Kind 0 applies an active-state change to a Camera2Control. Every other kind runs a Firebase
 * Installations refresh. That refresh reads the persisted state under a class-wide monitor plus a
 * named lock, computes an update without the locks, and writes it back under the same locks. It
 * then notifies listeners and reports the outcome.
 */
package app.ui2;

import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.local.PersistedInstallation;

import java.io.IOException;
import java.util.Objects;

import appcore.AppHandle;

import cameracontrol.CameraSession;
import app.tasks.DelayedRunnable;

import listeners.IdChangeListener;

import locks.RegistrationRepository;

public final class TaskRunnable implements Runnable {
    public final boolean flag0;
    public final int kind;
    public final Object obj;

    public TaskRunnable(Object obj, boolean flag0, int kind) {
        this.kind = kind;
        this.obj = obj;
        this.flag0 = flag0;
    }

    @Override
    public final void run() {
        int kind = this.kind;

        switch (kind) {
            case 0:
                Camera2Control control = (Camera2Control)this.obj;
                boolean active = this.flag0;
                // Nothing happens when the state is unchanged, so repeating the same flag neither
                // schedules nor fails anything.
                if (control.active != active) {
                    control.active = active;
                    if (!active) {
                        CallbackToFutureAdapter.Completer<Void> completer = control.completer;
                        if (completer != null) {
                            // The pending future fails with OperationCanceledException, and the
                            // field is cleared so nothing else can complete it.
                            completer.setException(new CameraControl.OperationCanceledException("The camera control has became inactive."));
                            control.completer = null;
                        }
                    } else if (control.updatePending) {
                        CameraSession session = control.cameraSession;
                        // Replays the update that setCompleter deferred while inactive, then
                        // clears the flag so it runs once.
                        session.sessionExecutor.execute(new DelayedRunnable(session, 0));
                        control.updatePending = false;
                    }
                }
                break;
            default:
                com.google.firebase.installations.a_2 this_ = (com.google.firebase.installations.a_2)this.obj;
                boolean forceRefresh = this.flag0;
                Object lockFid = com.google.firebase.installations.a_2.m;
                Objects.requireNonNull(this_);
                com.google.firebase.installations.local.b_2 prefs;
                // The monitor and the lock acquired under the name generatefid.lock are both held
                // around the read. The finally releases the named lock even if the read throws,
                // and a null from acquire skips the release.
                synchronized(lockFid) {
                    AppHandle appHandle = this_.a;
                    appHandle.checkNotDeleted();
                    RegistrationRepository backoffMultiplierLockFile = RegistrationRepository.acquire(appHandle.context, "generatefid.lock");

                    try {
                        prefs = this_.c.b();
                    } finally {
                        if (backoffMultiplierLockFile != null) {
                            backoffMultiplierLockFile.release();
                        }
                    }
                }

                com.google.firebase.installations.local.b_2 updateNeeded;
                try {
                    // The persisted state picks which update call runs. When forceRefresh is false
                    // and this_.d.d(prefs) returns false, the task returns before any write.
                    if (!prefs.h() && ((com.google.firebase.installations.local.a_2)prefs).c != PersistedInstallation.RegistrationStatus.UNREGISTERED) {
                        if (!forceRefresh && !this_.d.d(prefs)) {
                            return;
                        }
                        updateNeeded = this_.c(prefs);
                    } else {
                        updateNeeded = this_.j(prefs);
                    }
                } catch (FirebaseInstallationsException e) {
                    this_.k(e);
                    return;
                }

                lockFid = com.google.firebase.installations.a_2.m;
                // The locks are taken again because the update ran without them, and the write
                // happens under the same pair as the read.
                synchronized(lockFid) {
                    AppHandle appHandle = this_.a;
                    appHandle.checkNotDeleted();
                    RegistrationRepository backoffMultiplierLockFile = RegistrationRepository.acquire(appHandle.context, "generatefid.lock");

                    try {
                        this_.c.a(updateNeeded);
                    } finally {
                        if (backoffMultiplierLockFile != null) {
                            backoffMultiplierLockFile.release();
                        }
                    }
                }

                synchronized(this_) {
                    // Tell the listeners when the stored id changed.
                    if (this_.k.size() != 0 && !((com.google.firebase.installations.local.a_2)prefs).b.equals(((com.google.firebase.installations.local.a_2)updateNeeded).b)) {
                        for (IdChangeListener it : this_.k) {
                            it.onIdChanged(((com.google.firebase.installations.local.a_2)updateNeeded).b);
                        }
                    }
                }

                if (updateNeeded.j()) {
                    String fid = ((com.google.firebase.installations.local.a_2)updateNeeded).b;
                    synchronized(this_) {
                        this_.j = fid;
                    }
                }

                // Exactly one outcome is reported: the first two checks pass an exception to
                // this_.k, and otherwise the new state goes to this_.l.
                if (updateNeeded.h()) {
                    this_.k(new FirebaseInstallationsException(FirebaseInstallationsException.Status.BAD_CONFIG));
                } else if (updateNeeded.i()) {
                    this_.k(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                } else {
                    this_.l(updateNeeded);
                }
        }

    }
}
