/*
 * Injects a PortfolioFragment; PortfolioFragmentBase casts its generated component to this type.
 */
package actions;

import com.ralrotec.ui.portfolio.ui.PortfolioFragment;

public interface PortfolioFragmentInjector {
  void inject(PortfolioFragment portfolioFragment);
}
