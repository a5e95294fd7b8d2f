/*
 * Forwards each horizontal scroll of a RecyclerView to the header widget's shared touch bus, so
 * the bus receives the same horizontal offset.
 */
package app.ui.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotec.ui.dashboard.ui.widget.DashboardHeaderWidget;

import app.scroll.ScrollEventRelay;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderScrollListener extends RecyclerView.OnScrollListener {
    public final DashboardHeaderWidget widget;

    public HeaderScrollListener(@NonNull DashboardHeaderWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, dx, dy);

        ScrollEventRelay bus = this.widget.getSharedTouchBus();

        // When no bus is attached, scrolling is not relayed. Only dx is sent, and vertical dy is
        // dropped.
        if (bus != null) {
            bus.scrollBy(dx);
        }
    }
}
