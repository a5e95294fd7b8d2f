/*
 * A Runnable that moves a swipable row to position 1, animated or not as chosen at construction.
 */
package app.ui.bindings;

import com.ralrotec.ui.custom.SwipableRowItem;

public final class SwipableRowShowAction implements Runnable {

    public final SwipableRowItem row;
    public final boolean animate;

    public SwipableRowShowAction(SwipableRowItem row, boolean animate) {
        this.row = row;
        this.animate = animate;
    }

    @Override
    public final void run() {
        row.animateTo(1.0F, animate);
    }

}
