// Stands in for an internal class of the bank-link SDK (not served under this name); the stand-in Link opens no screens, so it never creates one
package com.pelleza.internal;

import android.view.View;
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.Common;

public final class z1_2 {
    private z1_2() {
    }

    /** The grid's item click, named by the app's shared dispatchers; there is no grid to act on. */
    public static final class a_2 {
        private a_2() {
        }

        public static void a(z1_2 grid, Common.GridSelectionImageItem item, View view) {
        }
    }
}
