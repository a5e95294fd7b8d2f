package app.profile.state;

import com.ralrotec.ui.profile.ProfileFragment;

/**
 * Injects the dependencies of a {@link ProfileFragment}.
 */
public interface ProfileFragmentInjector {
  /**
   * Called from the Hilt base's inject(), which guards against injecting the same fragment twice.
   */
  void inject(ProfileFragment fragment);
}
