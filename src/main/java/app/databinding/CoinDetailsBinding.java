/*
 * Connects an inflated details layout to DetailsBaseBinding. mapBindings walks the view tree into
 * a 68-slot array, and the private constructor casts those slots into the base-class constructor
 * by position. After that, one dirty bit drives the only binding work: an AppUtils.applyInsets
 * call on headerLayout. The public constructor ends with invalidateAll, which sets the bit and
 * calls requestRebind; the later executeBindings pass reads and clears the bit. Within this class,
 * mDirtyFlags is read and written under synchronized(this) after construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.ralrotec.R;
import com.ralrotec.ui.custom.SmoothNestedScrollView;
import com.ralrotec.ui.custom.SmoothRecyclerView;
import com.ralrotec.ui.custom.VoyagerTabLayout;
import com.ralrotec.ui.details.presentation.CompareDynamicsLineChart;
import com.ralrotec.ui.details.presentation.FlippableTextView;
import com.ralrotec.ui.details.presentation.charts.DetailsBarChart;
import com.ralrotec.ui.details.presentation.charts.DetailsLineChart;
import com.ralrotec.ui.details.ui.DoubleTextView;

import app.ui.AppUtils;

public class CoinDetailsBinding extends  DetailsBaseBinding {
  /**
   * Maps each view id to its slot in the array built by mapBindings. Slots 2 to 67 come from this
   * table. The constructor also reads slots 0 and 1, although neither is listed here.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Bit 0 is the only flag this class tests, and zero means nothing is pending. Starting at -1L
   * sets every bit, so the header insets are due even before invalidateAll runs.
   */
  public long mDirtyFlags = -1L;

  static {
    // These numbers must agree with the casts in the private constructor. For example, slot 19 is
    // passed as a DetailsLineChart and slot 21 as a DetailsBarChart. Moving an id to another slot
    // without changing the cast throws ClassCastException when the screen is inflated.
    sViewsWithIds.put(R.id.compareSelector, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.tab_bar_divider, 4);
    sViewsWithIds.put(R.id.tabLayout, 5);
    sViewsWithIds.put(com.appsflyer.R.id.scrollView, 6);
    sViewsWithIds.put(R.id.childConstraint, 7);
    sViewsWithIds.put(R.id.contentLayout, 8);
    sViewsWithIds.put(R.id.favoriteIcon, 9);
    sViewsWithIds.put(R.id.priceLabel, 10);
    sViewsWithIds.put(R.id.priceView, 11);
    sViewsWithIds.put(R.id.pricePercentView, 12);
    sViewsWithIds.put(R.id.captionView, 13);
    sViewsWithIds.put(R.id.guideLineCenterHorizontally, 14);
    sViewsWithIds.put(R.id.compareCurrencyLabel, 15);
    sViewsWithIds.put(R.id.comparePriceView, 16);
    sViewsWithIds.put(R.id.comparePricePercentView, 17);
    sViewsWithIds.put(R.id.lineChartLayout, 18);
    sViewsWithIds.put(R.id.lineChart, 19);
    sViewsWithIds.put(R.id.compareLineChart, 20);
    sViewsWithIds.put(R.id.barChart, 21);
    sViewsWithIds.put(R.id.expandView, 22);
    sViewsWithIds.put(R.id.toolbarDivider, 23);
    sViewsWithIds.put(R.id.ownView, 24);
    sViewsWithIds.put(R.id.transferButton, 25);
    sViewsWithIds.put(R.id.ownTotalGroup, 26);
    sViewsWithIds.put(R.id.ownDivider, 27);
    sViewsWithIds.put(R.id.totalReturnTextView, 28);
    sViewsWithIds.put(R.id.averageCostTextView, 29);
    sViewsWithIds.put(R.id.headerDivider, 30);
    sViewsWithIds.put(R.id.bidPriceView, 31);
    sViewsWithIds.put(R.id.askPriceView, 32);
    sViewsWithIds.put(R.id.dividerSome0, 33);
    sViewsWithIds.put(R.id.monthlyInterestRate, 34);
    sViewsWithIds.put(R.id.monthlyInterestMinimumDailyBalance, 35);
    sViewsWithIds.put(R.id.dividerSome1, 36);
    sViewsWithIds.put(R.id.marketCapView, 37);
    sViewsWithIds.put(R.id.h24Volume, 38);
    sViewsWithIds.put(R.id.dividerSome, 39);
    sViewsWithIds.put(R.id.h24Low, 40);
    sViewsWithIds.put(R.id.h24High, 41);
    sViewsWithIds.put(R.id.dividerSome2, 42);
    sViewsWithIds.put(R.id.w52Low, 43);
    sViewsWithIds.put(R.id.w52High, 44);
    sViewsWithIds.put(R.id.dividerSome3, 45);
    sViewsWithIds.put(R.id.maxSupplyView, 46);
    sViewsWithIds.put(R.id.circulationView, 47);
    sViewsWithIds.put(R.id.dividerSome4, 48);
    sViewsWithIds.put(R.id.sectorView, 49);
    sViewsWithIds.put(R.id.consensusView, 50);
    sViewsWithIds.put(R.id.dividerSome5, 51);
    sViewsWithIds.put(R.id.descriptionLabelTextView, 52);
    sViewsWithIds.put(R.id.descriptionTextView, 53);
    sViewsWithIds.put(R.id.lorlaTiaDivider, 54);
    sViewsWithIds.put(R.id.lorlaTiaTextView, 55);
    sViewsWithIds.put(R.id.lorlaTiaRecyclerViewDivider, 56);
    sViewsWithIds.put(R.id.lorlaTiaRecyclerView, 57);
    sViewsWithIds.put(R.id.newsDivider, 58);
    sViewsWithIds.put(R.id.latestNewsTextView, 59);
    sViewsWithIds.put(R.id.newsRecyclerViewDivider, 60);
    sViewsWithIds.put(R.id.newsRecyclerView, 61);
    sViewsWithIds.put(R.id.button_fade_gradient, 62);
    sViewsWithIds.put(R.id.tradeButtonsBarrier, 63);
    sViewsWithIds.put(R.id.buyButton, 64);
    sViewsWithIds.put(R.id.sellButton, 65);
    sViewsWithIds.put(R.id.fadeinOverlayBackgroundView, 66);
    sViewsWithIds.put(R.id.progressBar, 67);
  }

  @SuppressWarnings({"unchecked", "UnusedDeclaration"})
  public CoinDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 68 is the array size, one more than the largest slot (67) in sViewsWithIds. No included
    // layouts are given, so no slot holds a nested binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 68, null, sViewsWithIds));
  }

  private CoinDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] mappedViews) {
    // Each argument's position must match the parameter order of the DetailsBaseBinding
    // constructor. The 0 is the local field count, so no observable field is tracked.
    super(bindingComponent, root, 0, (DoubleTextView)mappedViews[32], (DoubleTextView)mappedViews[29], (DetailsBarChart)mappedViews[21], (DoubleTextView)mappedViews[31], (View)mappedViews[62], (AppCompatButton)mappedViews[64], (TextView)mappedViews[13], (ConstraintLayout)mappedViews[7], (DoubleTextView)mappedViews[47], (AppCompatTextView)mappedViews[15], (CompareDynamicsLineChart)mappedViews[20], (FlippableTextView)mappedViews[17], (FlippableTextView)mappedViews[16], (View)mappedViews[2], (DoubleTextView)mappedViews[50], (Group)mappedViews[8], (TextView)mappedViews[52], (TextView)mappedViews[53], (View)mappedViews[39], (View)mappedViews[33], (View)mappedViews[36], (View)mappedViews[42], (View)mappedViews[45], (View)mappedViews[48], (View)mappedViews[51], (ImageView)mappedViews[22], (View)mappedViews[66], (AppCompatImageView)mappedViews[9], (Guideline)mappedViews[14], (DoubleTextView)mappedViews[41], (DoubleTextView)mappedViews[40], (DoubleTextView)mappedViews[38], (View)mappedViews[30], (TextView)mappedViews[59], (DetailsLineChart)mappedViews[19], (FrameLayout)mappedViews[18], (DoubleTextView)mappedViews[37], (DoubleTextView)mappedViews[46], (DoubleTextView)mappedViews[35], (DoubleTextView)mappedViews[34], (View)mappedViews[58], (SmoothRecyclerView)mappedViews[61], (View)mappedViews[60], (View)mappedViews[27], (Group)mappedViews[26], (DoubleTextView)mappedViews[24], (ConstraintLayout)mappedViews[0], (TextView)mappedViews[10], (FlippableTextView)mappedViews[12], (FlippableTextView)mappedViews[11], (ProgressBar)mappedViews[67], (View)mappedViews[54], (SmoothRecyclerView)mappedViews[57], (View)mappedViews[56], (TextView)mappedViews[55], (SmoothNestedScrollView)mappedViews[6], (DoubleTextView)mappedViews[49], (AppCompatButton)mappedViews[65], (View)mappedViews[4], (VoyagerTabLayout)mappedViews[5], (Toolbar)mappedViews[3], (View)mappedViews[23], (DoubleTextView)mappedViews[28], (Barrier)mappedViews[63], (TextView)mappedViews[25], (DoubleTextView)mappedViews[44], (DoubleTextView)mappedViews[43]);
    // Slot 1 is not handed to the base class; it is fetched here only so its tag can be cleared.
    final ConstraintLayout innerLayout = (ConstraintLayout)mappedViews[1];
    innerLayout.setTag(null);
    this.headerLayout.setTag(null);
    // Stores this binding on the root under the dataBinding key so it can later be looked up from
    // the view.
    root.setTag(R.id.dataBinding, this);

    // Comes last so every field is assigned before a rebind is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites the flags with bit 0 instead of ORing it in; bit 0 is the only bit
      // executeBindings checks.
      mDirtyFlags = 1;
    }

    // requestRebind schedules executeBindings rather than running it here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value counts as pending, including the initial -1L.
      if(this.mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // With a local field count of 0 nothing is registered, so there is no change to react to.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;

    synchronized(this) {
        // The flags are copied and cleared in one locked step. An invalidateAll that arrives
        // during the insets call then sets the bit again and leads to another pass instead of
        // being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }

      // Trace: after the constructor the flags are 1. This pass reads 1, clears the field to 0,
      // and since 1 & 0x1 is nonzero the insets are applied. A later pass with no invalidateAll in
      // between reads 0 and does nothing.
      if ((dirtyFlags & 0x1L) != 0) {
        // headerLayout is a base-class field. Of the boolean arguments only the third and fifth
        // are true, the same pattern used for the funds transfer root layout.
        AppUtils.applyInsets(headerLayout, false, false, true, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
      }
  }

    /**
     * Both arguments are ignored and no dirty bit is set, so this call never schedules a rebind.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
