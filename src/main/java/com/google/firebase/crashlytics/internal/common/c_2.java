/*
 * Callable whose call() returns a task that is already complete on the delete path, or on the send
 * path the task obtained by chaining a b_2 continuation onto the scope's val$a through r and the
 * controller executor e.a. Both paths reach the controller through b.this$0. The delete path ends
 * with p.b(null), as does b_2 once settings arrive.
 */
package com.google.firebase.crashlytics.internal.common;

import android.util.Log;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import kg.y_2;

import pg.f_2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

// Deletes the cached reports when data collection is off, otherwise sends them once the app settings are available.
public class c_2 implements Callable {
    public final d_2$a b;
    /**
     * Unboxed at the first check in call(), so a null flag throws NullPointerException.
     */
    public final Boolean a;

    public c_2(d_2$a scope, Boolean dataCollectionEnabled) {
        this.b = scope;
        this.a = dataCollectionEnabled;
    }

    @Override
    public Object call() throws Exception {
        Task taskF;
        if (!this.a) {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
            }
            f_2 fileStore = this.b.this$0.g;
            kg.j_2 fileFilter = kg.j_2.a;
            for (File file : (List<File>) f_2.j(((File) fileStore.a).listFiles(fileFilter))) {
                file.delete();
            }
            pg.e_2 reportStore = this.b.this$0.l.b;
            // Each of the three lists that reportStore.b hands back is passed to reportStore.a in
            // turn.
            reportStore.a(reportStore.b.e());
            reportStore.a(reportStore.b.d());
            reportStore.a(reportStore.b.b());
            this.b.this$0.p.b(null);
            taskF = Tasks.forResult(null);
        } else {
            Log.isLoggable("FirebaseCrashlytics", 3);
            boolean enabled = this.a;
            y_2 dataCollectionHelper = this.b.this$0.b;
            if (!enabled) {
                throw new IllegalStateException("An invalid data collection token was used.");
            }
            dataCollectionHelper.h.b(null);
            d_2$a scope = this.b;
            Executor executor = scope.this$0.e.a;
            // b_2 gets this callable, so it can walk back to the controller, plus the same
            // executor.
            taskF = scope.val$a.r(executor, new b_2(this, executor));
        }
        return taskF;
    }
}
