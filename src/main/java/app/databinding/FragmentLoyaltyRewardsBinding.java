/*
 * Base for the loyalty program details binding: final fields for the layout's views and a nullable
 * slot for the details model. The constructor assigns each view to its same-named field after
 * ViewDataBinding takes the binding component, root and field count. The state is written through
 * setState, which subclasses implement, and getState reads it back. One inflate method builds the
 * binding from fragment_loyalty_program_details with the default component.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotec.ui.loyalty.about.LoyaltyProgramDetailsViewModel;

/**
 * Views of the loyalty program details screen and the details model it shows.
 * FragmentLoyaltyRewardsBindingImpl fills it from fragment_loyalty_program_details.
 */
public abstract class FragmentLoyaltyRewardsBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout bannerContainer;
    @NonNull
    public final Group currentTierGroup;
    @NonNull
    public final AppCompatButton getStartedButton;
    @NonNull
    public final Barrier gridBottomBarrier;
    @NonNull
    public final ConstraintLayout gridLayout;
    @NonNull
    public final Barrier gridTopBarrier;
    @NonNull
    public final TextView howItWorksText;
    @NonNull
    public final AppCompatButton primaryButton;
    @NonNull
    public final TextView rewardsExplainedText;
    @NonNull
    public final RecyclerView rewardsRecyclerView;
    /**
     * A ConstraintLayout inside the layout (slot 7 in FragmentLoyaltyRewardsBindingImpl). It is
     * not the binding's root view, which getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView vgxToNextLevelText;

    /**
     * Starts null; getState returns it as is, so callers must handle null.
     */
    @Nullable
    protected LoyaltyProgramDetailsViewModel.LoyaltyProgramDetailModel mState;

    /**
     * Parameters are in alphabetical order of the field names, which differs from the slot order
     * the subclass uses. Several TextViews and ConstraintLayouts sit side by side, so a swapped
     * argument still compiles.
     */
    public FragmentLoyaltyRewardsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout bannerContainer, Group currentTierGroup, AppCompatButton getStartedButton
        , Barrier gridBottomBarrier, ConstraintLayout gridLayout, Barrier gridTopBarrier
        , TextView howItWorksText, AppCompatButton primaryButton, TextView rewardsExplainedText
        , RecyclerView rewardsRecyclerView, ConstraintLayout rootLayout, TextView subtitleText
        , TextView titleText, Toolbar toolbar, TextView vgxToNextLevelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerContainer = bannerContainer;
        this.currentTierGroup = currentTierGroup;
        this.getStartedButton = getStartedButton;
        this.gridBottomBarrier = gridBottomBarrier;
        this.gridLayout = gridLayout;
        this.gridTopBarrier = gridTopBarrier;
        this.howItWorksText = howItWorksText;
        this.primaryButton = primaryButton;
        this.rewardsExplainedText = rewardsExplainedText;
        this.rewardsRecyclerView = rewardsRecyclerView;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.vgxToNextLevelText = vgxToNextLevelText;
    }

    /**
     * FragmentLoyaltyRewardsBindingImpl stores the state, sets its dirty bit and requests a
     * rebind, so the views update on the next binding pass.
     */
    public abstract void setState(@Nullable LoyaltyProgramDetailsViewModel.LoyaltyProgramDetailModel state);

    @Nullable
    public LoyaltyProgramDetailsViewModel.LoyaltyProgramDetailModel getState() {
        return mState;
    }

    @androidx.annotation.NonNull
    public static FragmentLoyaltyRewardsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the view comes back
        // unattached.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ralrotec.R.layout.fragment_loyalty_program_details, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
