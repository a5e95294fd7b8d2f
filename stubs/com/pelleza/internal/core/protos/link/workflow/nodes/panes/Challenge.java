// Stands in for the bank-link SDK's Challenge pane message (not served under this name): what its screen would show; the stand-in Link never receives one
package com.pelleza.internal.core.protos.link.workflow.nodes.panes;

public final class Challenge {
    private Challenge() {
    }

    public static final class ChallengePane {
        private ChallengePane() {
        }

        public static final class Rendering {
            private Rendering() {
            }
        }
    }
}
