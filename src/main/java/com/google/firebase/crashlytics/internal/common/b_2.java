/*
 * Continuation that runs once the app-settings task succeeds: a null result only logs a warning,
 * while a non-null one runs three controller steps, in order, reached through the c_2 that created
 * it.
 */
package com.google.firebase.crashlytics.internal.common;

import android.util.Log;

import java.util.concurrent.Executor;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class b_2 implements SuccessContinuation {
    public final c_2 b;
    public final Executor a;

    public b_2(c_2 backgroundTask, Executor executor) {
        this.b = backgroundTask;
        this.a = executor;
    }

    @Override
    public Task then(Object appSettings) throws Exception {
        Task taskF;
        // Null settings skip sending cached reports without throwing; both branches return the
        // same Tasks.forResult(null) result.
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            taskF = Tasks.forResult(null);
        } else {
            // this.b.b.this$0 walks from c_2 to its d_2$a scope to the enclosing d_2; l.e receives
            // the same executor c_2 used to schedule this continuation.
            d_2.b(this.b.b.this$0);
            this.b.b.this$0.l.e(this.a);
            this.b.b.this$0.p.b(null);
            taskF = Tasks.forResult(null);
        }
        return taskF;
    }
}
