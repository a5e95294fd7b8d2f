/*
 * Component contract that WelvaLioBaseFragment.inject casts to, for WelvaLioFragment.
 */
package welvaLio;

import com.ralrotec.ui.debit.launcher.WelvaLioFragment;

public abstract interface WelvaLioInjector
{
  public abstract void inject(WelvaLioFragment paramWelvaLioFragment);
}
