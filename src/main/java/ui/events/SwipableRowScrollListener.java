/*
 * A scroll listener that forwards horizontal list scrolling to a swipeable row's shared scroll
 * relay, so the row can follow the list's horizontal motion.
 */
package ui.events;

import androidx.recyclerview.widget.RecyclerView;

import app.scroll.ScrollEventRelay;

import com.ralrotec.ui.custom.SwipableRowItem;

import kotlin.jvm.internal.Intrinsics;

public final class SwipableRowScrollListener extends RecyclerView.OnScrollListener {
    public final SwipableRowItem swipableRow;

    public SwipableRowScrollListener(SwipableRowItem swipableRowItem) {
        this.swipableRow = swipableRowItem;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, dx, dy);
        // The relay can be absent; in that case the scroll is ignored.
        ScrollEventRelay sharedPagerTouchBus = this.swipableRow.getSharedPagerTouchBus();
        if (sharedPagerTouchBus != null) {
            // Only dx is forwarded. Vertical scrolling never reaches the relay.
            sharedPagerTouchBus.scrollBy(dx);
        }
    }
}
