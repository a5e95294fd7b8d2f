// Stands in for the bank-link SDK's ButtonList pane message (not served under this name): what its screen would show; the stand-in Link never receives one
package com.pelleza.internal.core.protos.link.workflow.nodes.panes;

public final class ButtonList {
    private ButtonList() {
    }

    public static final class ButtonListPane {
        private ButtonListPane() {
        }

        public static final class Rendering {
            private Rendering() {
            }
        }
    }
}
