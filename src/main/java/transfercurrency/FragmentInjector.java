package transfercurrency;

import com.ralrotec.ui.funds.select.currency.SelectTransferCurrencyFragment;

/**
 * Injects the dependencies of a {@link SelectTransferCurrencyFragment}.
 */
public interface FragmentInjector {

  /**
   * Called at most once per HiltFragmentBase instance, guarded by its injected flag.
   */
  void injectFragment(SelectTransferCurrencyFragment fragment);
}
