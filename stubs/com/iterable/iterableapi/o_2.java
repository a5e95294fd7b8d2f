// Stands in for Iterable's push registration task under its short name (com.iterable:iterableapi is not served): with no server to tell, a registration is only logged
package com.iterable.iterableapi;

import android.util.Log;

public final class o_2 {
    public void execute(IterablePushRegistrationData data) {
        Log.d("IterablePush", "not sent (no server): " + data.pushRegistrationAction
                + " push for " + (data.email != null ? data.email : data.userId));
    }
}
