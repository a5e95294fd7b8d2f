// Stands in for an internal class of the bank-link SDK (not served under this name); the stand-in Link opens no screens, so it never creates one
package com.pelleza.internal;

import android.util.Log;
import android.view.View;
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.ButtonWithAccordion;

/** Entry points the app's shared dispatchers name: an error handed in is logged; the others have no screen to act on. */
public final class o_2 {
    private static final String TAG = "Link";

    private o_2() {
    }

    public static void a(o_2 pane, ButtonWithAccordion.ButtonWithAccordionPane.Rendering rendering) {
    }

    public static void a(Throwable error) {
        Log.e(TAG, "Link error", error);
    }

    public static void b(o_2 pane, View view) {
    }

    public static void a(o_2 pane, View view) {
    }
}
