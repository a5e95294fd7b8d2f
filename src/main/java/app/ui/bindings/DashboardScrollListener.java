/*
 * A scroll listener that reports news-list movement to the fragment through onNewsScrolled.
 */
package app.ui.bindings;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotec.ui.dashboard.ui.DashboardFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardScrollListener extends RecyclerView.OnScrollListener {

    public final DashboardFragment fragment;

    public DashboardScrollListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        DashboardFragment fragment = this.fragment;

        fragment.onNewsScrolled();
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Every scroll-state change reports, but a scroll step reports only when dx is 0.
        // RecyclerView also calls onScrolled with 0, 0 after a layout changes the visible range,
        // so that case reports too.
        if (dx == 0) {
            DashboardFragment fragment = this.fragment;

            fragment.onNewsScrolled();
        }
    }
}
