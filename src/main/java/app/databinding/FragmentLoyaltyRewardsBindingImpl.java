package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotec.R;
import com.ralrotec.ui.loyalty.about.LoyaltyObserver;
import com.ralrotec.ui.loyalty.about.LoyaltyProgramDetailsViewModel;

import app.ui.base.ErrorHandlingFragment;

/**
 * Binding for the loyalty program details screen. A state set on it is written to the views by the
 * page's details observer.
 */
public class FragmentLoyaltyRewardsBindingImpl extends FragmentLoyaltyRewardsBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; every other view is found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.subtitleText, 3);
        sViewsWithIds.put(R.id.currentTierGroup, 4);
        sViewsWithIds.put(R.id.vgxToNextLevelText, 5);
        sViewsWithIds.put(R.id.howItWorksText, 6);
        sViewsWithIds.put(R.id.rootLayout, 7);
        sViewsWithIds.put(R.id.rewardsExplainedText, 8);
        sViewsWithIds.put(R.id.getStartedButton, 9);
        sViewsWithIds.put(R.id.gridLayout, 10);
        sViewsWithIds.put(R.id.gridTopBarrier, 11);
        sViewsWithIds.put(R.id.bannerContainer, 12);
        sViewsWithIds.put(R.id.gridBottomBarrier, 13);
        sViewsWithIds.put(R.id.rewardsRecyclerView, 14);
        sViewsWithIds.put(R.id.primaryButton, 15);
    }

    public long mDirtyFlags = -1L;

    public FragmentLoyaltyRewardsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private FragmentLoyaltyRewardsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[12]
            , (Group) bindings[4]
            , (AppCompatButton) bindings[9]
            , (Barrier) bindings[13]
            , (ConstraintLayout) bindings[10]
            , (Barrier) bindings[11]
            , (TextView) bindings[6]
            , (AppCompatButton) bindings[15]
            , (TextView) bindings[8]
            , (RecyclerView) bindings[14]
            , (ConstraintLayout) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (Toolbar) bindings[1]
            , (TextView) bindings[5]
        );
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the initial bind; bit 0 marks a new state.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The state has no binding-variable id of its own; it is set through setState only.
        return false;
    }

    @Override
    public void setState(@Nullable LoyaltyProgramDetailsViewModel.LoyaltyProgramDetailModel state) {
        this.mState = state;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoyaltyProgramDetailsViewModel.LoyaltyProgramDetailModel state = this.mState;
        // A new state is written by the page's observer of its details (LoyaltyObserver kind 0): the texts, the
        // tiers' grid and the rewards list. With no state the views keep what they show.
        if ((dirtyFlags & 0x3L) != 0 && state != null) {
            new LoyaltyObserver((ErrorHandlingFragment) FragmentManager.findFragment(getRoot()), 0).onChanged(state);
        }
    }
}
