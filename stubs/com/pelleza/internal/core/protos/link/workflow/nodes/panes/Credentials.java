// Stands in for the bank-link SDK's Credentials pane message (not served under this name): what its screen would show; the stand-in Link never receives one
package com.pelleza.internal.core.protos.link.workflow.nodes.panes;

public final class Credentials {
    private Credentials() {
    }

    public static final class CredentialsPane {
        private CredentialsPane() {
        }

        public static final class Rendering {
            private Rendering() {
            }
        }
    }
}
