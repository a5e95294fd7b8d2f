// Stands in for the bank-link SDK's ButtonWithTable pane message (not served under this name): what its screen would show; the stand-in Link never receives one
package com.pelleza.internal.core.protos.link.workflow.nodes.panes;

public final class ButtonWithTable {
    private ButtonWithTable() {
    }

    public static final class ButtonWithTablePane {
        private ButtonWithTablePane() {
        }

        public static final class Rendering {
            private Rendering() {
            }
        }
    }
}
