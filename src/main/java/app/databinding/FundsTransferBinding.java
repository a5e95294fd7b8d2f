/*
 * Connects an inflated funds transfer layout to ChipFilterBaseBinding by mapping 27 view slots and
 * keeping the root ConstraintLayout in its own field. On each binding pass that finds bit 0 set,
 * it re-applies insets to that root. The constructor ends with invalidateAll, which sets the bit
 * and requests a rebind. executeBindings then takes and clears the flags under the lock on this
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.chip.Chip;
import com.ralrotec.R;
import com.ralrotec.ui.custom.SlideButton;

import app.ui.AppUtils;

public class FundsTransferBinding extends ChipFilterBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  /**
   * Taken from slot 0, which sViewsWithIds does not list; this is the view that receives the
   * insets.
   */
  public final ConstraintLayout rootLayout;

  static {
    // Slots 1 to 26 must agree with the casts in the private constructor. For example, slot 15
    // must be an EditText and slots 23 to 25 must be Chips.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(com.appsflyer.R.id.title, 2);
    sViewsWithIds.put(R.id.guideStart, 3);
    sViewsWithIds.put(R.id.guideStartSecond, 4);
    sViewsWithIds.put(R.id.guideEnd, 5);
    sViewsWithIds.put(R.id.fromClick, 6);
    sViewsWithIds.put(R.id.textFrom, 7);
    sViewsWithIds.put(R.id.accountFrom, 8);
    sViewsWithIds.put(R.id.dividerFrom, 9);
    sViewsWithIds.put(R.id.textTo, 10);
    sViewsWithIds.put(R.id.fragmentFundsHintsEndBarrier, 11);
    sViewsWithIds.put(R.id.accountTo, 12);
    sViewsWithIds.put(R.id.dividerTo, 13);
    sViewsWithIds.put(R.id.toClick, 14);
    sViewsWithIds.put(R.id.editAmount, 15);
    sViewsWithIds.put(R.id.textUsd, 16);
    sViewsWithIds.put(R.id.amountDescription, 17);
    sViewsWithIds.put(R.id.slideContainer, 18);
    sViewsWithIds.put(R.id.arrowBackground, 19);
    sViewsWithIds.put(R.id.slideButton, 20);
    sViewsWithIds.put(R.id.buttonFunding, 21);
    sViewsWithIds.put(R.id.chipsBackground, 22);
    sViewsWithIds.put(R.id.chip100Usd, 23);
    sViewsWithIds.put(R.id.chip500Usd, 24);
    sViewsWithIds.put(R.id.chip1000Usd, 25);
    sViewsWithIds.put(R.id.progressBar, 26);
  }

  @SuppressWarnings({"unchecked", "UnusedDeclaration"})
  public FundsTransferBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 27 slots: index 0 for the root layout plus the 26 entries in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
  }

  private FundsTransferBinding(DataBindingComponent bindingComponent, View root, Object[] mappedViews) {
    // The 0 is the local field count, so no observable field is tracked and onFieldChange has
    // nothing to handle.
    super(bindingComponent, root, 0, (TextView)mappedViews[8], (TextView)mappedViews[12], (TextView)mappedViews[17], (TextView)mappedViews[19], (TextView)mappedViews[21], (Chip)mappedViews[25], (Chip)mappedViews[23], (Chip)mappedViews[24], (View)mappedViews[22], (View)mappedViews[9], (View)mappedViews[13], (EditText)mappedViews[15], (Barrier)mappedViews[11], (View)mappedViews[6], (Guideline)mappedViews[5], (Guideline)mappedViews[3], (Guideline)mappedViews[4], (ProgressBar)mappedViews[26], (SlideButton)mappedViews[20], (FrameLayout)mappedViews[18], (TextView)mappedViews[7], (TextView)mappedViews[10], (TextView)mappedViews[16], (TextView)mappedViews[2], (View)mappedViews[14], (Toolbar)mappedViews[1]);
    this.rootLayout = (ConstraintLayout)mappedViews[0];
    // The root layout's tag is cleared after mapping, and then this binding is stored on the root
    // under the dataBinding key.
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);

    // Runs after rootLayout is assigned, because the pass it schedules reads that field.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets bit 0. mDirtyFlags starts at -1L, so bit 0 is already set before the first call.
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
    // Always false, since no field was ever registered.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;

    synchronized(this) {
        // Taking and clearing the flags together keeps an invalidateAll that arrives during the
        // insets call from being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }

      // Example: the first pass reads 1 and applies insets. A second pass without a new
      // invalidateAll reads 0 and skips.
      if ((dirtyFlags & 0x1L) != 0) {
        AppUtils.applyInsets(rootLayout, false, false, true, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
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
