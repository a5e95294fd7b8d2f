package app.debit.home;

import com.ralrotec.ui.debit.home.DebitCardHomeFragment;

/**
 * Injector for the {@link DebitCardHomeFragment}.
 */
public interface DebitCardHomeFragmentInjector {

  /**
   * Injects the DebitCardHomeFragment.
   *
   * @param fragment the DebitCardHomeFragment.
   */
  void injectFragment(DebitCardHomeFragment fragment);
}
