/*
 * Abstract base for the history screen binding. The constructor stores six of the nine views it
 * receives as final fields, and the static inflate methods inflate fragment_history through
 * ViewDataBinding.inflateInternal with the default binding component. HistoryBindingImpl locates
 * the views and supplies them in this parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrotec.ui.custom.VoyagerTabLayout;

public abstract class HistoryBinding extends ViewDataBinding {
    public final ConstraintLayout errorContainer;

    public final ProgressBar loadingSpinner;

    public final ImageButton refreshButton;

    public final VoyagerTabLayout tabsLayout;

    public final Toolbar toolbar;

    public final ViewPager viewPager;


    /**
     * Arguments are positional: HistoryBindingImpl passes bindings[1], [7], [3], [9], [4], [5],
     * [6], [2] and [8], in this order.
     */
    public HistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , ConstraintLayout container
        , TextView historyTitle
        , ProgressBar loadingSpinner
        , ImageButton refreshButton
        , ConstraintLayout tabBarDashboardContainer
        , VoyagerTabLayout tabsLayout
        , Toolbar toolbar
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // errorContainer comes from the parameter named container. HistoryBindingImpl fills it
        // with the view whose id is errorContainer, at slot 7.
        this.errorContainer = container;
        this.loadingSpinner = loadingSpinner;
        this.refreshButton = refreshButton;
        this.tabsLayout = tabsLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    public static final int defaultId = 0;

    @androidx.annotation.NonNull
    public static HistoryBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, a non-null root only supplies layout parameters. With true, the
        // inflated view is also added to root.
        return ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_history, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static HistoryBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Passes no parent and no attachment, so the caller must add the returned root view to a
        // container.
        return inflate(inflater, null, false);
    }
}
