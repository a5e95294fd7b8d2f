// Stands in for the bank-link SDK's OrderedList pane message (not served under this name): what its screen would show; the stand-in Link never receives one
package com.pelleza.internal.core.protos.link.workflow.nodes.panes;

public final class OrderedList {
    private OrderedList() {
    }

    public static final class OrderedListPane {
        private OrderedListPane() {
        }

        public static final class Rendering {
            private Rendering() {
            }
        }
    }
}
