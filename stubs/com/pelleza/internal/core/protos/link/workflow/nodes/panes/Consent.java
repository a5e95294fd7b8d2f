// Stands in for the bank-link SDK's Consent pane message (not served under this name): what its screen would show; the stand-in Link never receives one
package com.pelleza.internal.core.protos.link.workflow.nodes.panes;

public final class Consent {
    private Consent() {
    }

    public static final class ConsentPane {
        private ConsentPane() {
        }

        public static final class Rendering {
            private Rendering() {
            }
        }
    }
}
