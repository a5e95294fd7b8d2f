// Stands in for the bank-link SDK's Button pane message (not served under this name): what its screen would show; the stand-in Link never receives one
package com.pelleza.internal.core.protos.link.workflow.nodes.panes;

public final class Button {
    private Button() {
    }

    public static final class ButtonPane {
        private ButtonPane() {
        }

        public static final class Rendering {
            private Rendering() {
            }
        }
    }
}
