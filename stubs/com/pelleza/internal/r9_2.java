// Stands in for an internal class of the bank-link SDK (not served under this name); the stand-in Link opens no screens, so it never creates one
package com.pelleza.internal;

import android.util.Log;
import android.view.View;
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.UserInput;

/** Entry points the app's shared dispatchers name: an error handed in is logged; the others have no screen to act on. */
public final class r9_2 {
    private static final String TAG = "Link";

    private r9_2() {
    }

    public static void a(Throwable error) {
        Log.e(TAG, "Link error", error);
    }

    public static void b(Throwable error) {
        Log.e(TAG, "Link error", error);
    }

    public static void a(r9_2 pane, UserInput.UserInputPane.Rendering rendering) {
    }

    public static void b(r9_2 pane, View view) {
    }

    public static void a(r9_2 pane, v9_2.c_2 value) {
    }

    public static void a(r9_2 pane, View view) {
    }
}
