package app.closeaccount.checklist;

import com.ralrotec.ui.closeaccount.checklist.CloseAccountChecklistFragment;

/**
 * Injector for the {@link CloseAccountChecklistFragment}.
 */
public interface CloseAccountChecklistFragmentInjector {

  /**
   * Injects the CloseAccountChecklistFragment.
   *
   * @param fragment the CloseAccountChecklistFragment.
   */
  void injectFragment(CloseAccountChecklistFragment fragment);
}
