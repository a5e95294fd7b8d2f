package usdaccount;

import com.ralrotec.ui.portfolio.usd_account.ui.UsdAccountFragment;

/**
 * HiltBaseFragment casts the result of generatedComponent() to this interface to inject UsdAccountFragment.
 */
public interface UsdAccountInjector {

    void inject(UsdAccountFragment fragment);
}
