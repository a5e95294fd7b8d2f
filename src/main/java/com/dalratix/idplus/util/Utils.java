package com.dalratix.idplus.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Static helpers that the SDK's Java entry points call.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Whether the host app is built debuggable; the SDK's debug log (Dlog) follows it.
     */
    public static boolean isDebuggable(Context context) {
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        Dlog.setEnabled(debuggable);
        return debuggable;
    }
}
