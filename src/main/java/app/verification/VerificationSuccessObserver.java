/*
 * LiveData observer that, on any emitted value, posts a fragment result under
 * TWO_FACTOR_AUTH_SETUP with USER_CANCELED set to true.
 */
package app.verification;

import app.shared.SharedHelpers;

import androidx.lifecycle.Observer;

import androidx.core.os.BundleKt;

import com.ralrotec.ui.security.code.VerificationCodeFragment;

import kotlin.Pair;

public final class VerificationSuccessObserver<T>
  implements Observer {

  public final VerificationCodeFragment fragment;

  public VerificationSuccessObserver(VerificationCodeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onChanged(Object v) {
    // The emitted value is ignored, so every emission reports the same cancelled flag.
    SharedHelpers.setFragmentResult(fragment, "TWO_FACTOR_AUTH_SETUP", BundleKt.bundleOf(new Pair[]{new Pair<>("USER_CANCELED", Boolean.TRUE)}));
  }
}
