package app.ui.handlers2;

import com.ralrotec.ui.confirm.identity.ConfirmIdentityFragment;

/**
 * A {@link ConfirmIdentityFragment} component.
 */
public interface ConfirmIdentityComponent {
  /**
   * Inject the {@link ConfirmIdentityFragment}
   *
   * @param fragment The {@link ConfirmIdentityFragment} instance to inject
   */
  void injectFragment(final ConfirmIdentityFragment fragment);
}
