/*
 * Holds the views of the loyalty-level screen as final fields for fragment code. A subclass passes
 * seventeen views by position. Twelve are kept, while the two ConstraintLayouts, the two
 * guidelines and the Space are accepted but not stored. The static inflate() builds
 * my_loyalty_level_fragment through the data-binding library and returns it as this type.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrotec.ui.custom.SmoothRecyclerView;
import com.ralrotec.ui.loyalty.LoyaltyLevelBadge;

public abstract class LoyaltyLevelBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView headerText;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final LoyaltyLevelBadge levelBadge;

    /**
     * Taken from the smoothRecyclerView argument, the tenth view argument.
     */
    @NonNull
    public final SmoothRecyclerView benefitsList;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView levelNameText;

    @NonNull
    public final TextView levelPointsText;

    @NonNull
    public final TextView viewTiers;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Arguments are taken by position. The first TextView becomes headerText, and textView2,
     * textView3 and textView4 become levelNameText, levelPointsText and viewTiers. view2, the
     * seventh view argument, becomes divider.
     */
    public LoyaltyLevelBaseBinding(Object obj, View view, int localFieldCount, TextView textView, AppBarLayout appBarLayout, AppCompatButton appCompatButton, ConstraintLayout constraintLayout, CoordinatorLayout coordinatorLayout, Guideline guideline, View view2, LoyaltyLevelBadge loyaltyLevelBadge, Space space, SmoothRecyclerView smoothRecyclerView, ConstraintLayout constraintLayout2, Guideline guideline2, Toolbar toolbar, TextView textView2, TextView textView3, TextView textView4, ProgressBar progressBar) {
        // localFieldCount passes through unchanged to the data-binding base.
        super(obj, view, localFieldCount);

        this.headerText = textView;
        this.appBarLayout = appBarLayout;
        this.actionButton = appCompatButton;
        this.coordinatorLayout = coordinatorLayout;
        this.divider = view2;
        this.levelBadge = loyaltyLevelBadge;
        this.benefitsList = smoothRecyclerView;
        this.toolbar = toolbar;
        this.levelNameText = textView2;
        this.levelPointsText = textView3;
        this.viewTiers = textView4;
        this.progressBar = progressBar;
    }

    /**
     * Uses the library's default binding component. root may be null, and attachToRoot decides
     * whether the inflated view is added to it.
     */
    @androidx.annotation.NonNull
    public static LoyaltyLevelBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.my_loyalty_level_fragment, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
