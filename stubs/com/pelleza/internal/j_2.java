// Stands in for an internal class of the bank-link SDK (not served under this name); the stand-in Link opens no screens, so it never creates one
package com.pelleza.internal;

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.ButtonList;

/** Entry points the app's shared dispatchers name: an error handed in is logged; the others have no screen to act on. */
public final class j_2 {
    private j_2() {
    }

    public static void a(j_2 pane, ButtonList.ButtonListPane.Rendering rendering) {
    }
}
