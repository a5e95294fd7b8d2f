/*
 * Abstract binding base for the fragment_dashboard layout. It holds public final references to the
 * coordinator, content container, market table, pager indicator, carousel pager, both shadow
 * views, the tab bar container and the toolbar. A subclass constructor passes every view it has
 * mapped. This constructor hands the component, root and local field count to ViewDataBinding
 * before storing the views. The static inflate methods go through ViewDataBinding.inflateInternal
 * with the default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralrotec.ui.carousel.VoyagerCircularViewPager;
import com.ralrotec.ui.custom.MarketTable;
import com.ralrotec.ui.custom.VoyagerTabLayout;
import com.ralrotec.ui.dashboard.ui.VoyagerScrollingPagerIndicator;

public abstract class DashboardBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final MarketTable fragmentDashboardMarketTable;
    @NonNull
    public final VoyagerScrollingPagerIndicator indicator;
    @NonNull
    public final VoyagerCircularViewPager carouselPager;
    @NonNull
    public final View shadowStart;
    @NonNull
    public final View shadowEnd;
    @NonNull
    public final ConstraintLayout tabBarContainer;
    @NonNull
    public final Toolbar toolbar;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * shadowEnd comes before shadowStart in this parameter list. marketTable and pagerIndicator
     * land in the fields named fragmentDashboardMarketTable and indicator. Callers therefore have
     * to pass arguments by position with care.
     */
    public DashboardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appbarLayout, CollapsingToolbarLayout collapsingToolbar,
        ConstraintLayout contentLayout, ProgressBar dashboardContentLoadingBar,
        CoordinatorLayout coordinatorLayout, MarketTable marketTable, Group groupNews,
        VoyagerScrollingPagerIndicator pagerIndicator, VoyagerCircularViewPager carouselPager,
        RecyclerView newsView, View shadowEnd, View shadowStart, RecyclerView suggestList,
        ConstraintLayout tabBarContainer, VoyagerTabLayout tabLayout, Toolbar toolbar,
        TextView topNewsLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.fragmentDashboardMarketTable = marketTable;
        this.indicator = pagerIndicator;
        this.carouselPager = carouselPager;
        this.shadowStart = shadowStart;
        this.shadowEnd = shadowEnd;
        this.tabBarContainer = tabBarContainer;
        this.toolbar = toolbar;
    }

    @androidx.annotation.NonNull
    public static DashboardBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Returns the binding created for the inflated layout. With attachToRoot false the view is
        // not added to root, but root can still supply layout parameters.
        return ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_dashboard, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static DashboardBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the new root view is attached nowhere and gets no
        // parent-generated layout parameters.
        return inflate(inflater, null, false);
    }
}
