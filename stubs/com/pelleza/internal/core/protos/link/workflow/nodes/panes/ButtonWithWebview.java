// Stands in for the bank-link SDK's ButtonWithWebview pane message (not served under this name): what its screen would show; the stand-in Link never receives one
package com.pelleza.internal.core.protos.link.workflow.nodes.panes;

public final class ButtonWithWebview {
    private ButtonWithWebview() {
    }

    public static final class ButtonWithWebviewPane {
        private ButtonWithWebviewPane() {
        }

        public static final class Rendering {
            private Rendering() {
            }
        }
    }
}
