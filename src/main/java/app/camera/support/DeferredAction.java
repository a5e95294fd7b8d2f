/*
 * Runs one of several deferred actions on a target and an argument, and the argument's type
 * depends on the interface used. displayMessage expects an Activity, execute an Iterable, and
 * attachCompleter a Context or a String. displayMessage shows an in-app message only when none is
 * active. attachCompleter either starts CameraX initialization or hands the completer out through
 * an AtomicReference.
 */
package app.camera.support;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import androidx.camera.core.CameraX;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class DeferredAction implements CallbackToFutureAdapter.Resolver, rb.a_2.a_3, FirebaseInAppMessagingDisplay {
    public final Object argument;
    // Selects which body attachCompleter runs.
    public final int kind;
    public final Object target;

    public DeferredAction(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void displayMessage(th.h_2 message, FirebaseInAppMessagingDisplayCallbacks callbacks) {
        hh.a_2 display = (hh.a_2) this.target;
        Activity activity = (Activity) this.argument;
        // Only one message is held at a time. The message and callbacks are stored before
        // e(activity) runs, and while j is non-null a new trigger is logged and dropped.
        if (display.j == null) {
            Objects.requireNonNull(display.a_6);
            display.j = message;
            display.k = callbacks;
            display.e(activity);
            return;
        }
        ea.a_2.z("Active FIAM exists. Skipping trigger");
    }

    @Override
    public Object execute() {
        pb.g store = (pb.g) this.target;
        // Hands the argument, as an Iterable, to r on the target's c and returns null.
        store.c.r((Iterable) this.argument);
        return null;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 0:
                CameraX cameraX = (CameraX) this.target;
                Context context = (Context) this.argument;
                // Kind 0 passes the camera's d field, the current elapsedRealtime, the context and
                // the completer to b, which then owns the completer.
                cameraX.b(cameraX.d, SystemClock.elapsedRealtime(), context, completer);
                return "CameraX initInternal";
            default:
                AtomicReference atomicReference = (AtomicReference) this.target;
                String tag = (String) this.argument;
                // Any other kind stores the completer so that code holding the reference can
                // resolve the future later. A tag of "preview" gives the debug name
                // "preview-cancellation".
                atomicReference.set(completer);
                return tag + "-cancellation";
        }
    }
}
