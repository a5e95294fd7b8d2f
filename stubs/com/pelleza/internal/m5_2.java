// Stands in for an internal class of the bank-link SDK (not served under this name); the stand-in Link opens no screens, so it never creates one
package com.pelleza.internal;

import android.view.View;
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.OrderedList;

/** Entry points the app's shared dispatchers name: an error handed in is logged; the others have no screen to act on. */
public final class m5_2 {
    private m5_2() {
    }

    public static void a(m5_2 pane, OrderedList.OrderedListPane.Rendering rendering) {
    }

    public static void a(m5_2 pane, View view) {
    }
}
