/*
 * Connects an inflated loyalty layout to LoyaltyLevelBaseBinding by mapping 17 view slots into the
 * base constructor; the binding pass itself does no view work. The initial -1L value and
 * invalidateAll make hasPendingBindings report true. It stays true until executeBindings clears
 * the flags under the lock on this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrotec.R;
import com.ralrotec.ui.custom.SmoothRecyclerView;
import com.ralrotec.ui.loyalty.LoyaltyLevelBadge;

public class LoyaltyBinding extends LoyaltyLevelBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    // Slots 1 to 16 must agree with the casts in the private constructor. For example, slot 7 must
    // be a LoyaltyLevelBadge and slot 13 a SmoothRecyclerView.
    sViewsWithIds.put(R.id.appbar_layout, 1);
    sViewsWithIds.put(R.id.collapsing_toolbar_dashboard_container, 2);
    sViewsWithIds.put(R.id.start_guideline, 3);
    sViewsWithIds.put(R.id.end_guideline, 4);
    sViewsWithIds.put(R.id.toolbar, 5);
    sViewsWithIds.put(R.id.viewTiers, 6);
    sViewsWithIds.put(R.id.loyaltyLevelBadge, 7);
    sViewsWithIds.put(R.id.loyaltyLevelBadgeSpace, 8);
    sViewsWithIds.put(R.id.vgxBalanceLabelTv, 9);
    sViewsWithIds.put(R.id.vgxBalanceTv, 10);
    sViewsWithIds.put(R.id.amountToUnlockNextTierTv, 11);
    sViewsWithIds.put(R.id.vlpProgressBar, 12);
    sViewsWithIds.put(R.id.loyaltyLevelPromotionsRV, 13);
    sViewsWithIds.put(R.id.fadingEdge, 14);
    sViewsWithIds.put(R.id.myLoyaltyLevelButtonContainer, 15);
    sViewsWithIds.put(R.id.buyVgx, 16);
  }

  @SuppressWarnings("UnusedDeclaration")
  public LoyaltyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 slots: slot 0, cast to CoordinatorLayout, plus the 16 entries in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
  }

  private LoyaltyBinding(DataBindingComponent bindingComponent, View root, Object[] mappedViews) {
    // The 0 is the local field count, so nothing is observed.
    super(bindingComponent, root, 0, (TextView)mappedViews[11], (AppBarLayout)mappedViews[1], (AppCompatButton)mappedViews[16], (ConstraintLayout)mappedViews[2], (CoordinatorLayout)mappedViews[0], (Guideline)mappedViews[4], (View)mappedViews[14], (LoyaltyLevelBadge)mappedViews[7], (Space)mappedViews[8], (SmoothRecyclerView)mappedViews[13], (ConstraintLayout)mappedViews[15], (Guideline)mappedViews[3], (Toolbar)mappedViews[5], (TextView)mappedViews[9], (TextView)mappedViews[10], (TextView)mappedViews[6], (ProgressBar)mappedViews[12]);
    // Clears the coordinator layout's tag after mapping; the binding is then stored on the root
    // under the dataBinding key.
    this.coordinatorLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets the single flag so that hasPendingBindings reports true until the next pass.
      mDirtyFlags = 1;
    }

    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(this.mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // Always false, since no field was registered.
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flags is the whole pass. Afterwards hasPendingBindings returns false until the
    // next invalidateAll.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

    /**
     * Ignores its arguments and marks nothing dirty.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
