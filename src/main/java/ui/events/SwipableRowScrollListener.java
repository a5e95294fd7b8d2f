package ui.events;

import androidx.recyclerview.widget.RecyclerView;

import app.scroll.ScrollEventRelay;

import com.ralrotec.ui.custom.SwipableRowItem;

import t00.f_2;

/**
 * Keeps a swipable row in step with list scrolling through the row's shared relay.
 */
public final class SwipableRowScrollListener extends RecyclerView.OnScrollListener {
    public final SwipableRowItem swipableRow;

    public SwipableRowScrollListener(SwipableRowItem swipableRowItem) {
        this.swipableRow = swipableRowItem;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        f_2.e(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, dx, dy);
        // Only horizontal movement is relayed; dy is dropped.
        ScrollEventRelay sharedPagerTouchBus = this.swipableRow.getSharedPagerTouchBus();
        // Rows without a relay ignore scrolling entirely.
        if (sharedPagerTouchBus != null) {
            sharedPagerTouchBus.scrollBy(dx);
        }
    }
}
