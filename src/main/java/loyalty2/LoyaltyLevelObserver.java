/*
 * One LiveData Observer class is reused for four targets: kind picks the branch in onChanged, and
 * target holds what it updates. Kind 0 replaces the reward list in a loyalty-level fragment's
 * adapter, and 1 turns click handling of every bottom navigation item off or on. Kind 2 shows a
 * pending user error on the change-email screen, and any other kind shows a success dialog on the
 * verification-code screen. The value's type and the target's class must match the branch, or the
 * casts throw ClassCastException.
 */
package loyalty2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.navigation2.BottomNavItemView;
import app.ui.base.ErrorHandlingFragment;
import app.ui.support.Event;
import loyalty3.LoyaltyRewardAdapter;

import com.ralrotec.ui.dialogs.DefaultSimpleDialog;
import com.ralrotec.ui.error.UserError;
import com.ralrotec.ui.loyalty.mylevel.MyLoyaltyLevelFragment;
import com.ralrotec.ui.nav.VoyagerBottomNavigationView;
import com.ralrotec.ui.registration.change.ChangeEmailFragment;
import com.ralrotec.ui.security.code.VerificationCodeFragment;
import com.ralrotec.ui.utils.DialogType;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
public final class LoyaltyLevelObserver
  implements Observer
{
  public final int kind;
  public final Object target;
  
  public LoyaltyLevelObserver(Object paramObject, int paramInt)
  {
    this.kind = paramInt;
    this.target = paramObject;
  }
  
  // kind selects which screen's observer this instance acts as.
  @Override
  public final void onChanged(Object paramObject)
  {
    switch (this.kind)
    {
    case 0: 
      {
        MyLoyaltyLevelFragment localFragment = (MyLoyaltyLevelFragment)this.target;
        List localList = (List)paramObject;
        int i = MyLoyaltyLevelFragment.defaultValue;
        // Throws NullPointerException when the target is null, before any view is touched.
        Intrinsics.checkNotNullParameter(localFragment, "this$0");
        LoyaltyRewardAdapter localAdapter = localFragment.adapter;
        // Without an adapter, the list is dropped, not stored for later.
        if (localAdapter != null)
        {
          Intrinsics.checkNotNullExpressionValue(localList, "it");
          // Clearing before addAll makes the adapter hold exactly the new list, so an empty list
          // empties it; notifyDataSetChanged then redraws every row.
          localAdapter.items.clear();
          localAdapter.items.addAll(localList);
          localAdapter.notifyDataSetChanged();
        }
        return;
      }
    case 1: 
      {
        VoyagerBottomNavigationView localView = (VoyagerBottomNavigationView)this.target;
        Boolean localDisable = (Boolean)paramObject;
        int i = VoyagerBottomNavigationView.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(localView, "this$0");
        Intrinsics.checkNotNullExpressionValue(localDisable, "disable");
        // Both loops walk all items and differ only in the flag: true disables clicks on every
        // item, false re-enables them.
        if (localDisable.booleanValue())
        {
          Iterator<BottomNavItemView> localIterator = localView.navigationItems.iterator();
          while (localIterator.hasNext()) {
            localIterator.next().setClickDisabled(true);
          }
        }
        else
        {
          Iterator<BottomNavItemView> localIterator = localView.navigationItems.iterator();
          while (localIterator.hasNext()) {
            localIterator.next().setClickDisabled(false);
          }
        }
        return;
      }
    case 2: 
      {
        ErrorHandlingFragment localFragment = (ChangeEmailFragment)this.target;
        Event localEvent = (Event)paramObject;
        int i = ChangeEmailFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(localFragment, "this$0");
        UserError localUserError = (UserError)localEvent.getContentIfNotHandled();
        // Only non-null content reaches showError; a null result shows nothing.
        if (localUserError != null) {
          localFragment.showError(localUserError);
        }
        return;
      }
    default: 
      {
        // Every kind other than 0, 1 and 2 lands here and casts target to
        // VerificationCodeFragment.
        Fragment localFragment = (VerificationCodeFragment)this.target;
        String localMessage = (String)paramObject;
        int i = VerificationCodeFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(localFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(localMessage, "it");
        DefaultSimpleDialog.Companion localCompanion = DefaultSimpleDialog.Companion;
        // The dialog goes into the child fragment manager, so it belongs to this fragment rather
        // than to the activity.
        FragmentManager localFragmentManager = localFragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(localFragmentManager, "childFragmentManager");
        localCompanion.showMessage(localFragmentManager, DialogType.SUCCESS, localMessage);
        return;
      }
    }
  }
}
