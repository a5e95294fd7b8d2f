/*
 * Component contract that LoyaltyLevelBaseFragment.inject casts to, for injecting
 * MyLoyaltyLevelFragment.
 */
package loyalty2;

import com.ralrotec.ui.loyalty.mylevel.MyLoyaltyLevelFragment;

public abstract interface LoyaltyLevelInjector
{
  public abstract void inject(MyLoyaltyLevelFragment paramMyLoyaltyLevelFragment);
}
