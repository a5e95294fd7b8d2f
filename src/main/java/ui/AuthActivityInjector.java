package ui;

import com.ralrotec.ui.AuthActivity;

/**
 * Interface that allows for DI with AuthActivity using hilt
 */
public interface AuthActivityInjector {
  /**
   * Injects the dependencies.
   *
   * @param authActivity the target
   */
  void inject(AuthActivity authActivity);
}
