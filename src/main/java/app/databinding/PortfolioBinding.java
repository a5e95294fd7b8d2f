/*
 * Connects an inflated portfolio layout, including a nested orders item binding, to
 * PortfolioBindingBase. mapBindings fills 30 slots, with slot 3 holding the included binding; the
 * constructor registers that binding as contained and then calls invalidateAll. Two dirty bits are
 * used. Bit 1 (value 2) triggers an insets update on coordinatorLayout, and bit 0 (value 1) is set
 * when the nested binding reports field 0. Every executeBindings pass also runs the nested
 * binding, and hasPendingBindings includes the nested binding's state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralrotec.R;
import com.ralrotec.ui.custom.MarketTable;
import com.ralrotec.ui.custom.SwipeButtonConstraintLayout;
import com.ralrotec.ui.details.presentation.FlippableTextView;
import com.ralrotec.ui.portfolio.ui.PortfolioPieChart;

import app.ui.AppUtils;

public class PortfolioBinding extends PortfolioBindingBase {
  /**
   * Sized 30 to match the mapBindings array; only index 1 is given includes.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(30);

  public static final SparseIntArray sViewsWithIds;

  /**
   * Bit 1 (value 2) means the insets are due, and bit 0 (value 1) is set by onFieldChange. The
   * initial -1L has both bits set.
   */
  public long mDirtyFlags = -1L;

  static {
    // the orders item layout is included at index 3 inside the view at index 1
    sIncludes.setIncludes(1, new String[] {"view_orders_item"}, new int[] {3}, new int[] {R.layout.view_orders_item});
    sViewsWithIds = new SparseIntArray();
    // Covers slots 4 to 29 only. Slots 0, 1 and 2 are passed as the CoordinatorLayout, rootLayout
    // and swipe button, and slot 3 is the included binding.
    sViewsWithIds.put(R.id.progressBar, 4);
    sViewsWithIds.put(R.id.portfolioAppBar, 5);
    sViewsWithIds.put(R.id.portfolioCollapsingToolbarLayout, 6);
    sViewsWithIds.put(R.id.toolbar, 7);
    sViewsWithIds.put(R.id.portfolio_title, 8);
    sViewsWithIds.put(R.id.contentLayout, 9);
    sViewsWithIds.put(R.id.totalValueLabelTextView, 10);
    sViewsWithIds.put(R.id.totalValueTextView, 11);
    sViewsWithIds.put(R.id.totalReturnTextView, 12);
    sViewsWithIds.put(R.id.totalWithdrawTextView, 13);
    sViewsWithIds.put(R.id.fragmentPortfolioRegistrationTopDivider, 14);
    sViewsWithIds.put(R.id.fragmentPortfolioRegistrationTitle, 15);
    sViewsWithIds.put(R.id.fragmentPortfolioRegistrationSubTitle, 16);
    sViewsWithIds.put(R.id.fragmentPortfolioRegistrationLink, 17);
    sViewsWithIds.put(R.id.fragmentPortfolioRegistrationButtons, 18);
    sViewsWithIds.put(R.id.fragmentPortfolioRegistrationButton, 19);
    sViewsWithIds.put(R.id.fragmentPortfolioAdditionalButton, 20);
    sViewsWithIds.put(R.id.fragmentPortfolioRegistrationGroupBottomSpace, 21);
    sViewsWithIds.put(R.id.fragmentPortfolioRegistrationGroup, 22);
    sViewsWithIds.put(R.id.fragmentPortfolioPieChartTopDivider, 23);
    sViewsWithIds.put(R.id.assetTextView, 24);
    sViewsWithIds.put(R.id.portfolioPieChart, 25);
    sViewsWithIds.put(R.id.topGroup, 26);
    sViewsWithIds.put(R.id.pieGroup, 27);
    sViewsWithIds.put(R.id.pieChartDivider, 28);
    sViewsWithIds.put(R.id.fragmentPortfolioMarketTable, 29);
  }

  @SuppressWarnings({"unchecked", "UnusedDeclaration"})
  public PortfolioBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Passing sIncludes makes slot 3 hold a VoyagerBadgeBinding rather than a View. The cast in
    // the private constructor depends on this.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }

  private PortfolioBinding(DataBindingComponent bindingComponent, View root, Object[] mappedViews) {
    // Local field count 1 reserves field id 0 for the included binding, the id onFieldChange
    // handles. The topDivider argument receives slot 23, the view with id
    // fragmentPortfolioPieChartTopDivider, and registrationDivider receives slot 14.
    super(bindingComponent, root, 1, (TextView)mappedViews[24], (ConstraintLayout)mappedViews[9], (SwipeButtonConstraintLayout)mappedViews[2], (TextView)mappedViews[20], (MarketTable)mappedViews[29], (View)mappedViews[23], (TextView)mappedViews[19], (LinearLayout)mappedViews[18], (Group)mappedViews[22], (Space)mappedViews[21], (TextView)mappedViews[17], (TextView)mappedViews[16], (TextView)mappedViews[15], (View)mappedViews[14], (View)mappedViews[28], (Group)mappedViews[27], (AppBarLayout)mappedViews[5], (CollapsingToolbarLayout)mappedViews[6], (PortfolioPieChart)mappedViews[25], (CoordinatorLayout)mappedViews[0], (TextView)mappedViews[8], (ProgressBar)mappedViews[4], (Toolbar)mappedViews[7], (Group)mappedViews[26], (FlippableTextView)mappedViews[12], (TextView)mappedViews[10], (FlippableTextView)mappedViews[11], (TextView)mappedViews[13], (VoyagerBadgeBinding)mappedViews[3], (ConstraintLayout)mappedViews[1]);
    this.swipeButton.setTag(null);
    this.coordinatorLayout.setTag(null);
    // Marks ordersItem as contained in this binding, so its rebind requests are routed through
    // this binding.
    setContainedBinding(this.ordersItem);
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only bit 1, so the next pass reapplies the insets. A pending bit 0 is overwritten.
      mDirtyFlags = 2;
    }

    // Also invalidates the nested binding, so the executeBindingsOn call in the next pass has work
    // to do.
    ordersItem.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(this.mDirtyFlags != 0) {
        return true;
      }
    }
    // Nested pending work counts here because executeBindings runs it.
    if(ordersItem.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch(localFieldId) {

      case 0 :
        VoyagerBadgeBinding changedItem = (VoyagerBadgeBinding) object;
        // Only field 0 of the included binding is handled. It sets bit 0, which executeBindings
        // does not test, so the pass that follows skips the insets and only runs the nested
        // binding.
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 1;
          }
          return true;
        }
        // Other field ids from the included binding are reported as not handled.
        return false;
    }

    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;

    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Taking and clearing the flags in one locked step keeps a concurrent invalidateAll or
        // onFieldChange from being lost.
        mDirtyFlags = 0;
    }

      // Example: after construction the flags are 2, and 2 & 0x2 is nonzero, so the insets are
      // applied. After only onFieldChange(0, badge, 0) the flags are 1, 1 & 0x2 is 0, and only the
      // nested binding runs.
      if ((dirtyFlags & 0x2L) != 0) {
        // Only the third boolean argument is true. The coin details and funds transfer calls also
        // set the fifth.
        AppUtils.applyInsets(coordinatorLayout, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
      }
    // Runs on every pass whatever the flags are, after this binding's own work.
    executeBindingsOn(this.ordersItem);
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
