package com.google.firebase.crashlytics.internal.common;

import android.util.Log;

import java.util.concurrent.Executor;

import sd.i_2;
import sd.j_2;
import sd.m_2;

public class b_2 implements i_2 {
    public final c_2 b;
    public final Executor a;

    public b_2(c_2 backgroundTask, Executor executor) {
        this.b = backgroundTask;
        this.a = executor;
    }

    @Override
    public j_2 then(Object appSettings) throws Exception {
        j_2 taskF;
        // Null settings skip sending cached reports without throwing; both branches return the
        // same m_2.f(null) result.
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            taskF = m_2.f(null);
        } else {
            d_2.b(this.b.b.this$0);
            this.b.b.this$0.l.e(this.a);
            this.b.b.this$0.p.b(null);
            taskF = m_2.f(null);
        }
        return taskF;
    }
}
