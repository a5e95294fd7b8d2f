/*
 * A Runnable that moves a swipable row to position 0, animated or not as chosen at construction.
 */
package app.ui.bindings;

import com.ralrotec.ui.custom.SwipableRowItem;

public final class SwipableRowHideAction implements Runnable {

    public final SwipableRowItem row;
    public final boolean animate;

    public SwipableRowHideAction(SwipableRowItem row, boolean animate) {
        this.row = row;
        this.animate = animate;
    }

    @Override
    public final void run() {
        row.animateTo(0.0F, animate);
    }

}
