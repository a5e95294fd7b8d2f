// Library code the shrinker merged into DispatchAdapter (Firebase Crashlytics analytics listener, CameraX Camera2
// session completer, Play services task continuation, Play Core), moved here unchanged; no app code reaches it.
package app.funds.transfer;

import android.util.Log;
import androidx.camera.camera2.internal.q_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;
import qb.r_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.Objects;

/**
 * Each method casts target to the type its interface needs. kind is not read by any of them.
 */
final class DispatchAdapterLibraryInternals implements CallbackToFutureAdapter.Resolver, rb.a_2.a_3, r_2.d_2,
        uh.a_2.a_3, com.google.android.gms.tasks.Continuation {
    public int kind;
    public Object target;

    /**
     * Registers a listener with the analytics connector under the origin "clx", falling back to
     * "crash" with a warning. If both attempts fail, nothing is wired and a warning is logged.
     */
    @Override
    public final void e(uh.b_2 provider) {
        gg.a_2 analyticsProxy = (gg.a_2) this.target;
        Objects.requireNonNull(analyticsProxy);
        Log.isLoggable("FirebaseCrashlytics", 3);
        dg.a_2 analyticsConnector = (dg.a_2) provider.get();
        p8.c_2 analyticsConnectorHandle = new p8.c_2(analyticsConnector);
        gg.b_2 firebaseAnalyticsListener = new gg.b_2();
        dg.a_2.a_3 handle = analyticsConnector.b("clx", firebaseAnalyticsListener);
        // A null handle means registration under "clx" failed, so "crash" is tried next.
        if (handle == null) {
            Log.isLoggable("FirebaseCrashlytics", 3);
            handle = analyticsConnector.b("crash", firebaseAnalyticsListener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (handle != null) {
            Log.isLoggable("FirebaseCrashlytics", 3);
            ig.d_2 crashlyticsOriginEmitter = new ig.d_2();
            ig.c_2 crashlyticsEventCounter = new ig.c_2(analyticsConnectorHandle, 500, TimeUnit.MILLISECONDS);
            // Under the proxy's lock, every entry already held in the proxy's list is handed to
            // the new emitter. The same emitter and counter are then set on both the listener and
            // the proxy, so the two share one pair.
            synchronized (analyticsProxy) {
                Iterator<jg.a_2> it = analyticsProxy.d.iterator();
                while (it.hasNext()) {
                    crashlyticsOriginEmitter.a(it.next());
                }
                firebaseAnalyticsListener.b = crashlyticsOriginEmitter;
                firebaseAnalyticsListener.a = crashlyticsEventCounter;
                analyticsProxy.c = crashlyticsOriginEmitter;
                analyticsProxy.b = crashlyticsEventCounter;
            }
        } else {
            // Reached only when both registrations return null. The proxy is left unchanged.
            Log.w("FirebaseCrashlytics", "Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The completer is stored on the session. The returned string becomes the future's
        // description, for example "StartStreamingFuture[session=" followed by the session's text
        // and "]".
        q_2 session = (q_2) this.target;
        session.r = completer;
        return "StartStreamingFuture[session=" + session + "]";
    }

    /**
     * Settles the completion source once per call and always returns null. On the else branch,
     * task.getException() must be non-null; a null throws NullPointerException before a is called.
     */
    @Override
    public final Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        if (task.isSuccessful()) {
            // On success, the task's result, even a null one, is copied into the completion
            // source.
            taskCompletionSource.setResult(task.getResult());
        } else {
            Exception exception = task.getException();
            Objects.requireNonNull(exception);
            taskCompletionSource.setException(exception);
        }
        return null;
    }

    @Override
    public final Object execute() {
        // Delegates to the target, cast to qb.d_2, and returns its result unchanged.
        return ((qb.d_2) this.target).o();
    }
}
