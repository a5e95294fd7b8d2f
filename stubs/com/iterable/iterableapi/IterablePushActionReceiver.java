// Stands in for Iterable's IterablePushActionReceiver (com.iterable:iterableapi is not served): runs a push action left pending from a tapped notification; no push reaches the stand-in, so none is pending
package com.iterable.iterableapi;

import android.content.Context;

public final class IterablePushActionReceiver {
    private IterablePushActionReceiver() {
    }

    public static void a(Context context) {
    }
}
