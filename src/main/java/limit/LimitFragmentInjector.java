/*
 * Declares the hook that the fragment component is cast to so it can inject a LimitFragment.
 */
package limit;

import com.ralrotec.ui.currency.limit.LimitFragment;

public interface LimitFragmentInjector {
  void injectLimitFragment(LimitFragment limitFragment);
}
