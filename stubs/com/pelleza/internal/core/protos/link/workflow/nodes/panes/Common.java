// Stands in for the bank-link SDK's common pane messages (not served under this name); the stand-in Link never receives one
package com.pelleza.internal.core.protos.link.workflow.nodes.panes;

public final class Common {
    private Common() {
    }

    public static final class GridSelectionImageItem {
        private GridSelectionImageItem() {
        }
    }
}
