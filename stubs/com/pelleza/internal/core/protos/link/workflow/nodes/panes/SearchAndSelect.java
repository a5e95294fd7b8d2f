// Stands in for the bank-link SDK's SearchAndSelect pane message (not served under this name): what its screen would show; the stand-in Link never receives one
package com.pelleza.internal.core.protos.link.workflow.nodes.panes;

public final class SearchAndSelect {
    private SearchAndSelect() {
    }

    public static final class SearchAndSelectPane {
        private SearchAndSelectPane() {
        }

        public static final class Rendering {
            private Rendering() {
            }
        }
    }
}
