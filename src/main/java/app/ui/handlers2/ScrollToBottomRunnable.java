package app.ui.handlers2;

import androidx.core.widget.NestedScrollView;

import com.ralrotec.R;
import com.ralrotec.ui.confirm.identity.ConfirmIdentityFragment;

/**
 * A scrolling runnable for {@link ConfirmIdentityFragment}
 */
public final class ScrollToBottomRunnable implements Runnable {
  /**
   * The associated {@link ConfirmIdentityFragment} instance
   */
  public final ConfirmIdentityFragment fragment;

  /**
   * Initialize a new {@link ScrollToBottomRunnable} instance.
   *
   * @param fragment The {@link ConfirmIdentityFragment} used to scroll
   */
  public ScrollToBottomRunnable(final ConfirmIdentityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    // The field is read into a local once, and the whole run uses that one fragment.
    final ConfirmIdentityFragment fragment = this.fragment;
    NestedScrollView fragmentConfirmIdentityScroll =
        (NestedScrollView) fragment._$_findCachedViewById(R.id.fragmentConfirmIdentityScroll);
    // The cached lookup can return null, for example before the view exists or after it is
    // destroyed. In that case the run does nothing.
    if (fragmentConfirmIdentityScroll != null) {
      fragmentConfirmIdentityScroll.fullScroll(NestedScrollView.FOCUS_DOWN);
    }
  }
}
