/*
 * A second reusable LiveData Observer, where kind picks how a value updates its target. Kind 0
 * renders loyalty tier data: an animated progress bar plus balance, header and button texts. Kind
 * 1 highlights the selected bottom navigation item and resets the rest, and 2 shows or removes the
 * change-email progress bar. Kind 3 sets the verification continue button text, and any other kind
 * uses an integer as the SMS-verify root's bottom padding. localObject1 starts null on each call
 * and holds either the new animator or the matched navigation item.
 */
package loyalty2;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import app.camera.support.ChartIconFactory;
import app.databinding.LoyaltyLevelBaseBinding;
import app.databinding.PinEntryBinding;
import app.databinding.TextInputBinding2;
import app.databinding.VerificationCodeBaseBinding;
import app.navigation2.BottomNavItemView;
import app.ui.support.ProgressBarListener;
import loyaltytier.LoyaltyTierInfo;

import com.ralrotec.R;
import com.ralrotec.ui.loyalty.mylevel.MyLoyaltyLevelFragment;
import com.ralrotec.ui.nav.BottomNavItem;
import com.ralrotec.ui.nav.VoyagerBottomNavigationView;
import com.ralrotec.ui.registration.change.ChangeEmailFragment;
import com.ralrotec.ui.security.code.VerificationCodeFragment;
import com.ralrotec.ui.smsverify.verify.SmsVerifyFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
public final class ViewStateObserver
  implements Observer
{
  public final int kind;
  public final Object target;
  
  public ViewStateObserver(Object paramObject, int paramInt)
  {
    this.kind = paramInt;
    this.target = paramObject;
  }
  
  // kind selects which screen's observer this instance acts as.
  @Override
  public final void onChanged(Object paramObject)
  {
    int i = this.kind;
    Object localObject1 = null;
    switch (i)
    {
    case 0: 
      {
        MyLoyaltyLevelFragment localFragment = (MyLoyaltyLevelFragment)this.target;
        LoyaltyTierInfo localTierInfo = (LoyaltyTierInfo)paramObject;
        int j = MyLoyaltyLevelFragment.defaultValue;
        Intrinsics.checkNotNullParameter(localFragment, "this$0");
        LoyaltyLevelBaseBinding localBinding = localFragment.binding;
        // The binding must still exist when a value arrives; a null binding throws
        // NullPointerException here.
        Intrinsics.checkNotNull(localBinding);
        localBinding.levelPointsText.setText(localFragment.getString(R.string.loyalty_asset_balance, localTierInfo.qualifyingAssetSymbol));
        LoyaltyLevelBaseBinding localBinding1 = localFragment.binding;
        Intrinsics.checkNotNull(localBinding1);
        localBinding1.levelNameText.setText(localFragment.getString(R.string.loyalty_asset_balance, localTierInfo.qualifyingAssetSymbol));
        LoyaltyLevelBaseBinding localBinding2 = localFragment.binding;
        Intrinsics.checkNotNull(localBinding2);
        ProgressBar localProgressBar = localBinding2.progressBar;
        Intrinsics.checkNotNullExpressionValue(localProgressBar, "binding.vlpProgressBar");
        // areEqual calls BigDecimal.equals, which also compares scale, so only a zero of scale 0
        // takes the full-bar path. A zero written as 0.00 goes on to the ratio below, unlike the
        // compareTo test used for the header.
        boolean bool = Intrinsics.areEqual(localTierInfo.amountToNextTier, BigDecimal.ZERO);
        // Progress towards the next tier, in percent; full when no next tier remains.
        double d = 100.0D;
        if (!bool) {
          // A balance under the current tier's threshold shows an empty bar rather than a negative
          // percent.
          if (localTierInfo.vgxBalance.compareTo(localTierInfo.amountForCurrentTier) < 0)
          {
            d = 0.0D;
          }
          else
          {
            // Percent = (balance - current threshold) / (balance + amount to next - current
            // threshold) * 100, where balance plus amount to next is the next tier's threshold.
            // Example: threshold 1000, balance 1500, 500 to go gives 500 / 1000 * 100 = 50.
            BigDecimal localProgress = localTierInfo.vgxBalance.subtract(localTierInfo.amountForCurrentTier);
            Intrinsics.checkNotNullExpressionValue(localProgress, "this.subtract(other)");
            BigDecimal localBigDecimal = localTierInfo.vgxBalance.add(localTierInfo.amountToNextTier);
            Intrinsics.checkNotNullExpressionValue(localBigDecimal, "this.add(other)");
            BigDecimal localSpan = localBigDecimal.subtract(localTierInfo.amountForCurrentTier);
            Intrinsics.checkNotNullExpressionValue(localSpan, "this.subtract(other)");
            d = 100.0D * (localProgress.doubleValue() / localSpan.doubleValue());
          }
        }
        // The cast truncates, so 66.7 percent becomes 66.
        int k = (int)d;
        // An animator is built only when the bar's value differs; when the values are equal,
        // localObject1 stays null and nothing is played.
        if (localProgressBar.getProgress() != k)
        {
          ObjectAnimator localAnimator = ObjectAnimator.ofInt(localProgressBar, "progress", new int[] { k });
          localObject1 = localAnimator;
          localAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
          // Duration is k * 7.5 ms, capped at 400. For example, 50 percent gives 375 ms, and 54
          // percent or more gets the 400 ms cap.
          localAnimator.setDuration(Math.min(400L, (long)(k * 10L * 0.75D)));
          localAnimator.addListener(new ProgressBarListener(localProgressBar));
        }
        if (localObject1 != null) {
          // The animator is handed to the fragment's playAnimations rather than started here.
          localFragment.playAnimations(ChartIconFactory.listOf((android.animation.Animator) localObject1));
        }
        LoyaltyLevelBaseBinding localBinding3 = localFragment.binding;
        Intrinsics.checkNotNull(localBinding3);
        // This replaces the text set on levelPointsText above with the plain balance string.
        localBinding3.levelPointsText.setText(localTierInfo.vgxBalance.toString());
        // compareTo ignores scale, so any zero or negative amount left shows the max-tier header;
        // a positive amount is shown together with the asset symbol.
        if (localTierInfo.amountToNextTier.compareTo(BigDecimal.ZERO) <= 0)
        {
          LoyaltyLevelBaseBinding localBinding4 = localFragment.binding;
          Intrinsics.checkNotNull(localBinding4);
          localBinding4.headerText.setText(localFragment.getString(R.string.max_tier_achieved));
        }
        else
        {
          LoyaltyLevelBaseBinding localBinding4 = localFragment.binding;
          Intrinsics.checkNotNull(localBinding4);
          localBinding4.headerText.setText(localFragment.getString(R.string.asset_left_to_unlock_next_tier, localTierInfo.amountToNextTier.toString(), localTierInfo.qualifyingAssetSymbol));
        }
        LoyaltyLevelBaseBinding localBinding5 = localFragment.binding;
        Intrinsics.checkNotNull(localBinding5);
        localBinding5.actionButton.setText(localFragment.getString(R.string.buy_loyalty_asset, localTierInfo.qualifyingAssetSymbol));
        return;
      }
    case 1: 
      {
        VoyagerBottomNavigationView localNavigationView = (VoyagerBottomNavigationView)this.target;
        BottomNavItem localItem = (BottomNavItem)paramObject;
        int j = VoyagerBottomNavigationView.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(localNavigationView, "this$0");
        // A null item leaves every navigation item as it was.
        if (localItem != null)
        {
          int menuId = localItem.getMenuId();
          // Linear search for the first item whose view id equals the menu id; with no match,
          // localObject1 stays null.
          Iterator<BottomNavItemView> localIterator = localNavigationView.navigationItems.iterator();
          while (localIterator.hasNext())
          {
            BottomNavItemView localCandidate = localIterator.next();
            if (localCandidate.getId() == menuId)
            {
              localObject1 = localCandidate;
              break;
            }
          }
          BottomNavItemView localSelected = (BottomNavItemView)localObject1;
          ArrayList<BottomNavItemView> localOthers = new ArrayList<>();
          // Items sharing the selected id are excluded from the reset, so duplicates beyond the
          // first match keep their old state.
          for (BottomNavItemView localCandidate : localNavigationView.navigationItems) {
            if (localCandidate.getId() != menuId) {
              localOthers.add(localCandidate);
            }
          }
          for (BottomNavItemView localOther : localOthers)
          {
            localOther.binding.animationView.cancelAnimation();
            localOther.binding.animationView.setProgress(0.0F);
            localOther.binding.messageText.setTextColor(localOther.getContext().getColor(R.color.colorOnSurface));
          }
          // With no matching item, every item has been reset and none is highlighted.
          if (localSelected == null) {
            return;
          }
          // Progress goes back to 0 first, so the animation replays from its start.
          localSelected.binding.animationView.setProgress(0.0F);
          localSelected.binding.animationView.playAnimation();
          localSelected.binding.messageText.setTextColor(localSelected.getContext().getColor(R.color.colorPrimaryAction));
          return;
        }
        return;
      }
    case 2: 
      {
        ChangeEmailFragment localFragment = (ChangeEmailFragment)this.target;
        Boolean localShow = (Boolean)paramObject;
        int j = ChangeEmailFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(localFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(localShow, "show");
        // True shows the bar; false uses GONE, so the bar also gives up its layout space.
        if (localShow.booleanValue())
        {
          TextInputBinding2 localBinding = localFragment.binding;
          Intrinsics.checkNotNull(localBinding);
          localBinding.progressBar.setVisibility(View.VISIBLE);
        }
        else
        {
          TextInputBinding2 localBinding = localFragment.binding;
          Intrinsics.checkNotNull(localBinding);
          localBinding.progressBar.setVisibility(View.GONE);
        }
        return;
      }
    case 3: 
      {
        VerificationCodeFragment localFragment = (VerificationCodeFragment)this.target;
        String localText = (String)paramObject;
        int j = VerificationCodeFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(localFragment, "this$0");
        VerificationCodeBaseBinding localBinding = localFragment.binding;
        Intrinsics.checkNotNull(localBinding);
        localBinding.continueButton.setText(localText);
        return;
      }
    default: 
      {
        SmsVerifyFragment localFragment = (SmsVerifyFragment)this.target;
        Integer localInteger = (Integer)paramObject;
        int j = SmsVerifyFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(localFragment, "this$0");
        PinEntryBinding localBinding = localFragment.binding;
        Intrinsics.checkNotNull(localBinding);
        View localView = localBinding.rootLayout;
        Intrinsics.checkNotNullExpressionValue(localView, "binding.registrationPhoneVerifyContainer");
        Intrinsics.checkNotNullExpressionValue(localInteger, "it");
        int k = localInteger.intValue();
        // Only the bottom padding changes, in pixels as View.setPadding takes them; the other
        // three sides are read back and kept. Example: 48 gives a 48 px bottom inset.
        localView.setPadding(localView.getPaddingLeft(), localView.getPaddingTop(), localView.getPaddingRight(), k);
        return;
      }
    }
  }
}
