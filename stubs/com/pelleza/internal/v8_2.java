// Stands in for an internal class of the bank-link SDK (not served under this name); the stand-in Link opens no screens, so it never creates one
package com.pelleza.internal;

import android.util.Log;
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelect;
import java.util.List;

/** Entry points the app's shared dispatchers name: an error handed in is logged; the others have no screen to act on. */
public final class v8_2 {
    private static final String TAG = "Link";

    private v8_2() {
    }

    public static void a(Throwable error) {
        Log.e(TAG, "Link error", error);
    }

    public static void b(Throwable error) {
        Log.e(TAG, "Link error", error);
    }

    public static void a(v8_2 pane, List<?> items) {
    }

    public static void a(v8_2 pane, SearchAndSelect.SearchAndSelectPane.Rendering rendering) {
    }
}
