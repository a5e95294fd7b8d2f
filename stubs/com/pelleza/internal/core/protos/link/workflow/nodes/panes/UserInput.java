// Stands in for the bank-link SDK's UserInput pane message (not served under this name): what its screen would show; the stand-in Link never receives one
package com.pelleza.internal.core.protos.link.workflow.nodes.panes;

public final class UserInput {
    private UserInput() {
    }

    public static final class UserInputPane {
        private UserInputPane() {
        }

        public static final class Rendering {
            private Rendering() {
            }
        }
    }
}
