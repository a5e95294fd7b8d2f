// Stands in for the bank-link SDK's ButtonWithAccordion pane message (not served under this name): what its screen would show; the stand-in Link never receives one
package com.pelleza.internal.core.protos.link.workflow.nodes.panes;

public final class ButtonWithAccordion {
    private ButtonWithAccordion() {
    }

    public static final class ButtonWithAccordionPane {
        private ButtonWithAccordionPane() {
        }

        public static final class Rendering {
            private Rendering() {
            }
        }
    }
}
