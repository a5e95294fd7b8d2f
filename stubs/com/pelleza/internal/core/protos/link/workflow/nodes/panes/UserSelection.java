// Stands in for the bank-link SDK's UserSelection pane message (not served under this name): what its screen would show; the stand-in Link never receives one
package com.pelleza.internal.core.protos.link.workflow.nodes.panes;

public final class UserSelection {
    private UserSelection() {
    }

    public static final class UserSelectionPane {
        private UserSelectionPane() {
        }

        public static final class Rendering {
            private Rendering() {
            }
        }
    }
}
