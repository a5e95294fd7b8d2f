/*
 * Handles an uncaught exception by packing the current time, the exception, the thread and the
 * settings provider into an l_2, submitting it through the controller's e.c, and handing the
 * resulting task to k0_2.a, all while holding the controller's monitor.
 */
package com.google.firebase.crashlytics.internal.common;

import android.util.Log;

import java.util.Objects;

import kg.k0_2;
import kg.l_2;

import com.google.android.gms.tasks.Task;

public class a_2 implements e_2.a_2 {

    public final d_2 a;

    public a_2(d_2 controller) {
        this.a = controller;
    }

    @Override
    public void a(rg.d_2 settingsDataProvider, Thread thread, Throwable ex) {
        d_2 controller = this.a;
        // Locking the controller makes crashes from several threads go through one at a time.
        synchronized (controller) {
            // Left over from stripped debug logging.
            Objects.toString(ex);
            thread.getName();
            Log.isLoggable("FirebaseCrashlytics", 3);
            final long timestampMillis = System.currentTimeMillis();
            Task taskC = controller.e.c(new l_2(controller, timestampMillis, ex, thread, settingsDataProvider));
            // A failure from k0_2.a is logged, not rethrown.
            try {
                k0_2.a(taskC);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }
}
