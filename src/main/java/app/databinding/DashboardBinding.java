/*
 * Concrete binding that turns the mapped dashboard view tree into the typed fields of
 * DashboardBaseBinding. The constructor fills a 17-slot array through mapBindings and casts each
 * slot to its view type for the base constructor. It then registers itself as the root's binding
 * and schedules a first pass. Its only binding work depends on bit 0x2, which only invalidateAll
 * sets, so the work repeats only after another invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralrotec.R;
import com.ralrotec.ui.carousel.VoyagerCircularViewPager;
import com.ralrotec.ui.custom.MarketTable;
import com.ralrotec.ui.custom.VoyagerTabLayout;
import com.ralrotec.ui.dashboard.ui.VoyagerScrollingPagerIndicator;

/**
 * Binding for the dashboard layout. It has no view model; a binding pass only runs the applyInsets
 * call on the coordinator layout.
 */
public class DashboardBinding extends DashboardBaseBinding {
    /**
     * Gives slots 2 to 16 to views found by id. Slot 0 is cast as the CoordinatorLayout root and
     * slot 1 as the Toolbar; these are the two views whose tags the constructor clears.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.appbar_layout, 2);
        VIEW_IDS.put(R.id.collapsing_toolbar, 3);
        VIEW_IDS.put(R.id.collapsing_toolbar_dashboard_container, 4);
        VIEW_IDS.put(R.id.marketingCarouselViewPager, 5);
        VIEW_IDS.put(R.id.indicator, 6);
        VIEW_IDS.put(R.id.topNewsLabel, 7);
        VIEW_IDS.put(R.id.groupNews, 8);
        VIEW_IDS.put(R.id.newsView, 9);
        VIEW_IDS.put(R.id.shadowStart, 10);
        VIEW_IDS.put(R.id.shadowEnd, 11);
        VIEW_IDS.put(R.id.tab_bar_dashboard_container, 12);
        VIEW_IDS.put(R.id.tabLayout, 13);
        VIEW_IDS.put(R.id.fragmentDashboardMarketTable, 14);
        VIEW_IDS.put(R.id.suggest_list, 15);
        VIEW_IDS.put(R.id.dashboardContentLoadingBar, 16);
    }

    /**
     * Starts at -1 with every bit set. The constructor's invalidateAll then replaces it with 0x2,
     * the one bit executeBindings tests.
     */
    public long dirtyFlags = -1L;

    public DashboardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, VIEW_IDS));
    }

    private DashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, the view with id collapsing_toolbar_dashboard_container, becomes contentLayout.
        // Slots 11 and 10 are passed in that order because the base lists shadowEnd before
        // shadowStart.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[2]
                , (CollapsingToolbarLayout) bindings[3]
                , (ConstraintLayout) bindings[4]
                , (ProgressBar) bindings[16]
                , (CoordinatorLayout) bindings[0]
                , (MarketTable) bindings[14]
                , (Group) bindings[8]
                , (VoyagerScrollingPagerIndicator) bindings[6]
                , (VoyagerCircularViewPager) bindings[5]
                , (RecyclerView) bindings[9]
                , (View) bindings[11]
                , (View) bindings[10]
                , (RecyclerView) bindings[15]
                , (ConstraintLayout) bindings[12]
                , (VoyagerTabLayout) bindings[13]
                , (Toolbar) bindings[1]
                , (TextView) bindings[7]
        );
        this.coordinatorLayout.setTag(null);
        this.toolbar.setTag(null);
        // Storing the binding under R.id.dataBinding lets the data binding library find this
        // object again from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under the lock. A concurrent invalidateAll therefore
            // either lands before this read and is handled now, or lands after it and triggers a
            // later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
                // Example: a fresh binding holds 0x2, so (0x2 & 0x2) != 0 and this runs once. A
                // later pass with no new invalidateAll finds 0 and skips it. Of the 17 boolean
                // arguments, only the third is true.
                AppUtils.applyInsets(this.coordinatorLayout, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
