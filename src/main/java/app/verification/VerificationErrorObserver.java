/*
 * LiveData observer that turns each emitted value into an error dialog hosted by the verification
 * fragment.
 */
package app.verification;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.ralrotec.R;
import com.ralrotec.ui.security.code.VerificationCodeFragment;
import com.ralrotec.ui.utils.DialogType;
import com.ralrotec.ui.dialogs.DefaultSimpleDialog;

public final class VerificationErrorObserver
  implements Observer {

  public final VerificationCodeFragment fragment;

  public VerificationErrorObserver(VerificationCodeFragment fragment) {
    this.fragment = fragment;
  }

  // Shows the error message in a dialog that offers to restart the flow.
  @Override
  public final void onChanged(final Object it) {
    Fragment fragment = this.fragment;
    // The emitted value must be a String, or the cast throws ClassCastException.
    String message = (String) it;
    DefaultSimpleDialog.Companion companion = DefaultSimpleDialog.Companion;
    DialogType type = DialogType.ERROR;
    String string = fragment.getString(R.string.error_try_again);
    // The child fragment manager ties the dialog to this fragment. The button label comes from
    // error_try_again, and ACTION_RESTART_FLOW is the action key.
    companion.showInternal(fragment.getChildFragmentManager(), type, message, "ACTION_RESTART_FLOW", string, null, null, null, true);
  }
}
