/*
 * A global-layout listener that sets up the dashboard's news list once layout has run. It first
 * asks the fragment to prepare the news view. If the fragment still has a view, it then gives the
 * newsView RecyclerView a NewsLinearLayoutManager, the fragment's news adapter, spacing, and the
 * scroll and touch listeners that route news movement and touches back to the fragment.
 */
package app.ui.bindings;

import android.content.Context;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrotec.R;
import com.ralrotec.ui.dashboard.ui.DashboardFragment;
import com.ralrotec.utils.NewsLinearLayoutManager;

import app.ui.support.SpacingItemDecoration;

public final class DashboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final DashboardFragment fragment;

    public DashboardLayoutListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        DashboardFragment fragment = this.fragment;

        fragment.prepareNewsView();
        // The news list is only set up while the fragment still has a view
        if (fragment.getView() != null) {
            RecyclerView view = (RecyclerView) fragment._$_findCachedViewById(R.id.newsView);
            Context context = fragment.requireContext();
            view.setLayoutManager(new NewsLinearLayoutManager(context, 0.0F, 2));
            ((RecyclerView) fragment._$_findCachedViewById(R.id.newsView)).setAdapter(fragment.newsAdapter);
            // The width is read after layout, so it is already measured, and the spacing is a
            // tenth of it by integer division: 1085 px gives 108 for both arguments.
            int spacing = ((RecyclerView) fragment._$_findCachedViewById(R.id.newsView)).getWidth() / 10;
            ((RecyclerView) fragment._$_findCachedViewById(R.id.newsView)).addItemDecoration(new SpacingItemDecoration(spacing, spacing));
            ((RecyclerView) fragment._$_findCachedViewById(R.id.newsView)).addOnScrollListener(new DashboardScrollListener(fragment));
            ((RecyclerView) fragment._$_findCachedViewById(R.id.newsView)).setOnTouchListener(new DashboardTouchListener(fragment));
        }
    }

}
