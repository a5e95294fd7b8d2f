package app.refer.state;

import com.ralrotec.ui.refer.friend.ReferFriendFragment;

/**
 * Injects the dependencies of a {@link ReferFriendFragment}.
 */
public interface ReferFriendFragmentInjector {
  /**
   * Called from the Hilt base's inject(), which guards against injecting the same fragment twice.
   */
  void inject(ReferFriendFragment fragment);
}
